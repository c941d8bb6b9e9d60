/*
 * Builds a 9 by 7 by 9 room with a raised rear platform. createPiece fits the oriented box and
 * rejects overlaps, and the constructor keeps the box and orientation. generate lays the floor,
 * clears the interior and draws the walls, roof and trim. populate requests two side connections,
 * each with its own random roll.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class FloorPlanRoomOne extends RoomPieceBase
{
	private static final String EMPTY = "";

	public FloorPlanRoomOne()
	{
	}

	public FloorPlanRoomOne(int pathSectionPos, Random random, Box childSectionBoundingBox, int orientation1)
	{
		super(pathSectionPos);
		this.orientation = orientation1;
		this.boundingBox = childSectionBoundingBox;
	}

	@Override
	public boolean generate(World2 world, Random random, Box notSide)
	{
		fillWithBlocks(world, notSide, 0, 0, 0, 8, 1, 8, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 0, 2, 0, 8, 5, 8, Block.ACCENT, Block.ACCENT, false);
		fillWithBlocks(world, notSide, 0, 6, 0, 8, 6, 5, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 0, 2, 0, 2, 5, 0, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 6, 2, 0, 8, 5, 0, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 1, 3, 0, 1, 4, 0, Block.TRIM, Block.TRIM, false);
		fillWithBlocks(world, notSide, 7, 3, 0, 7, 4, 0, Block.TRIM, Block.TRIM, false);
		// A raised floor at y 2 covers z 4 to 8, and the accent fills at y 1 to 2 on z 4 then cut
		// two notches into its front edge.
		fillWithBlocks(world, notSide, 0, 2, 4, 8, 2, 8, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 1, 1, 4, 2, 2, 4, Block.ACCENT, Block.ACCENT, false);
		fillWithBlocks(world, notSide, 6, 1, 4, 7, 2, 4, Block.ACCENT, Block.ACCENT, false);
		fillWithBlocks(world, notSide, 0, 3, 8, 8, 3, 8, Block.TRIM, Block.TRIM, false);
		fillWithBlocks(world, notSide, 0, 3, 6, 0, 3, 7, Block.TRIM, Block.TRIM, false);
		fillWithBlocks(world, notSide, 8, 3, 6, 8, 3, 7, Block.TRIM, Block.TRIM, false);
		fillWithBlocks(world, notSide, 0, 3, 4, 0, 5, 5, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 8, 3, 4, 8, 5, 5, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 1, 3, 5, 2, 5, 5, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 6, 3, 5, 7, 5, 5, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 1, 4, 5, 1, 5, 5, Block.TRIM, Block.TRIM, false);
		fillWithBlocks(world, notSide, 7, 4, 5, 7, 5, 5, Block.TRIM, Block.TRIM, false);
		int i;
		int j;
		// Supports reach down only under z rows 0 to 5, across all nine x columns; rear rows 6 to
		// 8 get none.
		for (i = 0; i <= 5; i++)
		{
			for (j = 0; j <= 8; j++)
			{
				fillSupport(world, Block.BASE, 0, j, -1, i, notSide);
			}
		}
		return true;
	}

	@Override
	public void populate(StructurePiece piece, List list, Random random)
	{
		int i = 1;
		// Both door calls share this offset: 5 for orientations 1 and 2, otherwise 1.
		if (orientation == 1 || orientation == 2)
		{
			i = 5;
		}
		// Each nextInt(8) > 0 roll is true for seven of its eight values. The two rolls are drawn
		// in this order, so swapping the calls changes the sequence seen by later users of the
		// same Random.
		placeDoorOne((RoomPieceBase)piece, list, random, 0, i, random.nextInt(8) > 0);
		placeDoorTwo((RoomPieceBase)piece, list, random, 0, i, random.nextInt(8) > 0);
	}

	public static FloorPlanRoomOne createPiece(List list, Random random, int i, int j, int k, int l, int pathSectionPos)
	{
		Box childSectionBoundingBox = Box.orient(i, j, k, -3, 0, 0, 9, 7, 9, l);
		if (!isValid(childSectionBoundingBox) || StructurePiece.findOverlap(list, childSectionBoundingBox) != null)
		{
			return null;
		} else
		{
			return new FloorPlanRoomOne(pathSectionPos, random, childSectionBoundingBox, l);
		}
	}

}
