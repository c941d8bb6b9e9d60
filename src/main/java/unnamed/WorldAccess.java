package unnamed;

/**
 * Read access to blocks, light and biomes, as the world and the chunk snapshot give it. The two name the same
 * methods differently; each default hands on to its other name, so an implementation answers through the one
 * it overrides.
 */
public interface WorldAccess
{
	default int getTime() {
		return this.getHeight();
	}

	default Tile getColumn(int x, int z) {
		return this.getBiome(x, z);
	}

	default int getMetadata(int x, int y, int z) {
		return this.getBlockMetadata(x, y, z);
	}

	BlockState getBlockAt(int x, int y, int z);

	default BlockState getBlock(int x, int y, int z) {
		return this.getBlockAt(x, y, z);
	}

	default BlockEntity getTile(int x, int y, int z) {
		return this.getTileEntity(x, y, z);
	}

	default boolean isAir(int x, int y, int z) {
		return this.isAirBlock(x, y, z);
	}

	default int getSignal(int x, int y, int z, int direction) {
		return this.getLightBrightnessForSkyBlocks(x, y, z, direction);
	}

	StatusReport getWorldInfo();

	default boolean isRemote() {
		return this.hasExtendedLevels();
	}

	default int setBlock(int x, int y, int z, int blockId) {
		return this.isBlockProvidingPowerTo(x, y, z, blockId);
	}

	default int getHeight() {
		return this.getTime();
	}

	default Tile getBiome(int x, int z) {
		return this.getColumn(x, z);
	}

	default int getBlockMetadata(int x, int y, int z) {
		return this.getMetadata(x, y, z);
	}

	default BlockEntity getTileEntity(int x, int y, int z) {
		return this.getTile(x, y, z);
	}

	default boolean isAirBlock(int x, int y, int z) {
		return this.isOpaque(x, y, z);
	}

	default boolean isOpaque(int x, int y, int z) {
		return this.isAir(x, y, z);
	}

	default int getLightBrightnessForSkyBlocks(int x, int y, int z, int minBlockLight) {
		return this.getSignal(x, y, z, minBlockLight);
	}

	default boolean hasExtendedLevels() {
		return this.isRemote();
	}

	default int isBlockProvidingPowerTo(int x, int y, int z, int side) {
		return this.setBlock(x, y, z, side);
	}
}
