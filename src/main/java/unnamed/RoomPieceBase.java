package unnamed;

/** A piece of a nether-brick fortress; the fortress's first piece is one too, and the others branch from it. */
public abstract class RoomPieceBase extends StructurePiece {

	protected RoomPieceBase() {
	}

	protected RoomPieceBase(int componentType) {
		super(componentType);
	}

	protected int countBlocks(BlockState block, int meta) {
		return getMetadataWithOffset(block, meta);
	}

	protected int randomIndex(int y) {
		return getYWithOffset(y);
	}

	protected int localToWorldX(int x, int z) {
		return getXWithOffset(x, z);
	}

	protected int localToWorldZ(int x, int z) {
		return getZWithOffset(x, z);
	}

	protected int getWorldX(int x, int z) {
		return getXWithOffset(x, z);
	}

	protected int getWorldY(int y) {
		return getYWithOffset(y);
	}

	protected int getWorldZ(int x, int z) {
		return getZWithOffset(x, z);
	}

	protected int calcX(int x, int z) {
		return getXWithOffset(x, z);
	}

	protected int calcY(int y) {
		return getYWithOffset(y);
	}

	protected int calcZ(int x, int z) {
		return getZWithOffset(x, z);
	}
}
