/*
 * Builds a small furnished stone-and-plank house on the terrain and then spawns villagers in it.
 * The piece keeps no state of its own beyond the base class, so its constructor only stores
 * orientation and bounds, and create checks a 9 by 9 by 6 oriented box for space and overlap
 * before making one. generate settles the piece once to the average ground height. It then builds
 * the floor and ceiling, a stepped stair roof, cobblestone corners with plank walls, windows,
 * furniture and a door with an optional outside step. After that it fills the foundation and adds
 * villagers.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class StructureRoomPiece extends StructurePiece
{
	private static final String unusedText = "";

	public StructureRoomPiece(StructureLevel level, int type, Random random, Box box, int orientation)
	{
		super(level, type);
		this.orientation = orientation;
		boundingBox = box;
	}

	public StructureRoomPiece()
	{
	}

	public static StructureRoomPiece create(StructureLevel level, List pieces, Random random, int x, int y, int z, int orientation, int type)
	{
		Box box = Box.orient(x, y, z, 0, 0, 0, 9, 9, 6, orientation);
		return canPlaceBox(box) && StructurePiece.findIntersecting(pieces, box) == null ? new StructureRoomPiece(level, type, random, box, orientation) : null;
	}

	@Override
	public boolean generate(World2 world, Random random, Box box)
	{
		// A negative groundLevel marks an unsettled piece, so the height adjustment happens only
		// on the first generate call.
		if (groundLevel < 0)
		{
			groundLevel = getAverageGroundLevel(world, box);

			if (groundLevel < 0)
			{
				// With no ground height nothing is built, but generate still returns true.
				return true;
			}

			// Move the piece so that it rests on the average ground level
			boundingBox.translate(0, groundLevel - boundingBox.maxY + 9 - 1, 0);
		}

		// Hollows out the interior at x 1-7, y 1-5, z 1-4 before any walls or fittings are placed.
		fillWithBlocks(world, box, 1, 1, 1, 7, 5, 4, JavaKeywordConstants.AIR, JavaKeywordConstants.AIR, false);
		fillWithBlocks(world, box, 0, 0, 0, 8, 0, 5, JavaKeywordConstants.COBBLESTONE, JavaKeywordConstants.COBBLESTONE, false);
		fillWithBlocks(world, box, 0, 5, 0, 8, 5, 5, JavaKeywordConstants.COBBLESTONE, JavaKeywordConstants.COBBLESTONE, false);
		// The cobblestone layers at y 6 (z 1-4) and y 7 (z 2-3) fill the space under the sloping
		// stairs.
		fillWithBlocks(world, box, 0, 6, 1, 8, 6, 4, JavaKeywordConstants.COBBLESTONE, JavaKeywordConstants.COBBLESTONE, false);
		fillWithBlocks(world, box, 0, 7, 2, 8, 7, 3, JavaKeywordConstants.COBBLESTONE, JavaKeywordConstants.COBBLESTONE, false);
		int i;
		int j;
		int k;
		int oldMeta;

		oldMeta = getOrientedMeta(JavaKeywordConstants.OAK_STAIRS, 3);
		k = getOrientedMeta(JavaKeywordConstants.OAK_STAIRS, 2);
		// Each step j puts stairs at height 6 + j on both sides, at z = j and z = 5 - j, so the
		// two slopes climb toward each other. At j = -1 they sit at y 5, z -1 and z 6, one block
		// beyond the walls; at j = 2 they meet at y 8, z 2 and z 3.
		for (j = -1; j <= 2; ++j)
		{
			for (i = 0; i <= 8; ++i)
			{
				placeBlock(world, JavaKeywordConstants.OAK_STAIRS, oldMeta, i, 6 + j, j, box);

				placeBlock(world, JavaKeywordConstants.OAK_STAIRS, k, i, 6 + j, 5 - j, box);
			}
		}

		fillWithBlocks(world, box, 0, 1, 0, 0, 1, 5, JavaKeywordConstants.COBBLESTONE, JavaKeywordConstants.COBBLESTONE, false);
		fillWithBlocks(world, box, 1, 1, 5, 8, 1, 5, JavaKeywordConstants.COBBLESTONE, JavaKeywordConstants.COBBLESTONE, false);
		fillWithBlocks(world, box, 8, 1, 0, 8, 1, 4, JavaKeywordConstants.COBBLESTONE, JavaKeywordConstants.COBBLESTONE, false);
		// Starts at x 2 so the opening at x 1, z 0 stays free for the door.
		fillWithBlocks(world, box, 2, 1, 0, 7, 1, 0, JavaKeywordConstants.COBBLESTONE, JavaKeywordConstants.COBBLESTONE, false);
		fillWithBlocks(world, box, 0, 2, 0, 0, 4, 0, JavaKeywordConstants.COBBLESTONE, JavaKeywordConstants.COBBLESTONE, false);
		fillWithBlocks(world, box, 0, 2, 5, 0, 4, 5, JavaKeywordConstants.COBBLESTONE, JavaKeywordConstants.COBBLESTONE, false);
		fillWithBlocks(world, box, 8, 2, 5, 8, 4, 5, JavaKeywordConstants.COBBLESTONE, JavaKeywordConstants.COBBLESTONE, false);
		fillWithBlocks(world, box, 8, 2, 0, 8, 4, 0, JavaKeywordConstants.COBBLESTONE, JavaKeywordConstants.COBBLESTONE, false);
		fillWithBlocks(world, box, 0, 2, 1, 0, 4, 4, JavaKeywordConstants.PLANKS, JavaKeywordConstants.PLANKS, false);
		fillWithBlocks(world, box, 1, 2, 5, 7, 4, 5, JavaKeywordConstants.PLANKS, JavaKeywordConstants.PLANKS, false);
		fillWithBlocks(world, box, 8, 2, 1, 8, 4, 4, JavaKeywordConstants.PLANKS, JavaKeywordConstants.PLANKS, false);
		// This plank wall also covers x 1, y 2, z 0; that block is cleared again just before the
		// door is placed.
		fillWithBlocks(world, box, 1, 2, 0, 7, 4, 0, JavaKeywordConstants.PLANKS, JavaKeywordConstants.PLANKS, false);
		// Windows are two-by-two panes on the front and both side walls, plus four single panes at
		// y 2 on the back wall, skipping x 4.
		placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 4, 2, 0, box);
		placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 5, 2, 0, box);
		placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 6, 2, 0, box);
		placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 4, 3, 0, box);
		placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 5, 3, 0, box);
		placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 6, 3, 0, box);
		placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 0, 2, 2, box);
		placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 0, 2, 3, box);
		placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 0, 3, 2, box);
		placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 0, 3, 3, box);
		placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 8, 2, 2, box);
		placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 8, 2, 3, box);
		placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 8, 3, 2, box);
		placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 8, 3, 3, box);
		placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 2, 2, 5, box);
		placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 3, 2, 5, box);
		placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 5, 2, 5, box);
		placeBlock(world, JavaKeywordConstants.GLASS_PANE, 0, 6, 2, 5, box);
		fillWithBlocks(world, box, 1, 4, 1, 7, 4, 1, JavaKeywordConstants.PLANKS, JavaKeywordConstants.PLANKS, false);
		fillWithBlocks(world, box, 1, 4, 4, 7, 4, 4, JavaKeywordConstants.PLANKS, JavaKeywordConstants.PLANKS, false);
		// Bookshelves at y 3 sit on the back wall under the plank shelf at y 4.
		fillWithBlocks(world, box, 1, 3, 4, 7, 3, 4, JavaKeywordConstants.BOOKSHELF, JavaKeywordConstants.BOOKSHELF, false);
		// A plank block and one stair at x 7 together with stairs from x 3 to 6 along z 4 make the
		// seating. Each fence topped by a pressure plate stands in front of it as a table.
		placeBlock(world, JavaKeywordConstants.PLANKS, 0, 7, 1, 4, box);
		placeBlock(world, JavaKeywordConstants.OAK_STAIRS, getOrientedMeta(JavaKeywordConstants.OAK_STAIRS, 0), 7, 1, 3, box);
		oldMeta = getOrientedMeta(JavaKeywordConstants.OAK_STAIRS, 3);
		placeBlock(world, JavaKeywordConstants.OAK_STAIRS, oldMeta, 6, 1, 4, box);
		placeBlock(world, JavaKeywordConstants.OAK_STAIRS, oldMeta, 5, 1, 4, box);
		placeBlock(world, JavaKeywordConstants.OAK_STAIRS, oldMeta, 4, 1, 4, box);
		placeBlock(world, JavaKeywordConstants.OAK_STAIRS, oldMeta, 3, 1, 4, box);
		placeBlock(world, JavaKeywordConstants.FENCE, 0, 6, 1, 3, box);
		placeBlock(world, JavaKeywordConstants.WOODEN_PRESSURE_PLATE, 0, 6, 2, 3, box);
		placeBlock(world, JavaKeywordConstants.FENCE, 0, 4, 1, 3, box);
		placeBlock(world, JavaKeywordConstants.WOODEN_PRESSURE_PLATE, 0, 4, 2, 3, box);
		placeBlock(world, JavaKeywordConstants.CRAFTING_TABLE, 0, 7, 1, 1, box);
		// The door opening at x 1, z 0, y 1-2 is cleared to air before placeDoor runs.
		placeBlock(world, JavaKeywordConstants.AIR, 0, 1, 1, 0, box);
		placeBlock(world, JavaKeywordConstants.AIR, 0, 1, 2, 0, box);
		placeDoor(world, box, random, 1, 1, 0, getOrientedMeta(JavaKeywordConstants.WOODEN_DOOR, 1));

		// Places a stone step outside the door only where the spot in front is air at floor height
		// and has a non-air block beneath it.
		if (getBlockAt(world, 1, 0, -1, box).getMaterial() == Material2.AIR && getBlockAt(world, 1, -1, -1, box).getMaterial() != Material2.AIR)
		{
			placeBlock(world, JavaKeywordConstants.STONE_STAIRS, getOrientedMeta(JavaKeywordConstants.STONE_STAIRS, 3), 1, 0, -1, box);
		}

		// For each column of the 9 by 6 footprint, clears upward from y 9 and fills cobblestone
		// downward from y -1.
		for (i = 0; i < 6; ++i)
		{
			for (j = 0; j < 9; ++j)
			{
				clearUpwards(world, j, 9, i, box);
				fillDownwards(world, JavaKeywordConstants.COBBLESTONE, 0, j, -1, i, box);
			}
		}

		// Runs after all building so the villagers are added to the finished room.
		spawnVillagers(world, box, 2, 1, 2, 1);
		return true;
	}

	@Override
	public int getLayerCount(int layer)
	{
		// Ignores layer and returns 1 for every value.
		return 1;
	}
}
