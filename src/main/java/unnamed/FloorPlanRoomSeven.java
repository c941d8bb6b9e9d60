/*
 * Builds a 7 by 11 by 7 enclosed room with an interior stair and an upper platform. createPiece
 * orients and checks the box, and the constructor keeps it with its orientation. generate fills
 * the floor, clears the interior, walls it in and adds windows, the stair and the platform.
 * populate requests one further connection.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class FloorPlanRoomSeven extends RoomPieceBase
{

	private static final String EMPTY = "";

	public FloorPlanRoomSeven()
	{
	}

	@Override
	public void populate(StructurePiece structurepiece, List list, Random random)
	{
		placeDoorTwo((RoomPieceBase)structurepiece, list, random, 6, 2, false);
	}

	public static FloorPlanRoomSeven createPiece(List list, Random random, int i, int j, int k, int depth, int pathSectionPos)
	{
		Box boundingBox = Box.orient(i, j, k, -2, 0, 0, 7, 11, 7, depth);
		if (!isValid(boundingBox) || StructurePiece.findOverlap(list, boundingBox) != null)
		{
			return null;
		} else
		{
			return new FloorPlanRoomSeven(pathSectionPos, random, boundingBox, depth);
		}
	}

	/**
	 * The depth argument is stored as the piece's orientation.
	 */
	public FloorPlanRoomSeven(int placementPos, Random random, Box boundingBox, int depth)
	{
		super(placementPos);
		this.orientation = depth;
		this.boundingBox = boundingBox;
	}

	@Override
	public boolean generate(World2 world, Random random, Box notSide)
	{
		fillWithBlocks(world, notSide, 0, 0, 0, 6, 1, 6, Block.BASE, Block.BASE, false);
		// This clears x and z 0 to 6 from y 2 to 10, but the wall fills that follow reach only y
		// 8, so y 9 and 10 stay open above them.
		fillWithBlocks(world, notSide, 0, 2, 0, 6, 10, 6, Block.ACCENT, Block.ACCENT, false);
		fillWithBlocks(world, notSide, 0, 2, 0, 1, 8, 0, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 5, 2, 0, 6, 8, 0, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 0, 2, 1, 0, 8, 6, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 6, 2, 1, 6, 8, 6, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 1, 2, 6, 5, 8, 6, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 0, 3, 2, 0, 5, 4, Block.TRIM, Block.TRIM, false);
		fillWithBlocks(world, notSide, 6, 3, 2, 6, 5, 2, Block.TRIM, Block.TRIM, false);
		fillWithBlocks(world, notSide, 6, 3, 4, 6, 5, 4, Block.TRIM, Block.TRIM, false);
		// Along z 5 the stair climbs toward x 1: one block at x 5, then columns topping out at y
		// 3, 4, 5 and 6 for x 4 down to 1, meeting the platform laid at y 7.
		placeBlock(world, Block.BASE, 0, 5, 2, 5, notSide);
		fillWithBlocks(world, notSide, 4, 2, 5, 4, 3, 5, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 3, 2, 5, 3, 4, 5, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 2, 2, 5, 2, 5, 5, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 1, 2, 5, 1, 6, 5, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 1, 7, 1, 5, 7, 4, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 6, 8, 2, 6, 8, 4, Block.ACCENT, Block.ACCENT, false);
		fillWithBlocks(world, notSide, 2, 6, 0, 4, 8, 0, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 2, 5, 0, 4, 5, 0, Block.TRIM, Block.TRIM, false);
		// A support column goes under every one of the 7 by 7 floor cells.
		for (int i = 0; i <= 6; i++)
		{
			for (int j = 0; j <= 6; j++)
			{
				fillSupport(world, Block.BASE, 0, i, -1, j, notSide);
			}
		}

		return true;
	}
}
