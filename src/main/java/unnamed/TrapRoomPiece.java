/*
 * Builds an 11x7x11 room with an entry door and three windows, then one interior layout chosen by
 * variant. The constructor draws variant from 0..4, addAdditional stores it and readAdditional
 * restores it. Only 0, 1 and 2 have a case: 0 makes a torch-lit column ringed by TABLE blocks, 1 a
 * slab ring around a capped column, and 2 a trimmed gallery with a brick ceiling layer, climbable
 * blocks and loot. postProcess adds a passage, a door and a wing every time.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class TrapRoomPiece extends StructurePiece {

	private static final String EMPTY = "";
	/**
	 * Used only by the placeLoot call in variant 2.
	 */
	private static final WeightedRange[] LOOT_TABLE = {
			new WeightedRange(KeywordTokens.IRON_INGOT, 0, 1, 5, 10),
			new WeightedRange(KeywordTokens.GOLD_INGOT, 0, 1, 3, 5),
			new WeightedRange(KeywordTokens.REDSTONE, 0, 4, 9, 5),
			new WeightedRange(KeywordTokens.COAL, 0, 3, 8, 10),
			new WeightedRange(KeywordTokens.BREAD, 0, 1, 3, 15),
			new WeightedRange(KeywordTokens.APPLE, 0, 1, 3, 15),
			new WeightedRange(KeywordTokens.IRON_PICKAXE, 0, 1, 1, 1)
	};

	/**
	 * From the constructor it is in 0..4. Values 3 and 4, or any other value read from a tag,
	 * match no case, so only the shell, door and windows are built.
	 */
	public int variant;

	public TrapRoomPiece() {
	}

	@Override
	public boolean generate(World2 world, Random random, Box chunkBox) {
		if (this.isBlocked(world, chunkBox)) {
			return false;
		} else {
			// Local 0..10, 0..6, 0..10 covers the full box.
			this.fillBox(world, chunkBox, 0, 0, 0, 10, 6, 10, true, random, StructurePieces.defaultBlockPicker());
			this.placeDoor(world, random, chunkBox, this.entryDoor, 4, 1, 0);
			// Windows at y 1..3: back wall z=10 at x 4..6, and side walls x=0 and x=10 at z 4..6.
			this.fillBlocks(world, chunkBox, 4, 1, 10, 6, 3, 10, JavaKeywordConstants.GLASS_PANE, JavaKeywordConstants.GLASS_PANE, false);
			this.fillBlocks(world, chunkBox, 0, 1, 4, 0, 3, 6, JavaKeywordConstants.GLASS_PANE, JavaKeywordConstants.GLASS_PANE, false);
			this.fillBlocks(world, chunkBox, 10, 1, 4, 10, 3, 6, JavaKeywordConstants.GLASS_PANE, JavaKeywordConstants.GLASS_PANE, false);
			byte b;
			switch (this.variant) {
				case 0:
					// Slab column at (5, 1..3, 5), torches on its four sides at y=3, and TABLE on
					// the eight cells of x 4..6, z 4..6 around it at y=1.
					this.placeBlock(world, JavaKeywordConstants.OAK_SLAB, 0, 5, 1, 5, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.OAK_SLAB, 0, 5, 2, 5, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.OAK_SLAB, 0, 5, 3, 5, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.TORCH, 0, 4, 3, 5, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.TORCH, 0, 6, 3, 5, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.TORCH, 0, 5, 3, 4, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.TORCH, 0, 5, 3, 6, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.TABLE, 0, 4, 1, 4, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.TABLE, 0, 4, 1, 5, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.TABLE, 0, 4, 1, 6, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.TABLE, 0, 6, 1, 4, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.TABLE, 0, 6, 1, 5, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.TABLE, 0, 6, 1, 6, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.TABLE, 0, 5, 1, 4, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.TABLE, 0, 5, 1, 6, chunkBox);
					break;
				case 1:
					// b runs 0..4 and traces the square x 3..7, z 3..7 at y=1. Each corner cell is
					// written twice, by two of the four calls.
					for (b = 0; b < 5; ++b) {
						this.placeBlock(world, JavaKeywordConstants.OAK_SLAB, 0, 3, 1, 3 + b, chunkBox);
						this.placeBlock(world, JavaKeywordConstants.OAK_SLAB, 0, 7, 1, 3 + b, chunkBox);
						this.placeBlock(world, JavaKeywordConstants.OAK_SLAB, 0, 3 + b, 1, 3, chunkBox);
						this.placeBlock(world, JavaKeywordConstants.OAK_SLAB, 0, 3 + b, 1, 7, chunkBox);
					}

					// Centre column of slabs at y 1..3, capped by PILLAR_TOP at y=4.
					this.placeBlock(world, JavaKeywordConstants.OAK_SLAB, 0, 5, 1, 5, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.OAK_SLAB, 0, 5, 2, 5, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.OAK_SLAB, 0, 5, 3, 5, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.PILLAR_TOP, 0, 5, 4, 5, chunkBox);
					break;
				case 2:
					// The two loops trace a TRIM ring at y=3 along x=1, x=9, z=1 and z=9, each
					// over 1..9.
					for (b = 1; b <= 9; ++b) {
						this.placeBlock(world, JavaKeywordConstants.TRIM, 0, 1, 3, b, chunkBox);
						this.placeBlock(world, JavaKeywordConstants.TRIM, 0, 9, 3, b, chunkBox);
					}

					for (b = 1; b <= 9; ++b) {
						this.placeBlock(world, JavaKeywordConstants.TRIM, 0, b, 3, 1, chunkBox);
						this.placeBlock(world, JavaKeywordConstants.TRIM, 0, b, 3, 9, chunkBox);
					}

					// TRIM on the four sides of the centre cell, at y=1 and y=3.
					this.placeBlock(world, JavaKeywordConstants.TRIM, 0, 5, 1, 4, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.TRIM, 0, 5, 1, 6, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.TRIM, 0, 5, 3, 4, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.TRIM, 0, 5, 3, 6, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.TRIM, 0, 4, 1, 5, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.TRIM, 0, 6, 1, 5, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.TRIM, 0, 4, 3, 5, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.TRIM, 0, 6, 3, 5, chunkBox);

					int i;
					// Corner posts at (4,4), (6,4), (4,6) and (6,6), rising y 1..3.
					for (i = 1; i <= 3; ++i) {
						this.placeBlock(world, JavaKeywordConstants.TRIM, 0, 4, i, 4, chunkBox);
						this.placeBlock(world, JavaKeywordConstants.TRIM, 0, 6, i, 4, chunkBox);
						this.placeBlock(world, JavaKeywordConstants.TRIM, 0, 4, i, 6, chunkBox);
						this.placeBlock(world, JavaKeywordConstants.TRIM, 0, 6, i, 6, chunkBox);
					}

					this.placeBlock(world, JavaKeywordConstants.TORCH, 0, 5, 3, 5, chunkBox);

					// i runs 2..8 over a BRICKS layer at y=3. Columns x 2..3 and 7..8 always get
					// bricks, but x 4..6 only for i ≤ 3 or i ≥ 7, which leaves x 4..6, z 4..6 open
					// for the trim, posts and torch.
					for (i = 2; i <= 8; ++i) {
						this.placeBlock(world, JavaKeywordConstants.BRICKS, 0, 2, 3, i, chunkBox);
						this.placeBlock(world, JavaKeywordConstants.BRICKS, 0, 3, 3, i, chunkBox);
						if (i <= 3 || i >= 7) {
							this.placeBlock(world, JavaKeywordConstants.BRICKS, 0, 4, 3, i, chunkBox);
							this.placeBlock(world, JavaKeywordConstants.BRICKS, 0, 5, 3, i, chunkBox);
							this.placeBlock(world, JavaKeywordConstants.BRICKS, 0, 6, 3, i, chunkBox);
						}

						this.placeBlock(world, JavaKeywordConstants.BRICKS, 0, 7, 3, i, chunkBox);
						this.placeBlock(world, JavaKeywordConstants.BRICKS, 0, 8, 3, i, chunkBox);
					}

					// Climbable blocks at x=9, z=3, y 1..3, each with its own pickVariant call.
					this.placeBlock(world, JavaKeywordConstants.CLIMBABLE, pickVariant(JavaKeywordConstants.CLIMBABLE, 4), 9, 1, 3, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.CLIMBABLE, pickVariant(JavaKeywordConstants.CLIMBABLE, 4), 9, 2, 3, chunkBox);
					this.placeBlock(world, JavaKeywordConstants.CLIMBABLE, pickVariant(JavaKeywordConstants.CLIMBABLE, 4), 9, 3, 3, chunkBox);
					// Loot at (3, 4, 8), one above the brick layer, since x=3 always gets bricks
					// at y=3. The count 1 + nextInt(4) is 1..4.
					this.placeLoot(world, chunkBox, random, 3, 4, 8, WeightedRange.pick(LOOT_TABLE, KeywordTokens.RANDOM_ITEMS.pick(random)), 1 + random.nextInt(4));
			}

			return true;
		}
	}

	@Override
	public void postProcess(StructurePiece start, List list, Random random) {
		// A passage at (4, 1), then a door and a wing, both at (1, 4).
		this.postProcessPassage((StructureWorld) start, list, random, 4, 1);
		this.postProcessDoor((StructureWorld) start, list, random, 1, 4);
		this.postProcessWing((StructureWorld) start, list, random, 1, 4);
	}

	@Override
	public void addAdditional(CompoundTag tag) {
		super.addAdditional(tag);
		tag.putInt(TextDecoder.decodeString(EMPTY), this.variant);
	}

	public TrapRoomPiece(int genDepth, Random random, Box box, int orientation) {
		super(genDepth);
		this.orientation = orientation;
		this.entryDoor = pickTheme(random);
		this.boundingBox = box;
		// nextInt(5) gives 0..4, so two of the five values build no interior.
		this.variant = random.nextInt(5);
	}

	@Override
	public void readAdditional(CompoundTag tag) {
		super.readAdditional(tag);
		this.variant = tag.getInt(TokenDecoder.decodeString(EMPTY));
	}

	public static TrapRoomPiece createPiece(List pieces, Random random, int i, int j, int k, int l, int m) {
		// Offset (-4, -1, 0), size 11x7x11; the constructor gets m as genDepth and l as
		// orientation.
		Box bounds = Box.orient(i, j, k, -4, -1, 0, 11, 7, 11, l);
		return isValidBox(bounds) && StructurePiece.findIntersecting(pieces, bounds) == null
				? new TrapRoomPiece(m, random, bounds, l)
				: null;
	}
}
