/*
 * A base for fortress pieces that turns piece-local coordinates into world ones through
 * StructurePiece's offset methods and offers helpers for branching to further pieces. Many members
 * are aliases: three families of coordinate names all pass to getXWithOffset, getYWithOffset or
 * getZWithOffset, and every door helper passes its arguments unchanged to placeRoom.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/** A piece of a nether-brick fortress; the fortress's first piece is one too, and the others branch from it. */
public abstract class RoomPieceBase extends StructurePiece {

	/**
	 * Leaves the component type to StructurePiece's no-argument constructor.
	 */
	protected RoomPieceBase() {
	}

	/**
	 * The component type goes straight to StructurePiece.
	 */
	protected RoomPieceBase(int componentType) {
		super(componentType);
	}

	/**
	 * Returns what getMetadataWithOffset gives for this block and metadata, with no other work.
	 */
	protected int countBlocks(BlockState block, int meta) {
		return getMetadataWithOffset(block, meta);
	}

	/**
	 * Gives the same value as getWorldY and calcY, namely getYWithOffset(y).
	 */
	protected int randomIndex(int y) {
		return getYWithOffset(y);
	}

	/**
	 * x and z go in together because getXWithOffset takes both; localToWorldX, getWorldX and calcX
	 * always agree, and so do the three Z methods.
	 */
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

	/**
	 * Stand-in: the loot of the fortress chests is not in the project, so they are empty.
	 */
	protected static final WeightedRange[] chestLoot = new WeightedRange[0];
	/**
	 * Points to the very same zero-length array as chestLoot, so code reading either name sees no
	 * entries.
	 */
	protected static final WeightedRange[] CHEST_LOOT = chestLoot;

	/**
	 * Stand-in for the branching helpers: each would add the next piece, picked from the fortress's piece table,
	 * at the given offsets ahead of or beside this piece. That table is not in the project, so none is added.
	 */
	protected StructurePiece placeRoom(RoomPieceBase start, List pieces, Random random, int offset, int height, boolean inner) {
		// Always null, so a caller gets no new piece and the pieces list is left untouched.
		return null;
	}

	/**
	 * This and every door helper below pass their arguments on unchanged, so each returns null
	 * just as placeRoom does.
	 */
	protected StructurePiece placeDoor(RoomPieceBase start, List pieces, Random random, int offset, int height, boolean inner) {
		return placeRoom(start, pieces, random, offset, height, inner);
	}

	protected StructurePiece placeDoorOne(RoomPieceBase start, List pieces, Random random, int offset, int height, boolean inner) {
		return placeRoom(start, pieces, random, offset, height, inner);
	}

	protected StructurePiece placeDoorTwo(RoomPieceBase start, List pieces, Random random, int offset, int height, boolean inner) {
		return placeRoom(start, pieces, random, offset, height, inner);
	}

	protected StructurePiece placeDoorThree(RoomPieceBase start, List pieces, Random random, int offset, int height, boolean inner) {
		return placeRoom(start, pieces, random, offset, height, inner);
	}

	protected StructurePiece addEntryDoor(RoomPieceBase start, List pieces, Random random, int offset, int height, boolean inner) {
		return placeRoom(start, pieces, random, offset, height, inner);
	}

	protected StructurePiece addSideDoor(RoomPieceBase start, List pieces, Random random, int offset, int height, boolean inner) {
		return placeRoom(start, pieces, random, offset, height, inner);
	}

	protected StructurePiece addBackDoor(RoomPieceBase start, List pieces, Random random, int offset, int height, boolean inner) {
		return placeRoom(start, pieces, random, offset, height, inner);
	}
}
