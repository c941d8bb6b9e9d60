/*
 * Builds an L-shaped house piece. tryCreate sizes a 9 by 7 by 12 box for the given direction and
 * accepts it only if canBuild passes and no existing piece overlaps it. generate then writes
 * blocks in piece-local coordinates, clipped to the box it is given. The first generate call uses
 * the groundLevel field to settle the piece on the ground, and later calls reuse that height.
 * Blocks go down in layers where later placements overwrite earlier ones: interior air, then
 * floors and walls, the roof, windows and doors, and last the columns under the footprint.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class HallPiece extends StructurePiece {

	private static final String EMPTY_KEY = "";
	
	public HallPiece() {
	}

	public HallPiece(StructureLevel level, int type, Random random, Box boundingBox, int direction) {
		super(level, type);
		this.orientation = direction;
		this.boundingBox = boundingBox;
	}

	public static HallPiece tryCreate(StructureLevel level, List pieces, Random random, int x, int y, int z, int direction,
			int type) {
		// Local offsets are all zero and the size is 9 along x, 7 along y and 12 along z before
		// orient turns it to the given direction.
		Box mutableBoundingBox = Box.orient(x, y, z, 0, 0, 0, 9, 7, 12, direction);
		if (canBuild(mutableBoundingBox)) {
			// Returns null when either check fails, so callers must handle a missing piece.
			if (StructurePiece.findIntersecting(pieces, mutableBoundingBox) == null) {
				return new HallPiece(level, type, random, mutableBoundingBox, direction);
			}
		}
		return null;
	}

	@Override
	public boolean generate(World2 world, Random random, Box box) {
		// On first generation, move the piece onto the ground level
		if (this.groundLevel < 0) {
			this.groundLevel = this.findGroundLevel(world, box);
			if (this.groundLevel < 0) {
				// groundLevel stays negative here, so the next generate call tries again to find
				// the ground.
				return true;
			}
			// With a box 7 tall this puts maxY at groundLevel + 6, so local y=0 sits on the
			// ground. For example, with maxY 80 and ground 64 the shift is 64 - 80 + 6 = -10,
			// giving maxY 70 and minY 64.
			this.boundingBox.translate(0, this.groundLevel - this.boundingBox.maxY + 7 - 1, 0);
		}
		// Air is cleared first for the front room (x1..7, z1..4) and the wing (x2..8, z5..10);
		// wing cells at x=8 and z=10 are refilled with foundation just below.
		this.fillWithBlocks(world, box, 1, 1, 1, 7, 4, 4, Block.air, Block.air, false);
		this.fillWithBlocks(world, box, 2, 1, 6, 8, 4, 10, Block.air, Block.air, false);
		this.fillWithBlocks(world, box, 2, 0, 5, 8, 0, 10, Block.wall, Block.wall,
				false);
		this.fillWithBlocks(world, box, 1, 0, 1, 7, 0, 4, Block.wall, Block.wall, false);
		this.fillWithBlocks(world, box, 0, 0, 0, 0, 3, 5, Block.foundation, Block.foundation, false);
		this.fillWithBlocks(world, box, 8, 0, 0, 8, 3, 10, Block.foundation, Block.foundation, false);
		this.fillWithBlocks(world, box, 1, 0, 0, 7, 2, 0, Block.foundation, Block.foundation, false);
		this.fillWithBlocks(world, box, 1, 0, 5, 2, 1, 5, Block.foundation, Block.foundation, false);
		this.fillWithBlocks(world, box, 2, 0, 6, 2, 3, 10, Block.foundation, Block.foundation, false);
		this.fillWithBlocks(world, box, 3, 0, 10, 7, 3, 10, Block.foundation, Block.foundation, false);
		this.fillWithBlocks(world, box, 1, 2, 0, 7, 3, 0, Block.wall, Block.wall, false);
		this.fillWithBlocks(world, box, 1, 2, 5, 2, 3, 5, Block.wall, Block.wall, false);
		this.fillWithBlocks(world, box, 0, 4, 1, 8, 4, 1, Block.wall, Block.wall, false);
		this.fillWithBlocks(world, box, 0, 4, 4, 3, 4, 4, Block.wall, Block.wall, false);
		this.fillWithBlocks(world, box, 0, 5, 2, 8, 5, 3, Block.wall, Block.wall, false);
		this.placeBlock(world, Block.wall, 0, 0, 4, 2, box);
		this.placeBlock(world, Block.wall, 0, 0, 4, 3, box);
		this.placeBlock(world, Block.wall, 0, 8, 4, 2, box);
		this.placeBlock(world, Block.wall, 0, 8, 4, 3, box);
		this.placeBlock(world, Block.wall, 0, 8, 4, 4, box);
		final int n = this.getOrientedMetadata(Block.roofStairs, 3);
		final int n2 = this.getOrientedMetadata(Block.roofStairs, 2);
		// Lays the front slope at z=i and the back slope at z=5-i, each rising one step per row.
		// The condition trims the back slope where the wing roof joins it: row i=-1 keeps j<=1,
		// i=0 keeps j<=3, i=1 skips only j=5, and i=2 keeps all nine.
		for (int i = -1; i <= 2; ++i) {
			for (int j = 0; j <= 8; ++j) {
				this.placeBlock(world, Block.roofStairs, n, j, 4 + i, i, box);
				if ((i > -1 || j <= 1) && (i > 0 || j <= 3)
						&& (i > 1 || j <= 4 || j >= 6)) {
					this.placeBlock(world, Block.roofStairs, n2, j, 4 + i, 5 - i, box);
				}
			}
		}
		this.fillWithBlocks(world, box, 3, 4, 5, 3, 4, 10, Block.wall, Block.wall, false);
		this.fillWithBlocks(world, box, 7, 4, 2, 7, 4, 10, Block.wall, Block.wall, false);
		this.fillWithBlocks(world, box, 4, 5, 4, 4, 5, 10, Block.wall, Block.wall, false);
		this.fillWithBlocks(world, box, 6, 5, 4, 6, 5, 10, Block.wall, Block.wall, false);
		this.fillWithBlocks(world, box, 5, 6, 3, 5, 6, 10, Block.wall, Block.wall, false);
		final int n3 = this.getOrientedMetadata(Block.roofStairs, 0);
		// Builds the wing's left roof slope from the top down. For n4=4 it places a wall at
		// (4,6,3) and stairs along z4..10 at y6. For n4=1 it places a wall at (1,3,6) and stairs
		// along z7..10 at y3.
		for (int n4 = 4; n4 >= 1; --n4) {
			this.placeBlock(world, Block.wall, 0, n4, 2 + n4, 7 - n4, box);
			for (int k = 8 - n4; k <= 10; ++k) {
				this.placeBlock(world, Block.roofStairs, n3, n4, 2 + n4, k,
						box);
			}
		}
		final int metadata = this.getOrientedMetadata(Block.roofStairs, 1);
		this.placeBlock(world, Block.wall, 0, 6, 6, 3, box);
		this.placeBlock(world, Block.wall, 0, 7, 5, 4, box);
		this.placeBlock(world, Block.roofStairs, metadata, 6, 6, 4, box);
		// Builds the wing's right roof slope, falling one step per column: x6 at y6, x7 at y5, x8
		// at y4, each along z5..10.
		for (int l = 6; l <= 8; ++l) {
			for (int n5 = 5; n5 <= 10; ++n5) {
				this.placeBlock(world, Block.roofStairs, metadata, l, 12 - l,
						n5, box);
			}
		}
		this.placeBlock(world, Block.frame, 0, 0, 2, 1, box);
		this.placeBlock(world, Block.frame, 0, 0, 2, 4, box);
		this.placeBlock(world, Block.window, 0, 0, 2, 2, box);
		this.placeBlock(world, Block.window, 0, 0, 2, 3, box);
		this.placeBlock(world, Block.frame, 0, 4, 2, 0, box);
		this.placeBlock(world, Block.window, 0, 5, 2, 0, box);
		this.placeBlock(world, Block.frame, 0, 6, 2, 0, box);
		this.placeBlock(world, Block.frame, 0, 8, 2, 1, box);
		this.placeBlock(world, Block.window, 0, 8, 2, 2, box);
		this.placeBlock(world, Block.window, 0, 8, 2, 3, box);
		this.placeBlock(world, Block.frame, 0, 8, 2, 4, box);
		this.placeBlock(world, Block.wall, 0, 8, 2, 5, box);
		this.placeBlock(world, Block.frame, 0, 8, 2, 6, box);
		this.placeBlock(world, Block.window, 0, 8, 2, 7, box);
		this.placeBlock(world, Block.window, 0, 8, 2, 8, box);
		this.placeBlock(world, Block.frame, 0, 8, 2, 9, box);
		this.placeBlock(world, Block.frame, 0, 2, 2, 6, box);
		this.placeBlock(world, Block.window, 0, 2, 2, 7, box);
		this.placeBlock(world, Block.window, 0, 2, 2, 8, box);
		this.placeBlock(world, Block.frame, 0, 2, 2, 9, box);
		this.placeBlock(world, Block.frame, 0, 4, 4, 10, box);
		this.placeBlock(world, Block.window, 0, 5, 4, 10, box);
		this.placeBlock(world, Block.frame, 0, 6, 4, 10, box);
		this.placeBlock(world, Block.wall, 0, 5, 5, 10, box);
		// Opens the two-block doorway in the front wall at x=2, with the lamp just inside above
		// it.
		this.placeBlock(world, Block.air, 0, 2, 1, 0, box);
		this.placeBlock(world, Block.air, 0, 2, 2, 0, box);
		this.placeBlock(world, Block.lamp, 0, 2, 3, 1, box);
		this.placeDoorway(world, box, random, 2, 1, 0, this.getOrientedMetadata(Block.door, 1));
		// Clears a 3 by 3 strip in front of the door so the step check below can find air at
		// (2,0,-1).
		this.fillWithBlocks(world, box, 1, 0, -1, 3, 2, -1, Block.air, Block.air, false);
		// Add a step in front of the entrance when the ground below is solid
		if (this.getBlockStateAt(world, 2, 0, -1, box).getMaterial() == Material.AIR
				&& this.getBlockStateAt(world, 2, -1, -1, box).getMaterial() != Material.AIR) {
			this.placeBlock(world, Block.doorStep, this.getOrientedMetadata(Block.doorStep, 3), 2, 0, -1, box);
		}
		// Together with the next pair of loops, this covers exactly the footprint: the front part
		// (x0..8, z0..4) and the wing (x2..8, z5..10). It clears above y=7 and fills foundation
		// downward from y=-1.
		for (int n6 = 0; n6 < 5; ++n6) {
			for (int n7 = 0; n7 < 9; ++n7) {
				this.clearColumn(world, n7, 7, n6, box);
				this.fillColumnDown(world, Block.foundation, 0, n7, -1, n6, box);
			}
		}
		for (int n8 = 5; n8 < 11; ++n8) {
			for (int n9 = 2; n9 < 9; ++n9) {
				this.clearColumn(world, n9, 7, n8, box);
				this.fillColumnDown(world, Block.foundation, 0, n9, -1, n8, box);
			}
		}
		this.placeDoor(world, box, 4, 1, 2, 2);
		return true;
	}
	
}
