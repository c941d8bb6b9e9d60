/*
 * Draws a 5x5x5 corridor shell with an entry door and a column of glass panes whose side depends
 * on orientation. postProcess uses the same orientation test to choose between a door branch and a
 * wing branch at (1, 1). orientation and entryDoor are inherited fields that generate reads.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class CorridorPiece extends SmallStructurePiece {
	private static final String EMPTY = "";

	@Override
	public boolean generate(World2 world, Random random, Box chunkBox) {
		// A blocked spot returns false with nothing placed.
		if (this.isBlocked(world, chunkBox)) {
			return false;
		} else {
			// Local 0..4 on every axis covers the whole 5x5x5 shell.
			this.fillBox(world, chunkBox, 0, 0, 0, 4, 4, 4, true, random, StructurePieces.defaultBlockPicker());
			this.placeDoor(world, random, chunkBox, this.entryDoor, 1, 1, 0);
			// Orientation 2 or 3 puts the glass on the x=4 wall; any other value puts it on the
			// x=0 wall.
			if (this.orientation != 2 && this.orientation != 3) {
				this.fillBlocks(world, chunkBox, 0, 1, 1, 0, 3, 3, JavaKeywordConstants.GLASS_PANE, JavaKeywordConstants.GLASS_PANE, false);
			} else {
				this.fillBlocks(world, chunkBox, 4, 1, 1, 4, 3, 3, JavaKeywordConstants.GLASS_PANE, JavaKeywordConstants.GLASS_PANE, false);
			}

			return true;
		}
	}

	public CorridorPiece() {
	}

	@Override
	public void postProcess(StructurePiece start, List list, Random random) {
		// Same split as the glass: orientation 2 or 3 calls postProcessWing, any other value calls
		// postProcessDoor.
		if (this.orientation != 2 && this.orientation != 3) {
			this.postProcessDoor((StructureWorld) start, list, random, 1, 1);
		} else {
			this.postProcessWing((StructureWorld) start, list, random, 1, 1);
		}

	}
}
