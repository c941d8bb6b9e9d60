/*
 * Defines a block that takes up space in the transient material but returns no render type, no
 * collision box, no opacity and no collision checks, and drops nothing when broken.
 */
package unnamed;

public final class EmptyBlock extends BlockBase
{
    private static final String CLASS_ID = "CL_00000190";

    public EmptyBlock()
    {
        super(Material.TRANSIENT);
    }

    @Override
    public int getRenderType()
    {
        return -1;
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World2 world, int xPos, int yPos, int zPos)
    {
        return null;
    }

    @Override
    public boolean isOpaqueCube()
    {
        return false;
    }

    @Override
    public boolean canCollideCheck(int eventPos, boolean rowEvent)
    {
        return false;
    }

    /**
     * The empty body means breaking this block drops nothing.
     */
    @Override
    public void dropBlockAsItemWithChance(World2 world, int xPos, int yPos, int zPos, int side, float hitX, int hitY)
    {
    }
}
