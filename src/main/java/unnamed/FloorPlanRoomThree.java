/*
 * Builds a small 5 by 7 by 5 crossing room. createPiece fits the oriented box and returns null on
 * overlap. generate lays a two-high floor, clears the inside, raises four corner pillars and sets
 * a roof at y 6, and populate requests three onward connections.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class FloorPlanRoomThree extends RoomPieceBase
{

	private static final String EMPTY = "";

	public FloorPlanRoomThree()
	{
	}

	public FloorPlanRoomThree(int placementSpec, Random random, Box boundingBox, int depth)
	{
		super(placementSpec);
		this.orientation = depth;
		this.boundingBox = boundingBox;
	}

	@Override
	public boolean generate(World2 world, Random random, Box notSide)
	{
		fillWithBlocks(world, notSide, 0, 0, 0, 4, 1, 4, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 0, 2, 0, 4, 5, 4, Block.ACCENT, Block.ACCENT, false);
		// Only the four corner columns are rebuilt as wall, so every side stays open between them
		// from y 2 to 5.
		fillWithBlocks(world, notSide, 0, 2, 0, 0, 5, 0, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 4, 2, 0, 4, 5, 0, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 0, 2, 4, 0, 5, 4, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 4, 2, 4, 4, 5, 4, Block.BASE, Block.BASE, false);
		fillWithBlocks(world, notSide, 0, 6, 0, 4, 6, 4, Block.BASE, Block.BASE, false);
		for (int i = 0; i <= 4; i++)
		{
			for (int j = 0; j <= 4; j++)
			{
				// A support column goes under each of the 25 floor cells.
				fillSupport(world, Block.BASE, 0, i, -1, j, notSide);
			}
		}

		return true;
	}

	@Override
	public void populate(StructurePiece piece, List list, Random random)
	{
		placeDoorThree((RoomPieceBase)piece, list, random, 1, 0, true);
		placeDoorOne((RoomPieceBase)piece, list, random, 0, 1, true);
		placeDoorTwo((RoomPieceBase)piece, list, random, 0, 1, true);
	}

	public static FloorPlanRoomThree createPiece(List list, Random random, int i, int j, int k, int depth, int pathSectionPos)
	{
		Box childSectionBoundingBox = Box.orient(i, j, k, -1, 0, 0, 5, 7, 5, depth);
		if (!isValid(childSectionBoundingBox) || StructurePiece.findOverlap(list, childSectionBoundingBox) != null)
		{
			return null;
		} else
		{
			return new FloorPlanRoomThree(pathSectionPos, random, childSectionBoundingBox, depth);
		}
	}

}
