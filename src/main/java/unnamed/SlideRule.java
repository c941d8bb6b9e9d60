package unnamed;

public class SlideRule extends Item {
    private static final String EMPTY = "";
    private BlockState source;
    private BlockState target;
    protected final BlockState delegate;

    public SlideRule(BlockState source, BlockState target) {
        this.source = source;
        this.target = target;
        this.delegate = source;
        this.setCreativeTab(BooleanFlag.itemGroup);
    }

    // Places the source block above a target block when used on its top face.
    @Override
    public boolean onBlockStartBreak(ItemStack2 stack, PlayerEntity player, World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        if (side != 1) {
            return false;
        }
        if (!player.canPlayerEdit(x, y, z, side, stack)) {
            return false;
        }
        if (!player.canPlayerEdit(x, y + 1, z, side, stack)) {
            return false;
        }
        if (world.getBlockAt(x, y, z) == this.target && world.isAirBlock(x, y + 1, z)) {
            world.setBlock(x, y + 1, z, this.source);
            --stack.stackSize;
            return true;
        }
        return false;
    }
}
