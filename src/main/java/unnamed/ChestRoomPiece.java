/*
 * Builds a room of structure blocks with twelve CHEST blocks and one CONTAINER block inside
 * oriented bounds. createPiece computes the bounds and returns a piece only when they are valid
 * and clear of the existing pieces. postProcess registers the piece on the start as its
 * currentRoom. generate draws into whatever chunkBox it is given, so it can run several times for
 * one piece. The hasChest flag is saved by addAdditional and restored by readAdditional, so the
 * one-time container step is not repeated.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class ChestRoomPiece extends StructurePiece {
	/**
	 * Set once the CONTAINER block has been placed. It stops a second placement if generate runs
	 * again with a box that holds the same spot.
	 */
	private boolean hasChest;

	private static final String EMPTY = "";

	/**
	 * The random argument is not read here; hasChest starts false.
	 */
	public ChestRoomPiece(int genDepth, Random random, Box box, int orientation) {
		super(genDepth);
		this.orientation = orientation;
		this.boundingBox = box;
	}

	@Override
	public void readAdditional(CompoundTag tag) {
		super.readAdditional(tag);
		this.hasChest = tag.getBoolean(Node4.decodeString(EMPTY));
	}

	/**
	 * Leaves hasChest false and orientation and boundingBox at their defaults until readAdditional
	 * or a caller fills them.
	 */
	public ChestRoomPiece() {
	}

	public static ChestRoomPiece createPiece(List pieces, Random random, int i, int j, int k, int l, int m) {
		// Box.orient gets origin (i, j, k), offset (-4, -1, 0), size 11x8x16 and orientation l.
		// The constructor receives m as genDepth and l as orientation.
		Box bounds = Box.orient(i, j, k, -4, -1, 0, 11, 8, 16, l);
		// Returns null when the piece does not fit: the bounds are invalid or overlap a piece
		// already in pieces.
		return isValidBox(bounds) && StructurePiece.findIntersecting(pieces, bounds) == null
				? new ChestRoomPiece(m, random, bounds, l)
				: null;
	}

	@Override
	public void postProcess(StructurePiece start, List list, Random random) {
		// A null start leaves nothing to register. The cast requires any non-null start to be a
		// StructureWorld.
		if (start != null) {
			((StructureWorld) start).currentRoom = this;
		}
	}

	@Override
	public boolean generate(World2 world, Random random, Box chunkBox) {
		// Local coordinates 0..10, 0..7 and 0..15 cover the whole 11x8x16 bounds chosen in
		// createPiece.
		this.fillBox(world, chunkBox, 0, 0, 0, 10, 7, 15, false, random, StructurePieces.defaultBlockPicker());
		this.placeDoor(world, random, chunkBox, DoorType.WALL, 4, 1, 0);
		// All four fills below share height 6. Two strips run along z 1..14 at x=1 and x=9, and
		// two run along x 2..8 at z 1..2 and z=14, giving a ring at that height.
		int i = 6;
		this.fillBox(world, chunkBox, 1, i, 1, 1, i, 14, false, random, StructurePieces.defaultBlockPicker());
		this.fillBox(world, chunkBox, 9, i, 1, 9, i, 14, false, random, StructurePieces.defaultBlockPicker());
		this.fillBox(world, chunkBox, 2, i, 1, 8, i, 2, false, random, StructurePieces.defaultBlockPicker());
		this.fillBox(world, chunkBox, 2, i, 14, 8, i, 14, false, random, StructurePieces.defaultBlockPicker());
		this.fillBox(world, chunkBox, 1, 1, 1, 2, 1, 4, false, random, StructurePieces.defaultBlockPicker());
		this.fillBox(world, chunkBox, 8, 1, 1, 9, 1, 4, false, random, StructurePieces.defaultBlockPicker());
		// Runs after the fillBox at x 1..2, z 1..4, so PLANKS are written last on x=1, z 1..3; x=9
		// gets the same next.
		this.fillBlocks(world, chunkBox, 1, 1, 1, 1, 1, 3, JavaKeywordConstants.PLANKS, JavaKeywordConstants.PLANKS, false);
		this.fillBlocks(world, chunkBox, 9, 1, 1, 9, 1, 3, JavaKeywordConstants.PLANKS, JavaKeywordConstants.PLANKS, false);
		this.fillBox(world, chunkBox, 3, 1, 8, 7, 1, 12, false, random, StructurePieces.defaultBlockPicker());
		this.fillBlocks(world, chunkBox, 4, 1, 9, 6, 1, 11, JavaKeywordConstants.PLANKS, JavaKeywordConstants.PLANKS, false);

		int l;
		// l takes 3, 5, 7, 9, 11, 13: six stone-brick columns at y 3..4 on each side wall, x=0 and
		// x=10.
		for (l = 3; l < 14; l += 2) {
			this.fillBlocks(world, chunkBox, 0, 3, l, 0, 4, l, JavaKeywordConstants.STONE_BRICKS, JavaKeywordConstants.STONE_BRICKS, false);
			this.fillBlocks(world, chunkBox, 10, 3, l, 10, 4, l, JavaKeywordConstants.STONE_BRICKS, JavaKeywordConstants.STONE_BRICKS, false);
		}

		// l takes 2, 4, 6, 8: four stone-brick columns on the back wall at z=15.
		for (l = 2; l < 9; l += 2) {
			this.fillBlocks(world, chunkBox, l, 3, 15, l, 4, 15, JavaKeywordConstants.STONE_BRICKS, JavaKeywordConstants.STONE_BRICKS, false);
		}

		// Chosen once, so all nine carpet blocks in the loop below share one metadata value.
		int carpetMeta = pickVariant(JavaKeywordConstants.CARPET, 3);
		// Three fill layers rise toward z=7: y1 covers z 5..7, y2 covers z 6..7, y3 covers z=7.
		// The carpets then sit one cell in front of each layer, at (x,1,4), (x,2,5) and (x,3,6).
		this.fillBox(world, chunkBox, 4, 1, 5, 6, 1, 7, false, random, StructurePieces.defaultBlockPicker());
		this.fillBox(world, chunkBox, 4, 2, 6, 6, 2, 7, false, random, StructurePieces.defaultBlockPicker());
		this.fillBox(world, chunkBox, 4, 3, 7, 6, 3, 7, false, random, StructurePieces.defaultBlockPicker());

		for (l = 4; l <= 6; ++l) {
			this.placeBlock(world, JavaKeywordConstants.CARPET, carpetMeta, l, 1, 4, chunkBox);
			this.placeBlock(world, JavaKeywordConstants.CARPET, carpetMeta, l, 2, 5, chunkBox);
			this.placeBlock(world, JavaKeywordConstants.CARPET, carpetMeta, l, 3, 6, chunkBox);
		}

		// base metadata of each chest row depends on the piece orientation
		l = 2;
		int m = 0;
		int n = 3;
		int o = 1;
		// Orientation 2, and any value other than 0, 1 or 3, keeps the defaults l=2, m=0, n=3,
		// o=1. For orientation 1, the z=8 row gets 1, the z=12 row gets 3, the x=3 column gets 0
		// and the x=7 column gets 2.
		switch (this.orientation) {
			case 0:
				l = 0;
				m = 2;
				break;
			case 1:
				l = 1;
				m = 3;
				n = 0;
				o = 2;
				break;
			case 3:
				l = 3;
				m = 1;
				n = 0;
				o = 2;
				break;
			default:
				break;
		}

		// Each chest draws its own float. A value above 0.9 (about one time in ten) adds 4 to the
		// row's base, so base 2 becomes 6.
		this.placeBlock(world, JavaKeywordConstants.CHEST, l + (random.nextFloat() > 0.9F ? 4 : 0), 4, 3, 8, chunkBox);
		this.placeBlock(world, JavaKeywordConstants.CHEST, l + (random.nextFloat() > 0.9F ? 4 : 0), 5, 3, 8, chunkBox);
		this.placeBlock(world, JavaKeywordConstants.CHEST, l + (random.nextFloat() > 0.9F ? 4 : 0), 6, 3, 8, chunkBox);
		this.placeBlock(world, JavaKeywordConstants.CHEST, m + (random.nextFloat() > 0.9F ? 4 : 0), 4, 3, 12, chunkBox);
		this.placeBlock(world, JavaKeywordConstants.CHEST, m + (random.nextFloat() > 0.9F ? 4 : 0), 5, 3, 12, chunkBox);
		this.placeBlock(world, JavaKeywordConstants.CHEST, m + (random.nextFloat() > 0.9F ? 4 : 0), 6, 3, 12, chunkBox);
		this.placeBlock(world, JavaKeywordConstants.CHEST, n + (random.nextFloat() > 0.9F ? 4 : 0), 3, 3, 9, chunkBox);
		this.placeBlock(world, JavaKeywordConstants.CHEST, n + (random.nextFloat() > 0.9F ? 4 : 0), 3, 3, 10, chunkBox);
		this.placeBlock(world, JavaKeywordConstants.CHEST, n + (random.nextFloat() > 0.9F ? 4 : 0), 3, 3, 11, chunkBox);
		this.placeBlock(world, JavaKeywordConstants.CHEST, o + (random.nextFloat() > 0.9F ? 4 : 0), 7, 3, 9, chunkBox);
		this.placeBlock(world, JavaKeywordConstants.CHEST, o + (random.nextFloat() > 0.9F ? 4 : 0), 7, 3, 10, chunkBox);
		this.placeBlock(world, JavaKeywordConstants.CHEST, o + (random.nextFloat() > 0.9F ? 4 : 0), 7, 3, 11, chunkBox);
		if (!this.hasChest) {
			// The results are used directly in chunkBox.contains and world.setBlock, so they are
			// in the same coordinate space as chunkBox; the local arguments are 3, 5 and 6.
			int p = randomY(3);
			int q = randomX(5, 6);
			int r = randomZ(5, 6);
			// Only a call whose chunkBox holds the spot places the container. Other calls leave
			// hasChest false, so a later call can still place it.
			if (chunkBox.contains(q, p, r)) {
				this.hasChest = true;
				world.setBlock(q, p, r, JavaKeywordConstants.CONTAINER, 0, 2);
				// The cast requires the block entity to be a PacketRelay. A null result skips
				// setTable, but hasChest is already true, so the table is not retried.
				PacketRelay blockEntity = (PacketRelay) world.getBlockEntity(q, p, r);
				if (blockEntity != null) {
					blockEntity.getContainerLogic().setTable(IDecoderCustom.decodeString(EMPTY));
				}
			}
		}

		// Returns true on every path; this piece makes no isBlocked check.
		return true;
	}

	@Override
	public void addAdditional(CompoundTag tag) {
		super.addAdditional(tag);
		// Written with the same Node4.decodeString(EMPTY) call that readAdditional uses to read it
		// back.
		tag.putBoolean(Node4.decodeString(EMPTY), this.hasChest);
	}
}
