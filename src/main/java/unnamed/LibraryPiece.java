/*
 * Builds a 10x9x11 room whose four wing flags are drawn at random in the constructor. generate
 * adds a pair of glass panes for each set flag and postProcess adds a door or wing branch for
 * each, after one passage. The door offsets are mirrored for orientations 1 and 2. The four flags
 * are saved and restored through addAdditional and readAdditional in matching order.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class LibraryPiece extends StructurePiece {
	private static final String EMPTY = "";
	private boolean hasNorthWing;
	private boolean hasEastWing;
	private boolean hasSouthWing;
	private boolean hasWestWing;

	public static LibraryPiece createPiece(List pieces, Random random, int i, int j, int k, int l, int m) {
		// Offset (-4, -3, 0), size 10x9x11; the constructor gets m as genDepth and l as
		// orientation.
		Box bounds = Box.orient(i, j, k, -4, -3, 0, 10, 9, 11, l);
		return isValidBox(bounds) && StructurePiece.findIntersecting(pieces, bounds) == null
				? new LibraryPiece(m, random, bounds, l)
				: null;
	}

	@Override
	public boolean generate(World2 world, Random random, Box chunkBox) {
		if (this.isBlocked(world, chunkBox)) {
			return false;
		} else {
			// Local 0..9, 0..8, 0..10 covers the full box.
			this.fillBox(world, chunkBox, 0, 0, 0, 9, 8, 10, true, random, StructurePieces.defaultBlockPicker());
			this.placeDoor(world, random, chunkBox, this.entryDoor, 4, 3, 0);
			// The north and west flags give lower windows (y 3..5, z 1..3) at x=0 and x=9. The
			// south and east flags below give upper windows (y 5..7, z 7..9) on the same two
			// walls.
			if (this.hasNorthWing) {
				this.fillBlocks(world, chunkBox, 0, 3, 1, 0, 5, 3, JavaKeywordConstants.GLASS_PANE, JavaKeywordConstants.GLASS_PANE, false);
			}

			if (this.hasWestWing) {
				this.fillBlocks(world, chunkBox, 9, 3, 1, 9, 5, 3, JavaKeywordConstants.GLASS_PANE, JavaKeywordConstants.GLASS_PANE, false);
			}

			if (this.hasSouthWing) {
				this.fillBlocks(world, chunkBox, 0, 5, 7, 0, 7, 9, JavaKeywordConstants.GLASS_PANE, JavaKeywordConstants.GLASS_PANE, false);
			}

			if (this.hasEastWing) {
				this.fillBlocks(world, chunkBox, 9, 5, 7, 9, 7, 9, JavaKeywordConstants.GLASS_PANE, JavaKeywordConstants.GLASS_PANE, false);
			}

			// Placed in every case: a window on the back wall at z=10, x 5..7, y 1..3.
			this.fillBlocks(world, chunkBox, 5, 1, 10, 7, 3, 10, JavaKeywordConstants.GLASS_PANE, JavaKeywordConstants.GLASS_PANE, false);
			// A layer at y=2 over x 1..8, z 1..6. The remaining fills build the interior toward
			// the back: side walls at x=4 and x=8, a y=4 platform at x 1..3, z 7..9, and TABLE
			// rows.
			this.fillBox(world, chunkBox, 1, 2, 1, 8, 2, 6, false, random, StructurePieces.defaultBlockPicker());
			this.fillBox(world, chunkBox, 4, 1, 5, 4, 4, 9, false, random, StructurePieces.defaultBlockPicker());
			this.fillBox(world, chunkBox, 8, 1, 5, 8, 4, 9, false, random, StructurePieces.defaultBlockPicker());
			this.fillBox(world, chunkBox, 1, 4, 7, 3, 4, 9, false, random, StructurePieces.defaultBlockPicker());
			this.fillBox(world, chunkBox, 1, 3, 5, 3, 3, 6, false, random, StructurePieces.defaultBlockPicker());
			this.fillBlocks(world, chunkBox, 1, 3, 4, 3, 3, 4, JavaKeywordConstants.TABLE, JavaKeywordConstants.TABLE, false);
			this.fillBlocks(world, chunkBox, 1, 4, 6, 3, 4, 6, JavaKeywordConstants.TABLE, JavaKeywordConstants.TABLE, false);
			this.fillBox(world, chunkBox, 5, 1, 7, 7, 1, 8, false, random, StructurePieces.defaultBlockPicker());
			this.fillBlocks(world, chunkBox, 5, 1, 9, 7, 1, 9, JavaKeywordConstants.TABLE, JavaKeywordConstants.TABLE, false);
			this.fillBlocks(world, chunkBox, 5, 2, 7, 7, 2, 7, JavaKeywordConstants.TABLE, JavaKeywordConstants.TABLE, false);
			this.fillBlocks(world, chunkBox, 4, 5, 7, 4, 5, 9, JavaKeywordConstants.TABLE, JavaKeywordConstants.TABLE, false);
			this.fillBlocks(world, chunkBox, 8, 5, 7, 8, 5, 9, JavaKeywordConstants.TABLE, JavaKeywordConstants.TABLE, false);
			// FLOWER_POT fills x 5..7, z 7..9 at y=5, between the TABLE rows at x=4 and x=8; a
			// torch follows at (6, 5, 6).
			this.fillBlocks(world, chunkBox, 5, 5, 7, 7, 5, 9, JavaKeywordConstants.FLOWER_POT, JavaKeywordConstants.FLOWER_POT, false);
			this.placeBlock(world, JavaKeywordConstants.TORCH, 0, 6, 5, 6, chunkBox);
			return true;
		}
	}

	public LibraryPiece() {
	}

	@Override
	public void postProcess(StructurePiece start, List list, Random random) {
		// i=3 and j=5 are the door offsets. Orientation 1 or 2 mirrors each as 8 - value, so they
		// swap to 5 and 3.
		int i = 3;
		int j = 5;
		if (this.orientation == 1 || this.orientation == 2) {
			i = 8 - i;
			j = 8 - j;
		}

		// The passage at (5, 1) is added whatever the flags.
		this.postProcessPassage((StructureWorld) start, list, random, 5, 1);
		if (this.hasNorthWing) {
			// North gives a door at (i, 1) and south a door at (j, 7). West and east give wings at
			// the same two spots.
			this.postProcessDoor((StructureWorld) start, list, random, i, 1);
		}

		if (this.hasSouthWing) {
			this.postProcessDoor((StructureWorld) start, list, random, j, 7);
		}

		if (this.hasWestWing) {
			this.postProcessWing((StructureWorld) start, list, random, i, 1);
		}

		if (this.hasEastWing) {
			this.postProcessWing((StructureWorld) start, list, random, j, 7);
		}

	}

	@Override
	public void addAdditional(CompoundTag tag) {
		super.addAdditional(tag);
		tag.putBoolean(TagKeyDecoder.decodeString(EMPTY), this.hasNorthWing);
		tag.putBoolean(ToggleState.decodeXor(EMPTY), this.hasSouthWing);
		tag.putBoolean(TagKeyDecoder.decodeString(EMPTY), this.hasWestWing);
		tag.putBoolean(ToggleState.decodeXor(EMPTY), this.hasEastWing);
	}

	@Override
	public void readAdditional(CompoundTag tag) {
		super.readAdditional(tag);
		this.hasNorthWing = tag.getBoolean(TagKeyDecoder.decodeString(EMPTY));
		this.hasSouthWing = tag.getBoolean(ToggleState.decodeXor(EMPTY));
		this.hasWestWing = tag.getBoolean(TagKeyDecoder.decodeString(EMPTY));
		this.hasEastWing = tag.getBoolean(ToggleState.decodeXor(EMPTY));
	}

	public LibraryPiece(int genDepth, Random random, Box box, int orientation) {
		super(genDepth);
		this.orientation = orientation;
		this.entryDoor = pickTheme(random);
		this.boundingBox = box;
		// North, south and west are each set half the time; east uses nextInt(3) > 0, so it is set
		// two times in three.
		this.hasNorthWing = random.nextBoolean();
		this.hasSouthWing = random.nextBoolean();
		this.hasWestWing = random.nextBoolean();
		this.hasEastWing = random.nextInt(3) > 0;
	}
}
