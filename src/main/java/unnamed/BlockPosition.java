/*
 * Holds a world reference and three fixed integer coordinates as a Volume. Position queries are
 * answered from the stored ints, and block-entity and metadata queries are forwarded to the world
 * at those coordinates.
 */
package unnamed;

public final class BlockPosition implements Volume
{
    @Override
    public double getCenterX()
    {
        // The center adds half a block to the integer corner, so x = 3 gives 3.5.
        return (double)x + 0.5D;
    }
    @Override
    public double getX()
    {
        return x;
    }
    @Override
    public double getCenterY()
    {
        return (double)y + 0.5D;
    }
    @Override
    public double getZ()
    {
        return z;
    }
    @Override
    public BlockEntity getBlockEntity()
    {
        // The world is asked again on every call, so the result follows the world's current state
        // and is not a snapshot taken at construction.
        return world.getTile(x, y, z);
    }
    @Override
    public double getY()
    {
        return y;
    }
    @Override
    public int getMetadata()
    {
        return world.getMetadata(x, y, z);
    }
    /**
     * Arguments i, j and k become x, y and z. All fields are final, so a position never changes
     * after construction.
     */
    public BlockPosition(World2 genericworld, int i, int j, int k)
    {
        world = genericworld;
        x = i;
        y = j;
        z = k;
    }
    @Override
    public int getCenterZ()
    {
        return z;
    }
    @Override
    public World2 getWorld()
    {
        return world;
    }
    public int getSizeX()
    {
        return y;
    }
    public int getSizeY()
    {
        return y;
    }
    public int getSizeZ()
    {
        return z;
    }
    public double getSpeed()
    {
        return (double)z + 0.5D;
    }
    public BlockEntity getBounds()
    {
        return getBlockEntity();
    }
    public BlockEntity getContainerAt()
    {
        return getBlockEntity();
    }
    public World2 getTarget()
    {
        return world;
    }
    private final int z;
    private final int y;
    private final int x;
    /**
     * The world is kept so that block lookups can be made lazily.
     */
    private final World2 world;

}
