/*
 * Builds a 5x11x8 piece with an entry door high on the z=0 wall at y=7 and an open door low on the
 * far wall at (1, 1, 7). A WOOL and OAK_SLAB staircase joins the two doors. createPiece places the
 * box with a y offset of -7, so the piece reaches seven blocks below the origin. postProcess
 * continues the structure through the passage at (1, 1).
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class GardenPiece extends StructurePiece {
	private static final String EMPTY = "";

	@Override
	public boolean generate(World2 world, Random random, Box chunkBox) {
		if (this.isBlocked(world, chunkBox)) {
			return false;
		} else {
			// Local 0..4, 0..10, 0..7 covers the full 5x11x8 box.
			this.fillBox(world, chunkBox, 0, 0, 0, 4, 10, 7, true, random, StructurePieces.defaultBlockPicker());
			this.placeDoor(world, random, chunkBox, this.entryDoor, 1, 7, 0);
			this.placeDoor(world, random, chunkBox, DoorType.OPEN, 1, 1, 7);
			// Chosen once, so every wool step shares one metadata value.
			int woolMeta = pickVariant(JavaKeywordConstants.WOOL, 2);

			int i;
			// i runs 0..5, placing 3-wide wool steps from (y6, z1) down to (y1, z6).
			for (i = 0; i < 6; ++i) {
				this.placeBlock(world, JavaKeywordConstants.WOOL, woolMeta, 1, 6 - i, 1 + i, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.WOOL, woolMeta, 2, 6 - i, 1 + i, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.WOOL, woolMeta, 3, 6 - i, 1 + i, chunkBox);
				// i < 5 puts a slab under each of the first five steps, at (y5, z1) through (y1,
				// z5). The lowest step at z=6 sits on y=1 and gets none.
				if (i < 5) {
					this.placeBlock(world, JavaKeywordConstants.OAK_SLAB, 0, 1, 5 - i, 1 + i, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.OAK_SLAB, 0, 2, 5 - i, 1 + i, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.OAK_SLAB, 0, 3, 5 - i, 1 + i, chunkBox);
				}
			}

			return true;
		}
	}

	public GardenPiece(int genDepth, Random random, Box box, int orientation) {
		super(genDepth);
		this.orientation = orientation;
		this.entryDoor = pickTheme(random);
		this.boundingBox = box;
	}

	public static GardenPiece createPiece(List pieces, Random random, int i, int j, int k, int l, int m) {
		// Offset (-1, -7, 0) and size 5x11x8; l is the orientation and m the genDepth.
		Box bounds = Box.orient(i, j, k, -1, -7, 0, 5, 11, 8, l);
		return isValidBox(bounds) && StructurePiece.findIntersecting(pieces, bounds) == null
				? new GardenPiece(m, random, bounds, l)
				: null;
	}

	public GardenPiece() {
	}

	@Override
	public void postProcess(StructurePiece start, List list, Random random) {
		// The start is cast to StructureWorld and extended at (1, 1).
		this.postProcessPassage((StructureWorld) start, list, random, 1, 1);
	}
}
