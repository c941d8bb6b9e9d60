/*
 * Supplies the shared shape and rules of rail blocks: a thin block that is not opaque and has no
 * collision box, placed only on a solid surface and dropped when that support goes. Subclasses
 * fill in the empty hooks updateShape, onNeighborChanged, getDirectSignal, getWeakSignal and
 * getSignalStrength, which the overridden block methods call. isRail and isSupportedAt let other
 * code test a block, or a world position, for any rail kind.
 */
package unnamed;

/**
 * The rail base: a flat block, an eighth high, that needs a solid block below it. A powered kind (detector and
 * powered rails) keeps its rail shape in the low three metadata bits and its powered flag in bit 8. It hands a
 * neighbour change to updateShape, entity contact to onNeighborChanged, and its power and comparator signal to the
 * rail's own getDirectSignal (weak), getWeakSignal (strong) and getSignalStrength.
 */
public class PoweredBlockBase extends BlockState {
    protected final boolean isPowered;

    public PoweredBlockBase(boolean powered) {
        super(Material2.CIRCUITS);
        this.isPowered = powered;
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
    }

    /** Whether the block is a rail; a cart reads its rail shape from the block's metadata. */
    public static boolean isRail(Block block) {
        return block instanceof PoweredBlockBase;
    }

    public static boolean isSupportedAt(World2 world, int x, int y, int z) {
        // Tests the block at the given position itself, not the one below it.
        return isRail(world.getBlockAt(x, y, z));
    }

    public boolean isPowered() {
        return this.isPowered;
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World2 world, int x, int y, int z) {
        // With no collision box, entities pass through the rail.
        return null;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean renderAsNormalBlock() {
        return false;
    }

    @Override
    public int getRenderType() {
        return 9;
    }

    @Override
    public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
        // Checks the block below, not the rail's own spot.
        return World2.isSideSolid(world, x, y - 1, z);
    }

    @Override
    public void onNeighborBlockChange(World2 world, int x, int y, int z, BlockState neighbor) {
        // Only the server side acts on neighbour changes.
        if (world.isRemote) {
            return;
        }
        int meta = world.getMetadata(x, y, z);
        if (!World2.isSideSolid(world, x, y - 1, z)) {
            this.dropBlockAsItem(world, x, y, z, meta, 0);
            world.setBlockToAir(x, y, z);
        } else {
            // For the powered kind, the low three bits give the shape. Example: meta 9 gives shape
            // 9 & 7 = 1; the plain kind passes its whole metadata as the shape.
            this.updateShape(world, x, y, z, meta, this.isPowered ? meta & 7 : meta, neighbor);
        }
    }

    public void updateShape(World2 world, int x, int y, int z, int meta, int shape, BlockState neighbor) {
    }

    @Override
    public void onEntityCollidedWithBlock(World2 world, int x, int y, int z, Entity entity) {
        this.onNeighborChanged(world, x, y, z, entity);
    }

    public void onNeighborChanged(World2 world, int x, int y, int z, Entity entity) {
    }

    @Override
    public int getWeakPower(WorldAccess world, int x, int y, int z, int side) {
        return this.getDirectSignal(world, x, y, z, side);
    }

    @Override
    public int getStrongPower(WorldAccess world, int x, int y, int z, int side) {
        return this.getWeakSignal(world, x, y, z, side);
    }

    public int getDirectSignal(WorldAccess world, int x, int y, int z, int side) {
        return 0;
    }

    public int getWeakSignal(WorldAccess world, int x, int y, int z, int side) {
        return 0;
    }

    @Override
    public boolean hasComparatorInputOverride() {
        // Only the powered kind gives comparators a reading, through getSignalStrength.
        return this.isPowered;
    }

    @Override
    public int getComparatorInputOverride(World2 world, int x, int y, int z, int side) {
        return this.getSignalStrength(world, x, y, z, side);
    }

    public int getSignalStrength(World2 world, int x, int y, int z, int side) {
        return 0;
    }

    public String getIconPrefix() {
        return this.getTextureName();
    }
}
