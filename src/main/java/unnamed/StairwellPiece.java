/*
 * Builds a 5x5x7 passage with doors at both ends, four placeChanceBlock torches and optional glass
 * on either side wall. The constructor draws the two side flags; generate uses them for the glass,
 * and postProcess adds a door branch for west and a wing branch for east after the main passage.
 * The flags are saved and restored under matching decoder calls.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class StairwellPiece extends StructurePiece {

	private boolean hasEastDoor;
	private boolean hasWestDoor;

	private static final String EMPTY = "";

	@Override
	public boolean generate(World2 world, Random random, Box chunkBox) {
		if (this.isBlocked(world, chunkBox)) {
			return false;
		} else {
			// Local 0..4, 0..4, 0..6 covers the full box.
			this.fillBox(world, chunkBox, 0, 0, 0, 4, 4, 6, true, random, StructurePieces.defaultBlockPicker());
			this.placeDoor(world, random, chunkBox, this.entryDoor, 1, 1, 0);
			this.placeDoor(world, random, chunkBox, DoorType.OPEN, 1, 1, 6);
			// Four independent placeChanceBlock calls with chance 0.1F, at x 1 and 3, y=2, z 1 and
			// 5.
			this.placeChanceBlock(world, chunkBox, random, 0.1F, 1, 2, 1, JavaKeywordConstants.TORCH, 0);
			this.placeChanceBlock(world, chunkBox, random, 0.1F, 3, 2, 1, JavaKeywordConstants.TORCH, 0);
			this.placeChanceBlock(world, chunkBox, random, 0.1F, 1, 2, 5, JavaKeywordConstants.TORCH, 0);
			this.placeChanceBlock(world, chunkBox, random, 0.1F, 3, 2, 5, JavaKeywordConstants.TORCH, 0);
			// West glass is on the x=0 wall and east glass on the x=4 wall, both at y 1..3, z
			// 2..4.
			if (this.hasWestDoor) {
				this.fillBlocks(world, chunkBox, 0, 1, 2, 0, 3, 4, JavaKeywordConstants.GLASS_PANE, JavaKeywordConstants.GLASS_PANE, false);
			}

			if (this.hasEastDoor) {
				this.fillBlocks(world, chunkBox, 4, 1, 2, 4, 3, 4, JavaKeywordConstants.GLASS_PANE, JavaKeywordConstants.GLASS_PANE, false);
			}

			return true;
		}
	}

	@Override
	public void addAdditional(CompoundTag tag) {
		super.addAdditional(tag);
		tag.putBoolean(SymbolDecoder.decodeString(EMPTY), this.hasWestDoor);
		tag.putBoolean(WordDecoder.decodeString(EMPTY), this.hasEastDoor);
	}

	public StairwellPiece() {
	}

	public static StairwellPiece createPiece(List pieces, Random random, int i, int j, int k, int l, int m) {
		// Offset (-1, -1, 0), size 5x5x7.
		Box bounds = Box.orient(i, j, k, -1, -1, 0, 5, 5, 7, l);
		return isValidBox(bounds) && StructurePiece.findIntersecting(pieces, bounds) == null
				? new StairwellPiece(m, random, bounds, l)
				: null;
	}

	@Override
	public void readAdditional(CompoundTag tag) {
		super.readAdditional(tag);
		this.hasWestDoor = tag.getBoolean(SymbolDecoder.decodeString(EMPTY));
		this.hasEastDoor = tag.getBoolean(WordDecoder.decodeString(EMPTY));
	}

	public StairwellPiece(int genDepth, Random random, Box box, int orientation) {
		super(genDepth);
		this.orientation = orientation;
		this.entryDoor = pickTheme(random);
		this.boundingBox = box;
		// Each flag is an independent one-in-two draw.
		this.hasWestDoor = random.nextInt(2) == 0;
		this.hasEastDoor = random.nextInt(2) == 0;
	}

	@Override
	public void postProcess(StructurePiece start, List list, Random random) {
		this.postProcessPassage((StructureWorld) start, list, random, 1, 1);
		// The branch calls come after the passage at (1, 1): west adds a door at (1, 2), east a
		// wing at (1, 2).
		if (this.hasWestDoor) {
			this.postProcessDoor((StructureWorld) start, list, random, 1, 2);
		}

		if (this.hasEastDoor) {
			this.postProcessWing((StructureWorld) start, list, random, 1, 2);
		}

	}
}
