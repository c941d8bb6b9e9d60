/*
 * Builds a sloping stair passage 5 by 14 by 10 blocks. createPiece fits an oriented box against
 * the pieces already placed, and the constructor stores that box. generate carves ten
 * cross-sections whose floor steps down and whose ceiling lowers as z grows, and populate asks for
 * one further connection.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class FloorPlanRoomNine extends RoomPieceBase
{
	private static final String EMPTY = "";

	@Override
	public void populate(StructurePiece piece, List list, Random random)
	{
		placeDoorThree((RoomPieceBase)piece, list, random, 1, 0, true);
	}

	public FloorPlanRoomNine()
	{
	}

	/**
	 * Returns null when isValid rejects the oriented box or it overlaps any piece in list, so
	 * callers must check before adding the result.
	 */
	public static FloorPlanRoomNine createPiece(List list, Random random, int i, int j, int k, int orientation, int pathSectionPos)
	{
		Box boundingBox = Box.orient(i, j, k, -1, -7, 0, 5, 14, 10, orientation);
		if (!isValid(boundingBox) || StructurePiece.findOverlap(list, boundingBox) != null)
		{
			return null;
		} else
		{
			return new FloorPlanRoomNine(pathSectionPos, random, boundingBox, orientation);
		}
	}

	public FloorPlanRoomNine(int pathSectionPos, Random random, Box childSectionBoundingBox, int orientation1)
	{
		super(pathSectionPos);
		this.orientation = orientation1;
		this.boundingBox = childSectionBoundingBox;
	}

	@Override
	public boolean generate(World2 world, Random random, Box notSide)
	{
		int i = countBlocks(Block.SPECIAL, 2);
		for (int j = 0; j <= 9; j++)
		{
			// k is the floor top and l the ceiling for each slice: j=0 gives k=7, l=13; j=6 gives
			// k=1, l=8; j=9 gives k=1, l=6. Since l is at least k+5, at least four rows of air
			// stay open.
			int k = Math.max(1, 7 - j);
			int l = Math.min(Math.max(k + 5, 14 - j), 13);
			int i1 = j;
			fillWithBlocks(world, notSide, 0, 0, j, 4, k, j, Block.BASE, Block.BASE, false);
			fillWithBlocks(world, notSide, 1, k + 1, j, 3, l - 1, j, Block.ACCENT, Block.ACCENT, false);
			// Only slices 0 to 6 get a step row at k+1; from slice 6 on, k stays at 1.
			if (j <= 6)
			{
				placeBlock(world, Block.SPECIAL, i, 1, k + 1, j, notSide);
				placeBlock(world, Block.SPECIAL, i, 2, k + 1, j, notSide);
				placeBlock(world, Block.SPECIAL, i, 3, k + 1, j, notSide);
			}
			fillWithBlocks(world, notSide, 0, l, j, 4, l, j, Block.BASE, Block.BASE, false);
			fillWithBlocks(world, notSide, 0, k + 1, j, 0, l - 1, j, Block.BASE, Block.BASE, false);
			fillWithBlocks(world, notSide, 4, k + 1, j, 4, l - 1, j, Block.BASE, Block.BASE, false);
			// Even slices get two trim rows on both side walls, starting two above the floor.
			if ((j & 1) == 0)
			{
				fillWithBlocks(world, notSide, 0, k + 2, j, 0, k + 3, j, Block.TRIM, Block.TRIM, false);
				fillWithBlocks(world, notSide, 4, k + 2, j, 4, k + 3, j, Block.TRIM, Block.TRIM, false);
			}
			for (int j1 = 0; j1 <= 4; j1++)
			{
				fillSupport(world, Block.BASE, 0, j1, -1, i1, notSide);
			}

		}

		return true;
	}
}
