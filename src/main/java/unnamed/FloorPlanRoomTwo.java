/*
 * Builds a 5 by 7 by 5 room, walled fully at x 0 and z 4, that may hold one chest. The constructor
 * rolls hasExtra with a one-in-three chance. generate places the chest only while that flag is set
 * and the chest spot lies inside the region being built, and it clears the flag once the chest is
 * placed. writeAdditional and readAdditional carry the flag through save and load.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class FloorPlanRoomTwo extends RoomPieceBase
{

	private static final String EMPTY = "";
	private boolean hasExtra;

	public FloorPlanRoomTwo(int pathSectionPos, Random random, Box childSectionBoundingBox, int placementJ)
	{
		super(pathSectionPos);
		this.orientation = placementJ;
		this.boundingBox = childSectionBoundingBox;
		// Consumes one draw from random at construction, which shifts the sequence for any later
		// use of the same Random.
		hasExtra = random.nextInt(3) == 0;
	}

	@Override
	public void writeAdditional(CompoundTag nbttagcompound)
	{
		super.writeAdditional(nbttagcompound);
		nbttagcompound.putBoolean(ModuleManager.xorString(""), hasExtra);
	}

	public static FloorPlanRoomTwo createPiece(List list, Random random, int i, int j, int k, int orientation, int pathSectionPos)
	{
		Box childSectionBoundingBox = Box.orient(i, j, k, -1, 0, 0, 5, 7, 5, orientation);
		if (!isValid(childSectionBoundingBox) || StructurePiece.findOverlap(list, childSectionBoundingBox) != null)
		{
			return null;
		} else
		{
			return new FloorPlanRoomTwo(pathSectionPos, random, childSectionBoundingBox, orientation);
		}
	}

	public FloorPlanRoomTwo()
	{
	}

	@Override
	public boolean generate(World2 world, Random random, Box notSide)
	{
		fillWithBlocks(world, notSide, 0, 0, 0, 4, 1, 4, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 0, 2, 0, 4, 5, 4, Block.ACCENT, Block.ACCENT, false);
		fillWithBlocks(world, notSide, 0, 2, 0, 0, 5, 4, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 0, 3, 1, 0, 4, 1, Block.TRIM, Block.TRIM, false);
		fillWithBlocks(world, notSide, 0, 3, 3, 0, 4, 3, Block.TRIM, Block.TRIM, false);
		fillWithBlocks(world, notSide, 4, 2, 0, 4, 5, 0, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 1, 2, 4, 4, 5, 4, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 1, 3, 4, 1, 4, 4, Block.TRIM, Block.BASE, false);
		fillWithBlocks(world, notSide, 3, 3, 4, 3, 4, 4, Block.TRIM, Block.BASE, false);
		if (hasExtra)
		{
			int i = randomIndex(2);
			// The chest is placed only when the world position from local x 1, z 3 at height i
			// falls inside notSide; otherwise the flag stays set for a later call.
			if (notSide.contains(localToWorldX(1, 3), i, localToWorldZ(1, 3)))
			{
				// Clearing the flag before placing means a later generate call cannot add a second
				// chest.
				hasExtra = false;
				// The item count 2 + nextInt(4) ranges from 2 to 5.
				placeChest(world, notSide, random, 1, 2, 3, chestLoot, 2 + random.nextInt(4));
			}
		}
		fillWithBlocks(world, notSide, 0, 6, 0, 4, 6, 4, Block.BASE, Block.BASE, false);
		for (int i = 0; i <= 4; i++)
		{
			for (int j = 0; j <= 4; j++)
			{
				fillSupport(world, Block.BASE, 0, i, -1, j, notSide);
			}

		}

		return true;
	}

	@Override
	public void populate(StructurePiece piece, List list, Random random)
	{
		placeDoorTwo((RoomPieceBase)piece, list, random, 0, 1, true);
	}

	@Override
	public void readAdditional(CompoundTag nbttagcompound)
	{
		super.readAdditional(nbttagcompound);
		hasExtra = nbttagcompound.getBoolean(PathNavigator.unscramble(""));
	}
}
