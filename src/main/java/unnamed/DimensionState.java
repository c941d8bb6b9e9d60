/*
 * Holds a PlayerEntity together with width and height values copied from that player at
 * construction; the setters change only these copies, and nothing here pushes them back to the
 * player.
 */
package unnamed;

public final class DimensionState extends ModuleBase
{
    private float width;
    private float height;
    private PlayerEntity owner;

    public DimensionState(PlayerEntity owner)
    {
        this.owner = owner;
        this.height = this.getOwner().height;
        this.width = this.getOwner().width;
    }

    public final float getWidth()
    {
        return this.width;
    }

    public final void setWidth(float value)
    {
        this.width = value;
    }

    public final float getHeight()
    {
        return this.height;
    }

    public final void setHeight(float value)
    {
        this.height = value;
    }

    public final PlayerEntity getOwner()
    {
        return this.owner;
    }
}
