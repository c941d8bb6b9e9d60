package unnamed;

/**
 * Stand-in for the structure generator the overworld finds by name (findPosition), which the overworld chunk generator
 * (TerrainChunkGenerator) and the flat one (ChunkGenerator, from its options) create but the project does not hold: where it places its structures and of which
 * pieces they are built is not in the code, so it places none.
 */
public class RavineGenerator extends StructureCache {
	public RavineGenerator() {
	}

	public RavineGenerator(java.util.Map options) {
	}

	public String getStructureName() {
		return "";
	}

	public boolean canGenerateAt(int x, int z) {
		return false;
	}

	public Region2 createRegion(int x, int z) {
		return null;
	}

	public PositionKey findPosition(World2 world, int x, int y, int z) {
		return findNearest(world, x, y, z);
	}
}
