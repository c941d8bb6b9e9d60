package unnamed;

public interface WorldAccess
{
	int getTime();

	Tile getColumn(int x, int z);

	int getMetadata(int x, int y, int z);

	BlockState getBlockAt(int x, int y, int z);

	BlockEntity getTile(int x, int y, int z);

	boolean isAir(int x, int y, int z);

	int getSignal(int x, int y, int z, int direction);

	GlyphCache getWorldInfo();

	boolean isRemote();

	int setBlock(int x, int y, int z, int blockId);
}
