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
    BlockEntity getBlockEntity();
}
