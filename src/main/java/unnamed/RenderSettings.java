/*
 * Keeps the world it was built with. The four block methods take a block state and block
 * coordinates, renderWithIcon also an icon and drawBlock a beforeHalfway flag, and all have empty
 * bodies.
 */
package unnamed;

/** The block renderer the world renderer (ChunkRenderer2) draws the breaking overlay of a block with; the drawing of blocks is not in the project, so it draws nothing. */
public class RenderSettings {
    private final World2 world;

    public RenderSettings(World2 world) {
        this.world = world;
    }

    public void renderWithIcon(BlockState block, int x, int y, int z, Icon icon) {
    }

    public void drawBlock(BlockState block, int x, int y, int z, boolean beforeHalfway) {
    }

    public void drawBlockSimple(BlockState block, int x, int y, int z) {
    }

    public void drawBlockFallback(BlockState block, int x, int y, int z) {
    }
}
