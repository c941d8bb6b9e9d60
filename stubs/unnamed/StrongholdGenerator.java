package unnamed;

/**
 * Stand-in for the structure generator whose insides spawn their own monsters, which the overworld chunk generator
 * (TerrainChunkGenerator) and the flat one (ChunkGenerator, from its options) create but the project does not hold: where it places its structures and of which
 * pieces they are built is not in the code, so it places none.
 */
public class StrongholdGenerator extends StructureCache {
	public StrongholdGenerator() {
	}

	public StrongholdGenerator(java.util.Map options) {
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

	public boolean isInsideStructure(int x, int y, int z) {
		return !structures.isEmpty() && isStructureAt(x, y, z);
	}

	public java.util.List getMonsterSpawns() {
		return new java.util.ArrayList();
	}
}
