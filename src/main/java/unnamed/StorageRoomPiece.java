/*
 * Builds a 9x5x11 room with an entry door, a back window and a partition at x=4. The partition has
 * ladder gaps at z=2 and z=8 and a stone-brick spur running toward x=7. postProcess continues the
 * structure only through the passage at (1, 1).
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class StorageRoomPiece extends StructurePiece {
	private static final String EMPTY = "";

	public static StorageRoomPiece createPiece(List pieces, Random random, int i, int j, int k, int l, int m) {
		// Offset (-1, -1, 0), size 9x5x11; l is the orientation and m the genDepth.
		Box bounds = Box.orient(i, j, k, -1, -1, 0, 9, 5, 11, l);
		return isValidBox(bounds) && StructurePiece.findIntersecting(pieces, bounds) == null
				? new StorageRoomPiece(m, random, bounds, l)
				: null;
	}

	@Override
	public boolean generate(World2 world,  Random random,  Box chunkBox) {
		if (this.isBlocked(world, chunkBox)) {
			return false;
		} else {
			// Local 0..8, 0..4, 0..10 covers the full box.
			this.fillBox(world, chunkBox, 0, 0, 0, 8, 4, 10, true, random, StructurePieces.defaultBlockPicker());
			this.placeDoor(world, random, chunkBox, this.entryDoor, 1, 1, 0);
			// Back-wall window at z=10, x 1..3, y 1..3.
			this.fillBlocks(world, chunkBox, 1, 1, 10, 3, 3, 10, JavaKeywordConstants.GLASS_PANE, JavaKeywordConstants.GLASS_PANE, false);
			// The four fills at x=4 cover z=1, 3, 7 and 9. Stone bricks then fill z 4..6, and
			// single bricks at (4, 3, 2) and (4, 3, 8) cap the gaps.
			this.fillBox(world, chunkBox, 4, 1, 1, 4, 3, 1, false, random, StructurePieces.defaultBlockPicker());
			this.fillBox(world, chunkBox, 4, 1, 3, 4, 3, 3, false, random, StructurePieces.defaultBlockPicker());
			this.fillBox(world, chunkBox, 4, 1, 7, 4, 3, 7, false, random, StructurePieces.defaultBlockPicker());
			this.fillBox(world, chunkBox, 4, 1, 9, 4, 3, 9, false, random, StructurePieces.defaultBlockPicker());
			this.fillBlocks(world, chunkBox, 4, 1, 4, 4, 3, 6, JavaKeywordConstants.STONE_BRICKS, JavaKeywordConstants.STONE_BRICKS, false);
			this.fillBlocks(world, chunkBox, 5, 1, 5, 7, 3, 5, JavaKeywordConstants.STONE_BRICKS, JavaKeywordConstants.STONE_BRICKS, false);
			this.placeBlock(world, JavaKeywordConstants.STONE_BRICKS, 0, 4, 3, 2, chunkBox);
			this.placeBlock(world, JavaKeywordConstants.STONE_BRICKS, 0, 4, 3, 8, chunkBox);
			// The gaps at z=2 and z=8 each get ladders at y=1 and y=2 below the capping brick.
			// Each call picks its own metadata, and the upper one adds 8.
			this.placeBlock(world, JavaKeywordConstants.LADDER, pickVariant(JavaKeywordConstants.LADDER, 3), 4, 1, 2, chunkBox);
			this.placeBlock(world, JavaKeywordConstants.LADDER, pickVariant(JavaKeywordConstants.LADDER, 3) + 8, 4, 2, 2, chunkBox);
			this.placeBlock(world, JavaKeywordConstants.LADDER, pickVariant(JavaKeywordConstants.LADDER, 3), 4, 1, 8, chunkBox);
			this.placeBlock(world, JavaKeywordConstants.LADDER, pickVariant(JavaKeywordConstants.LADDER, 3) + 8, 4, 2, 8, chunkBox);
			return true;
		}
	}

	@Override
	public void postProcess(StructurePiece start, List list, Random random) {
		this.postProcessPassage((StructureWorld) start, list, random, 1, 1);
	}

	public StorageRoomPiece(int genDepth, Random random, Box box, int orientation) {
		super(genDepth);
		this.orientation = orientation;
		this.entryDoor = pickTheme(random);
		this.boundingBox = box;
	}

	public StorageRoomPiece() {
	}
}
