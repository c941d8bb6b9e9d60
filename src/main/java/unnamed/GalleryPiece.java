/*
 * Builds a shelf-lined gallery that is either one floor or two. createPiece tries an 11-high box
 * first and falls back to a 6-high one. The constructor derives hasUpperFloor from the chosen
 * height, and generate uses that flag to add the second tier, walkway, railings, climbable column,
 * hanging fixture and second loot spot. The flag is saved in addAdditional and restored in
 * readAdditional.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class GalleryPiece extends StructurePiece {
	/**
	 * True only for the 11-high box; it gates every upper-level step in generate.
	 */
	private boolean hasUpperFloor;

	private static final String EMPTY = "";
	/**
	 * Used by both placeLoot calls in generate.
	 */
	private static final WeightedRange[] LOOT_TABLE = {
			new WeightedRange(KeywordTokens.BOOK, 0, 1, 3, 20),
			new WeightedRange(KeywordTokens.PAPER, 0, 2, 7, 20),
			new WeightedRange(KeywordTokens.MAP, 0, 1, 1, 1),
			new WeightedRange(KeywordTokens.COMPASS, 0, 1, 1, 1)
	};

	@Override
	public boolean generate(World2 world, Random random, Box chunkBox) {
		if (this.isBlocked(world, chunkBox)) {
			return false;
		} else {
			BlockState pillarBlock = JavaKeywordConstants.BRICKS;
			BlockState shelfBlock = JavaKeywordConstants.SHELF;
			// Interior height: 11 for two floors, 6 for one. The fill goes up to i - 1, so y spans
			// 0..10 or 0..5, matching the box height from createPiece.
			int i = 11;
			if (!this.hasUpperFloor) {
				i = 6;
			}

			this.fillBox(world, chunkBox, 0, 0, 0, 13, i - 1, 14, true, random, StructurePieces.defaultBlockPicker());
			this.placeDoor(world, random, chunkBox, this.entryDoor, 4, 1, 0);
			// Cobwebs are placed at chance 0.07 across x 2..11, y 1..4, z 1..13.
			this.fillChance(world, chunkBox, random, 0.07F, 2, 1, 1, 11, 4, 13, JavaKeywordConstants.COBWEB, JavaKeywordConstants.COBWEB, false);

			int j;
			int k;
			for (j = 1; j <= 13; ++j) {
				// True for j = 1, 5, 9, 13. Each side wall therefore repeats one pillar column
				// with torches followed by three shelf columns.
				if ((j - 1) % 4 == 0) {
					this.fillBlocks(world, chunkBox, 1, 1, j, 1, 4, j, pillarBlock, pillarBlock, false);
					this.fillBlocks(world, chunkBox, 12, 1, j, 12, 4, j, pillarBlock, pillarBlock, false);
					this.placeBlock(world, JavaKeywordConstants.TORCH, 0, 2, 3, j, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.TORCH, 0, 11, 3, j, chunkBox);
					if (this.hasUpperFloor) {
						this.fillBlocks(world, chunkBox, 1, 6, j, 1, 9, j, pillarBlock, pillarBlock, false);
						this.fillBlocks(world, chunkBox, 12, 6, j, 12, 9, j, pillarBlock, pillarBlock, false);
					}
				} else {
					this.fillBlocks(world, chunkBox, 1, 1, j, 1, 4, j, shelfBlock, shelfBlock, false);
					this.fillBlocks(world, chunkBox, 12, 1, j, 12, 4, j, shelfBlock, shelfBlock, false);
					if (this.hasUpperFloor) {
						this.fillBlocks(world, chunkBox, 1, 6, j, 1, 9, j, shelfBlock, shelfBlock, false);
						this.fillBlocks(world, chunkBox, 12, 6, j, 12, 9, j, shelfBlock, shelfBlock, false);
					}
				}
			}

			// j takes 3, 5, 7, 9, 11: five rows of three 2-wide shelf segments at x 3..4, 6..7 and
			// 9..10.
			for (j = 3; j < 12; j += 2) {
				this.fillBlocks(world, chunkBox, 3, 1, j, 4, 3, j, shelfBlock, shelfBlock, false);
				this.fillBlocks(world, chunkBox, 6, 1, j, 7, 3, j, shelfBlock, shelfBlock, false);
				this.fillBlocks(world, chunkBox, 9, 1, j, 10, 3, j, shelfBlock, shelfBlock, false);
			}

			if (this.hasUpperFloor) {
				// The upper floor at y=5 leaves an opening at x 4..9, z 3..11. The three single
				// blocks below then close its corner cells (9,11), (8,11) and (9,10).
				this.fillBlocks(world, chunkBox, 1, 5, 1, 3, 5, 13, JavaKeywordConstants.BRICKS, JavaKeywordConstants.BRICKS, false);
				this.fillBlocks(world, chunkBox, 10, 5, 1, 12, 5, 13, JavaKeywordConstants.BRICKS, JavaKeywordConstants.BRICKS, false);
				this.fillBlocks(world, chunkBox, 4, 5, 1, 9, 5, 2, JavaKeywordConstants.BRICKS, JavaKeywordConstants.BRICKS, false);
				this.fillBlocks(world, chunkBox, 4, 5, 12, 9, 5, 13, JavaKeywordConstants.BRICKS, JavaKeywordConstants.BRICKS, false);
				this.placeBlock(world, JavaKeywordConstants.BRICKS, 0, 9, 5, 11, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.BRICKS, 0, 8, 5, 11, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.BRICKS, 0, 9, 5, 10, chunkBox);
				this.fillBlocks(world, chunkBox, 3, 6, 2, 3, 6, 12, JavaKeywordConstants.RAILING, JavaKeywordConstants.RAILING, false);
				this.fillBlocks(world, chunkBox, 10, 6, 2, 10, 6, 10, JavaKeywordConstants.RAILING, JavaKeywordConstants.RAILING, false);
				this.fillBlocks(world, chunkBox, 4, 6, 2, 9, 6, 2, JavaKeywordConstants.RAILING, JavaKeywordConstants.RAILING, false);
				this.fillBlocks(world, chunkBox, 4, 6, 12, 8, 6, 12, JavaKeywordConstants.RAILING, JavaKeywordConstants.RAILING, false);
				this.placeBlock(world, JavaKeywordConstants.RAILING, 0, 9, 6, 11, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.RAILING, 0, 8, 6, 11, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.RAILING, 0, 9, 6, 10, chunkBox);
				// Chosen once, so the seven climbable blocks at x=10, z=13, y 1..7 share one
				// metadata value.
				int climbMeta = pickVariant(JavaKeywordConstants.CLIMBABLE, 3);
				this.placeBlock(world, JavaKeywordConstants.CLIMBABLE, climbMeta, 10, 1, 13, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.CLIMBABLE, climbMeta, 10, 2, 13, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.CLIMBABLE, climbMeta, 10, 3, 13, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.CLIMBABLE, climbMeta, 10, 4, 13, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.CLIMBABLE, climbMeta, 10, 5, 13, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.CLIMBABLE, climbMeta, 10, 6, 13, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.CLIMBABLE, climbMeta, 10, 7, 13, chunkBox);
				// k=7 and l=7 centre the hanging group on x 6..7, z=7. Railings fill y 7..9 there
				// plus a cross at y=7, and the six torches sit at y=8 directly above the cross's
				// outer railings.
				k = 7;
				int l = 7;
				this.placeBlock(world, JavaKeywordConstants.RAILING, 0, k - 1, 9, l, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.RAILING, 0, k, 9, l, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.RAILING, 0, k - 1, 8, l, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.RAILING, 0, k, 8, l, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.RAILING, 0, k - 1, 7, l, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.RAILING, 0, k, 7, l, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.RAILING, 0, k - 2, 7, l, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.RAILING, 0, k + 1, 7, l, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.RAILING, 0, k - 1, 7, l - 1, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.RAILING, 0, k - 1, 7, l + 1, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.RAILING, 0, k, 7, l - 1, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.RAILING, 0, k, 7, l + 1, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.TORCH, 0, k - 2, 8, l, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.TORCH, 0, k + 1, 8, l, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.TORCH, 0, k - 1, 8, l - 1, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.TORCH, 0, k - 1, 8, l + 1, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.TORCH, 0, k, 8, l - 1, chunkBox);
				this.placeBlock(world, JavaKeywordConstants.TORCH, 0, k, 8, l + 1, chunkBox);
			}

			// Loot at local (3, 3, 5). The last argument, 1 + nextInt(4), ranges over 1..4.
			this.placeLoot(world, chunkBox, random, 3, 3, 5, WeightedRange.pick(LOOT_TABLE, KeywordTokens.RANDOM_ITEMS.pickRange(random, 1, 5, 2)), 1 + random.nextInt(4));
			if (this.hasUpperFloor) {
				// Only with the upper floor: a glass pane at (12, 9, 1) with a second loot spot
				// directly below it at (12, 8, 1).
				this.placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 12, 9, 1, chunkBox);
				this.placeLoot(world, chunkBox, random, 12, 8, 1, WeightedRange.pick(LOOT_TABLE, KeywordTokens.RANDOM_ITEMS.pickRange(random, 1, 5, 2)), 1 + random.nextInt(4));
			}

			return true;
		}
	}

	@Override
	public void readAdditional(CompoundTag tag) {
		super.readAdditional(tag);
		// Restores the flag from the tag; the constructor derives it from the box instead.
		this.hasUpperFloor = tag.getBoolean(NameDecoder.unscrambleString(EMPTY));
	}

	public GalleryPiece(int genDepth, Random random, Box box, int orientation) {
		super(genDepth);
		this.orientation = orientation;
		// entryDoor comes from pickTheme(random) and is later drawn at (4, 1, 0) in generate.
		this.entryDoor = pickTheme(random);
		this.boundingBox = box;
		// An 11-high box from createPiece gives true, a 6-high box gives false, provided sizeY
		// reports the height passed to Box.orient.
		this.hasUpperFloor = box.sizeY() > 6;
	}

	@Override
	public void addAdditional(CompoundTag tag) {
		super.addAdditional(tag);
		tag.putBoolean(LabelDecoder.decodeString(EMPTY), this.hasUpperFloor);
	}

	// tries the tall variant first, then the single-floor one
	public static GalleryPiece createPiece(List pieces, Random random, int i, int j, int k, int l, int m) {
		// If the 14x11x15 box fails, the && evaluates its right side, which reassigns bounds to a
		// 14x6x15 box and tests it. If the tall box fits, the right side is skipped and the tall
		// box is kept. Null is returned only when both fail.
		Box bounds = Box.orient(i, j, k, -4, -1, 0, 14, 11, 15, l);
		if ((!isValidBox(bounds) || StructurePiece.findIntersecting(pieces, bounds) != null)
				&& (!isValidBox(bounds = Box.orient(i, j, k, -4, -1, 0, 14, 6, 15, l)) || StructurePiece.findIntersecting(pieces, bounds) != null)) {
			return null;
		} else {
			return new GalleryPiece(m, random, bounds, l);
		}
	}

	public GalleryPiece() {
	}
}
