/*
 * Builds a 5x5x7 passage room with doors at both ends, a slab row, TABLE blocks with metadata 5,
 * and one loot spot. The loot is placed at most once, guarded by the placed flag, which
 * addAdditional saves and readAdditional restores. postProcess continues the structure through the
 * passage at (1, 1).
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class HallwayPiece extends StructurePiece {
	/**
	 * Eighteen entries, used by the single placeLoot call in generate.
	 */
	private static final WeightedRange[] LOOT_TABLE = {
			new WeightedRange(KeywordTokens.ENDER_PEARL, 0, 1, 1, 10),
			new WeightedRange(KeywordTokens.DIAMOND, 0, 1, 3, 3),
			new WeightedRange(KeywordTokens.IRON_INGOT, 0, 1, 5, 10),
			new WeightedRange(KeywordTokens.GOLD_INGOT, 0, 1, 3, 5),
			new WeightedRange(KeywordTokens.REDSTONE, 0, 4, 9, 5), new WeightedRange(KeywordTokens.BREAD, 0, 1, 3, 15),
			new WeightedRange(KeywordTokens.APPLE, 0, 1, 3, 15), new WeightedRange(KeywordTokens.IRON_PICKAXE, 0, 1, 1, 5),
			new WeightedRange(KeywordTokens.IRON_SWORD, 0, 1, 1, 5), new WeightedRange(KeywordTokens.IRON_CHESTPLATE, 0, 1, 1, 5),
			new WeightedRange(KeywordTokens.IRON_HELMET, 0, 1, 1, 5), new WeightedRange(KeywordTokens.IRON_LEGGINGS, 0, 1, 1, 5),
			new WeightedRange(KeywordTokens.IRON_BOOTS, 0, 1, 1, 5),
			new WeightedRange(KeywordTokens.GOLDEN_APPLE, 0, 1, 1, 1), new WeightedRange(KeywordTokens.SADDLE, 0, 1, 1, 1),
			new WeightedRange(KeywordTokens.IRON_HORSE_ARMOR, 0, 1, 1, 1),
			new WeightedRange(KeywordTokens.GOLDEN_HORSE_ARMOR, 0, 1, 1, 1),
			new WeightedRange(KeywordTokens.DIAMOND_HORSE_ARMOR, 0, 1, 1, 1)
	};
	private static final String EMPTY = "";

	/**
	 * Set when the loot has been placed, so a later generate call with another chunkBox does not
	 * place it again.
	 */
	private boolean placed;

	@Override
	public void readAdditional(CompoundTag tag) {
		super.readAdditional(tag);
		this.placed = tag.getBoolean(StringDecoder.decodeString(EMPTY));
	}

	public HallwayPiece() {
	}

	public HallwayPiece(int genDepth, Random random, Box box, int orientation) {
		super(genDepth);
		this.orientation = orientation;
		// entryDoor comes from pickTheme(random) and is drawn at (1, 1, 0).
		this.entryDoor = pickTheme(random);
		this.boundingBox = box;
	}

	@Override
	public void postProcess(StructurePiece start, List list, Random random) {
		this.postProcessPassage((StructureWorld) start, list, random, 1, 1);
	}

	@Override
	public void addAdditional(CompoundTag tag) {
		super.addAdditional(tag);
		tag.putBoolean(KeyDecoder.decodeString(EMPTY), this.placed);
	}

	public static HallwayPiece createPiece(List pieces, Random random, int i, int j, int k, int l, int m) {
		// Offset (-1, -1, 0), size 5x5x7.
		Box bounds = Box.orient(i, j, k, -1, -1, 0, 5, 5, 7, l);
		return isValidBox(bounds) && StructurePiece.findIntersecting(pieces, bounds) == null
				? new HallwayPiece(m, random, bounds, l)
				: null;
	}

	@Override
	public boolean generate(World2 world, Random random,  Box chunkBox) {
		if (isBlocked(world, chunkBox)) {
			return false;
		} else {
			// Local 0..4, 0..4, 0..6 covers the full box.
			this.fillBox(world, chunkBox, 0, 0, 0, 4, 4, 6, true, random, StructurePieces.defaultBlockPicker());
			this.placeDoor(world, random, chunkBox, this.entryDoor, 1, 1, 0);
			this.placeDoor(world, random, chunkBox, DoorType.OPEN, 1, 1, 6);
			this.fillBlocks(world, chunkBox, 3, 1, 2, 3, 1, 4, JavaKeywordConstants.OAK_SLAB, JavaKeywordConstants.OAK_SLAB, false);
			// TABLE with metadata 5 at (3,1,1), (3,1,5), (3,2,2) and (3,2,4) around the slab row
			// at x=3, z 2..4. The loop adds x=2, z 2..4.
			this.placeBlock(world, JavaKeywordConstants.TABLE, 5, 3, 1, 1, chunkBox);
			this.placeBlock(world, JavaKeywordConstants.TABLE, 5, 3, 1, 5, chunkBox);
			this.placeBlock(world, JavaKeywordConstants.TABLE, 5, 3, 2, 2, chunkBox);
			this.placeBlock(world, JavaKeywordConstants.TABLE, 5, 3, 2, 4, chunkBox);

			for (int i = 2; i <= 4; ++i) {
				this.placeBlock(world, JavaKeywordConstants.TABLE, 5, 2, 1, i, chunkBox);
			}

			if (!this.placed) {
				// Takes the same local arguments as the placeLoot call below, (3, 2, 3). The
				// contains test on the result decides which chunkBox places the loot.
				int i = randomY(2);
				int j = randomX(3, 3);
				int k = randomZ(3, 3);
				if (chunkBox.contains(j, i, k)) {
					this.placed = true;
					// placed is set before placeLoot. The count 2 + nextInt(2) is 2 or 3.
					this.placeLoot(world, chunkBox, random, 3, 2, 3, WeightedRange.pick(LOOT_TABLE, KeywordTokens.RANDOM_ITEMS.pick(random)), 2 + random.nextInt(2));
				}
			}

			return true;
		}
	}
}
