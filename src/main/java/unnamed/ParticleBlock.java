package unnamed;

import java.util.List;
import java.util.Random;

public final class ParticleBlock extends AbstractBlock
{
    private BlockMeta onState;
    private static final String EMPTY = "";
    private BlockMeta lockedState;
    private BlockMeta offState;
    private final Random random;
    
    public ParticleBlock() {
        super(Material2.ROCK);
        this.random = new Random();
        this.setFlag(BooleanFlag.ENUM);
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
    }
    
    @Override
    public BlockEntity createTileEntity(final World2 world, final int metadata) {
        return new HopperBlockEntity();
    }
    
    public static HopperBlockEntity getTileEntity(final WorldAccess blockAccess, final int x, final int y, final int z) {
        return (HopperBlockEntity)blockAccess.getTile(x, y, z);
    }
    
    @Override
    public boolean shouldSideBeRendered(final WorldAccess blockAccess, final int x, final int y, final int z, final int side) {
        return true;
    }
    
    @Override
    public void onNeighborBlockChange(final World2 world, final int x, final int y, final int z, final BlockState blockState) {
        this.updateState(world, x, y, z);
    }
    
    @Override
    public int getTickRate() {
        return 38;
    }
    
    @Override
    public String getName() {
        return ChunkSampler.decodeString("");
    }
    
    @Override
    public int getComparatorInputOverride(final World2 world, final int x, final int y, final int z, final int side) {
        return Container.calculateRedstoneSignal((BlockAccess)getTileEntity(world, x, y, z));
    }
    
    private void updateState(final World2 world, final int x, final int y, final int z) {
        final int meta;
        final int facing = getFacing(meta = world.getMetadata(x, y, z));
        final boolean enabled = !world.isPowered(x, y, z);
        if (enabled != isEnabledMeta(meta)) {
            // bit 8 marks the disabled state
            world.setMetadata(x, y, z, facing | (enabled ? 0 : 8), 4);
        }
    }
    
    public static int getFacing(final int meta) {
        return meta & 0x7;
    }
    
    public static BlockMeta stateByName(final String name) {
        if (name.equals(ItemListParser.decode(""))) {
            return Block.PARTICLE_BLOCK.onState;
        }
        if (name.equals(ChunkSampler.decodeString(""))) {
            return Block.PARTICLE_BLOCK.offState;
        }
        return null;
    }
    
    @Override
    public boolean isSolid() {
        return true;
    }
    
    @Override
    public boolean onBlockActivated(final World2 world, final int x, final int y, final int z, final PlayerEntity player, final int side, final float hitX, final float hitY, final float hitZ) {
        if (world.isRemote) {
            return true;
        }
        final HopperBlockEntity tileEntityHopper;
        if ((tileEntityHopper = getTileEntity(world, x, y, z)) != null) {
            player.openContainer(tileEntityHopper);
        }
        return true;
    }
    
    @Override
    public void setBlockBoundsBasedOnState(final WorldAccess blockAccess, final int x, final int y, final int z) {
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
    }
    
    @Override
    public int onBlockPlaced(final World2 world, final int x, final int y, final int z, final int side, final float hitX, final float hitY, final float hitZ, final int meta) {
        int facing;
        if ((facing = Facing.OPPOSITE[side]) == 1) {
            facing = 0;
        }
        return facing;
    }
    
    @Override
    public BlockMeta getIcon(final int side, final int meta) {
        if (side == 1) {
            return this.lockedState;
        }
        return this.onState;
    }
    
    @Override
    public void onNeighborChanged(final World2 world, final int x, final int y, final int z) {
        super.onNeighborChanged(world, x, y, z);
        this.updateState(world, x, y, z);
    }
    
    public static boolean isEnabledMeta(final int meta) {
        return (meta & 0x8) != 0x8;
    }
    
    @Override
    public void onBlockPlacedBy(final World2 world, final int x, final int y, final int z, final Creature3 placer, final ItemStack2 itemStack) {
        super.onBlockPlacedBy(world, x, y, z, placer, itemStack);
        if (itemStack.hasDisplayName()) {
            getTileEntity(world, x, y, z).setCustomName(itemStack.getDisplayName());
        }
    }
    
    @Override
    public boolean isOpaqueCube() {
        return false;
    }
    
    @Override
    public boolean canProvidePower() {
        return false;
    }
    
    @Override
    public void addCollisionBoxes(final World2 world, final int x, final int y, final int z, final BoundingBox boundingBox, final List list, final Entity entity) {
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.625f, 1.0f);
        super.addCollisionBoxes(world, x, y, z, boundingBox, list, entity);
        final float wall = 0.125f;
        this.setBlockBounds(0.0f, 0.0f, 0.0f, wall, 1.0f, 1.0f);
        super.addCollisionBoxes(world, x, y, z, boundingBox, list, entity);
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, wall);
        super.addCollisionBoxes(world, x, y, z, boundingBox, list, entity);
        this.setBlockBounds(1.0f - wall, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
        super.addCollisionBoxes(world, x, y, z, boundingBox, list, entity);
        this.setBlockBounds(0.0f, 0.0f, 1.0f - wall, 1.0f, 1.0f, 1.0f);
        super.addCollisionBoxes(world, x, y, z, boundingBox, list, entity);
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
    }
    
    @Override
    public void registerBlockIcons(final Registry registry) {
        this.onState = registry.createState(ItemListParser.decode(""));
        this.lockedState = registry.createState(ChunkSampler.decodeString(""));
        this.offState = registry.createState(ItemListParser.decode(""));
    }
    
    @Override
    public void breakBlock(final World2 world, final int x, final int y, final int z, final BlockState blockState, final int meta) {
        final HopperBlockEntity hopperBlockEntity;
        if ((hopperBlockEntity = (HopperBlockEntity)world.getTile(x, y, z)) != null) {
            for (int i = 0; i < hopperBlockEntity.getCapacity(); ++i) {
                final ItemStack2 itemStack;
                if ((itemStack = hopperBlockEntity.getSlotCopy(i)) != null) {
                    ItemStack2 current = itemStack;
                    final float offsetX = this.random.nextFloat() * 0.8f + 0.1f;
                    final float offsetY = this.random.nextFloat() * 0.8f + 0.1f;
                    final float offsetZ = this.random.nextFloat() * 0.8f + 0.1f;
                    while (current.stackSize > 0) {
                        int count;
                        if ((count = this.random.nextInt(21) + 10) > itemStack.stackSize) {
                            count = itemStack.stackSize;
                        }
                        itemStack.stackSize -= count;
                        final ItemEntity inkParticle = new ItemEntity(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack2(itemStack.getItem(), count, itemStack.getDamage()));
                        if (itemStack.hasTagCompound()) {
                            inkParticle.getEntity().setTagCompound((CompoundTag)itemStack.getTagCompound().copy());
                        }
                        final float spread = 0.05f;
                        current = itemStack;
                        inkParticle.motionX = (float)this.random.nextGaussian() * spread;
                        inkParticle.motionY = (float)this.random.nextGaussian() * spread + 0.2f;
                        inkParticle.motionZ = (float)this.random.nextGaussian() * spread;
                        world.spawnEntity(inkParticle);
                    }
                }
            }
            world.updateComparatorOutputLevel(x, y, z, blockState);
        }
        super.breakBlock(world, x, y, z, blockState, meta);
    }
}
