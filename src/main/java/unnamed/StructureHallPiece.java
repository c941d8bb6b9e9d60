/*
 * Builds a crop-field piece that sits on the terrain: a 13 by 9 footprint with four pairs of
 * farmland rows, two water channels and a log border, planted with crops. The constructor picks
 * one crop per pair of rows, and writeFields/readFields save and restore those four choices as
 * registry ids. On its first generate call the piece moves itself to the average ground height. It
 * then lays the field, plants it and seals the columns above and below. create checks the oriented
 * box against the world and existing pieces before building an instance.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class StructureHallPiece extends StructurePiece
{
	private static final String unusedText = "";

	/** Block planted in the rows at x = 1 and 2. */
	private BlockState floorBlock;

	/** Block planted in the rows at x = 4 and 5. */
	private BlockState doorBlock;

	/** Block planted in the rows at x = 7 and 8. */
	private BlockState ceilingBlock;

	/** Block planted in the rows at x = 10 and 11. */
	private BlockState wallBlock;

	/**
	 * Takes orientation and box as computed by create, then draws the four crops in a fixed order,
	 * so the same Random state always gives the same crops.
	 */
	public StructureHallPiece(StructureLevel level, int type, Random random, Box box, int orientation)
	{
		super(level, type);
		this.orientation = orientation;
		boundingBox = box;
		floorBlock = randomBlock(random);
		doorBlock = randomBlock(random);
		ceilingBlock = randomBlock(random);
		wallBlock = randomBlock(random);
	}

	private BlockState randomBlock(Random random)
	{
		// Out of five equal outcomes, 0 gives carrots and 1 gives potatoes, and 2 to 4 all give
		// wheat, so wheat comes up 3 times in 5.
		switch (random.nextInt(5))
		{
		case 0:
			return JavaKeywordConstants.CARROTS;
		case 1:
			return JavaKeywordConstants.POTATOES;
		default:
			return JavaKeywordConstants.WHEAT;
		}
	}

	@Override
	public void writeFields(CompoundTag CompoundTag)
	{
		super.writeFields(CompoundTag);
		// Each crop is stored as its registry id so it can be saved as an int; readFields turns
		// the ids back into blocks with BlockState.byId.
		CompoundTag.putInt(MobAgent.decode(""), BlockState.REGISTRY.getId(floorBlock));
		CompoundTag.putInt(MobAgent.decode(""), BlockState.REGISTRY.getId(doorBlock));
		CompoundTag.putInt(MobAgent.decode(""), BlockState.REGISTRY.getId(ceilingBlock));
		CompoundTag.putInt(MobAgent.decode(""), BlockState.REGISTRY.getId(wallBlock));
	}

	@Override
	public void readFields(CompoundTag CompoundTag)
	{
		super.readFields(CompoundTag);
		// Reads the same four keys that writeFields wrote, so a reloaded piece plants the same
		// crops it had before saving.
		floorBlock = BlockState.byId(CompoundTag.getInt(MobAgent.decode("")));
		doorBlock = BlockState.byId(CompoundTag.getInt(MobAgent.decode("")));
		ceilingBlock = BlockState.byId(CompoundTag.getInt(MobAgent.decode("")));
		wallBlock = BlockState.byId(CompoundTag.getInt(MobAgent.decode("")));
	}

	@Override
	public boolean generate(World2 world, Random random, Box box)
	{
		// A negative groundLevel means the piece has not been settled yet, so the height fix runs
		// only once per piece.
		if (groundLevel < 0)
		{
			groundLevel = getAverageGroundLevel(world, box);

			if (groundLevel < 0)
			{
				// With no usable ground height the piece places nothing but still reports success.
				return true;
			}

			// Move the piece so that it rests on the average ground level
			boundingBox.translate(0, groundLevel - boundingBox.maxY + 4 - 1, 0);
		}

		// Clears y 1 to 4 over the whole footprint so the crops and the space above them start
		// empty.
		fillWithBlocks(world, box, 0, 1, 0, 12, 4, 8, JavaKeywordConstants.AIR, JavaKeywordConstants.AIR, false);
		// Farmland strips at x 1-2, 4-5, 7-8 and 10-11, each running z 1 to 7, match the rows
		// planted below.
		fillWithBlocks(world, box, 1, 0, 1, 2, 0, 7, JavaKeywordConstants.FARMLAND, JavaKeywordConstants.FARMLAND, false);
		fillWithBlocks(world, box, 4, 0, 1, 5, 0, 7, JavaKeywordConstants.FARMLAND, JavaKeywordConstants.FARMLAND, false);
		fillWithBlocks(world, box, 7, 0, 1, 8, 0, 7, JavaKeywordConstants.FARMLAND, JavaKeywordConstants.FARMLAND, false);
		fillWithBlocks(world, box, 10, 0, 1, 11, 0, 7, JavaKeywordConstants.FARMLAND, JavaKeywordConstants.FARMLAND, false);
		// Logs at x 0, 6 and 12 together with the z 0 and z 8 rows frame both halves of the field.
		fillWithBlocks(world, box, 0, 0, 0, 0, 0, 8, JavaKeywordConstants.LOG, JavaKeywordConstants.LOG, false);
		fillWithBlocks(world, box, 6, 0, 0, 6, 0, 8, JavaKeywordConstants.LOG, JavaKeywordConstants.LOG, false);
		fillWithBlocks(world, box, 12, 0, 0, 12, 0, 8, JavaKeywordConstants.LOG, JavaKeywordConstants.LOG, false);
		fillWithBlocks(world, box, 1, 0, 0, 11, 0, 0, JavaKeywordConstants.LOG, JavaKeywordConstants.LOG, false);
		fillWithBlocks(world, box, 1, 0, 8, 11, 0, 8, JavaKeywordConstants.LOG, JavaKeywordConstants.LOG, false);
		// Water at x 3 and x 9 sits between the farmland strips of each half.
		fillWithBlocks(world, box, 3, 0, 1, 3, 0, 7, JavaKeywordConstants.WATER, JavaKeywordConstants.WATER, false);
		fillWithBlocks(world, box, 9, 0, 1, 9, 0, 7, JavaKeywordConstants.WATER, JavaKeywordConstants.WATER, false);
		int i;

		// Plants each row from z 1 to 7 one block above the farmland, drawing a fresh metadata
		// value from nextIntInRange(random, 2, 7) for every block.
		for (i = 1; i <= 7; ++i)
		{
			placeBlock(world, floorBlock, MathUtil.nextIntInRange(random, 2, 7), 1, 1, i, box);
			placeBlock(world, floorBlock, MathUtil.nextIntInRange(random, 2, 7), 2, 1, i, box);
			placeBlock(world, doorBlock, MathUtil.nextIntInRange(random, 2, 7), 4, 1, i, box);
			placeBlock(world, doorBlock, MathUtil.nextIntInRange(random, 2, 7), 5, 1, i, box);
			placeBlock(world, ceilingBlock, MathUtil.nextIntInRange(random, 2, 7), 7, 1, i, box);
			placeBlock(world, ceilingBlock, MathUtil.nextIntInRange(random, 2, 7), 8, 1, i, box);
			placeBlock(world, wallBlock, MathUtil.nextIntInRange(random, 2, 7), 10, 1, i, box);
			placeBlock(world, wallBlock, MathUtil.nextIntInRange(random, 2, 7), 11, 1, i, box);
		}

		// For every column of the 13 by 9 footprint, clears upward from y 4 and fills dirt
		// downward from y -1, so the field has nothing on top and no gaps underneath.
		for (i = 0; i < 9; ++i)
		{
			for (int j = 0; j < 13; ++j)
			{
				clearUpwards(world, j, 4, i, box);
				fillDownwards(world, JavaKeywordConstants.DIRT, 0, j, -1, i, box);
			}
		}

		return true;
	}

	/**
	 * Leaves the four crop fields null until readFields assigns them.
	 */
	public StructureHallPiece()
	{
	}

	public static StructureHallPiece create(StructureLevel level, List pieces, Random random, int x, int y, int z, int orientation, int type)
	{
		// Box is 13 wide, 4 high and 9 deep, rotated by orientation; create returns null when the
		// box cannot be placed or overlaps a piece in pieces, so callers must handle null.
		Box box = Box.orient(x, y, z, 0, 0, 0, 13, 4, 9, orientation);
		return canPlaceBox(box) && StructurePiece.findIntersecting(pieces, box) == null ? new StructureHallPiece(level, type, random, box, orientation) : null;
	}
}
