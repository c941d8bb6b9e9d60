/*
 * Item behavior that, used on the top face of a block equal to expectedTile with air above it,
 * puts requiredTile in that space and uses up one item; hunger and saturation go to the
 * superclass.
 */
package unnamed;

public final class PlaceRule extends PotionCloudMob {
    
    private static final String EMPTY_TEXT = "";

    private BlockState requiredTile;
    private BlockState expectedTile;
    
    public PlaceRule(int hunger, float saturation, BlockState placedTile, BlockState groundTile) {
        super(hunger, saturation, false);
        requiredTile = placedTile;
        expectedTile = groundTile;
    }

    @Override
    public boolean onBlockStartBreak(ItemStack2 stack, PlayerEntity player, World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        // Side 1 is the top face; any other face is refused.
        if (side != 1) return false;
        // The player must be allowed to place at both the target block and the one above it.
        if (!player.canPlace(x, y, z, side, stack) || !player.canPlace(x, y + 1, z, side, stack)) return false;
        if (world.getBlockAt(x, y, z) != expectedTile || !world.isAirBlock(x, y + 1, z))
            return false;
        world.setBlockAt(x, y + 1, z, requiredTile);
        // One item is consumed only after a successful placement.
        stack.stackSize--;
        return true;
    }
}
