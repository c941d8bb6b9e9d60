package unnamed;

/**
 * Stand-in for the cavern structure generator (the fortress, built of RoomPieceBase pieces), which the cavern chunk
 * generator (TerrainChunkGenerator2) names CaveGenerator, the name of the project's cave carver: where it places its
 * structures and of which pieces they are built is not in the code, so it places none.
 */
public class FortressGenerator extends StructureCache {
	public String getStructureName() {
		return "";
	}

	public boolean canGenerateAt(int x, int z) {
		return false;
	}

	public Region2 createRegion(int x, int z) {
		return null;
	}

	public boolean prepare(World2 world, java.util.Random random, int chunkX, int chunkZ) {
		return populate(world, random, chunkX, chunkZ);
	}

	public boolean isInCave(int x, int y, int z) {
		return hasStructureAt(x, y, z);
	}

	public boolean isNearCave(int x, int y, int z) {
		return isStructureAt(x, y, z);
	}

	public java.util.List getCaveSpawns() {
		return new java.util.ArrayList();
	}
}
