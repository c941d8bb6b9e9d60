/*
 * Sizes a side-mounted part by its PaintingArt, whose width and height it reports.
 */
package unnamed;

/** The painting: a side-mounted entity showing one art. */
public class ItemEnumTile extends SideMountedPart {
    /**
     * Left null by both constructors; assign it before getWidth or getHeight, which dereference
     * it.
     */
    public PaintingArt art;

    public ItemEnumTile(World2 world) {
        super(world);
    }

    public ItemEnumTile(World2 world, int x, int y, int z, int direction) {
        super(world, x, y, z, direction);
    }

    @Override
    public int getWidth() {
        return art.width;
    }

    @Override
    public int getHeight() {
        return art.height;
    }

    // Would drop the painting item, but no item for paintings is in the project.
    @Override
    public void onBreak(Entity breaker) {
    }
}
