/*
 * Exposes a volume's sizes, centre, speed, world and metadata; its default methods only forward to
 * other getters.
 */
package unnamed;

public interface Volume extends Marker4
{
    int getSizeX();
    int getSizeY();
    int getSizeZ();
    @Override
	double getCenterX();
    @Override
	double getCenterY();
    int getCenterZ();
    @Override
	double getSpeed();
    BlockEntity getBounds();
    World2 getWorld();
    int getMetadata();

    default int getBlockMetadata() {
        return this.getMetadata();
    }

    default int getFacingMeta() {
        return this.getBlockMetadata();
    }

    /**
     * Flooring keeps negative centres right: -0.5 gives -1, where an int cast gives 0.
     */
    default int getOriginX() {
        return (int)Math.floor(this.getCenterX());
    }

    default World2 getWorldAccess() {
        return this.getWorld();
    }
    BlockEntity getBlockEntity();
}
