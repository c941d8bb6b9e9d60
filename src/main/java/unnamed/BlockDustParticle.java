/*
 * A tinted-box particle built from a block and its metadata. Its applyColor tints the particle and
 * returns the same object, so the call can be chained right after construction.
 */
package unnamed;

/** The block dust particle the world renderer (ChunkRenderer2) spawns by name: a piece of the block's texture, like the breaking piece. */
public class BlockDustParticle extends TintedBoxRenderer {

    public BlockDustParticle(World2 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, BlockState block, int meta) {
        super(world, x, y, z, velocityX, velocityY, velocityZ, block, meta);
    }

    public BlockDustParticle applyColor(int meta) {
        this.applyColorIndex(meta);
        return this;
    }
}
