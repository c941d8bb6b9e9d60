package unnamed;

/**
 * The block that stands where a piston moves a block (TweenAnimation, its block entity, keeps the moving block).
 */
public class Trigger extends BlockState {
    /** The moving block, null until the game registers it under its hidden name. */
    public static Trigger DONE;

    public Trigger() {
        super(Material2.DEFAULT);
    }

    /** The moved block's box, shifted by the part of a block it has still to go along the side. */
    public BoundingBox queryBox(World2 world, int x, int y, int z, BlockState block, float progress, int side) {
        if (block == null || block == this) {
            return null;
        }
        BoundingBox box = block.getCollisionBox(world, x, y, z);
        if (box == null) {
            return null;
        }
        return box.offset(progress * Facing.offsetX[side], progress * Facing.offsetY[side], progress * Facing.offsetZ[side]);
    }
}
