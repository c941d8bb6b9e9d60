/*
 * Builds a small square house piece in a 5 by 6 by 5 box that may have a railed roof balcony
 * reached by a ladder. The constructor rolls the balcony choice from random. readAdditional and
 * writeAdditional save and restore that choice, so a reloaded piece rebuilds the same way.
 * generate places the piece on the ground on its first call, just as other pieces do, and then
 * lays the floor, walls, roof and optional balcony.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class LobbyPiece extends StructurePiece {

	private static final String EMPTY_KEY = "";
	/**
	 * Set only by the constructor's coin flip or by readAdditional; the no-arg constructor leaves
	 * it false until readAdditional runs.
	 */
	private boolean hasBalcony;

	public LobbyPiece() {
	}
	
	public LobbyPiece(StructureLevel level, int type, Random random, Box boundingBox, int direction) {
		super(level, type);
		this.orientation = direction;
		this.boundingBox = boundingBox;
		this.hasBalcony = random.nextBoolean();
	}
	
	@Override
	public void readAdditional(CompoundTag nbt) {
		super.readAdditional(nbt);
		// Must resolve to the same tag name that writeAdditional writes, or the balcony flag is
		// lost on reload.
		this.hasBalcony = nbt.getBoolean(ReadKeys.resolve(""));
	}

	@Override
	public void writeAdditional(CompoundTag tag) {
		super.writeAdditional(tag);
		tag.putBoolean(WriteKeys.resolve(""), this.hasBalcony);
	}

	public static LobbyPiece create(final StructureLevel level, final List pieces, final Random random, final int x,
			final int y, final int z, final int direction, final int type) {
		// Unlike HallPiece, the only check is overlap with existing pieces; there is no canBuild
		// test.
		final Box mutableBoundingBox = Box.orient(x, y, z, 0, 0, 0, 5, 6, 5, direction);
		return (StructurePiece.findIntersecting(pieces, mutableBoundingBox) != null) ? null
				: new LobbyPiece(level, type, random, mutableBoundingBox, direction);
	}

	@Override
	public boolean generate(final World2 world, final Random random, final Box box) {
		// On first generation, move the piece onto the ground level
		if (this.groundLevel < 0) {
			this.groundLevel = this.findGroundLevel(world, box);
			if (this.groundLevel < 0) {
				return true;
			}
			// With a box 6 tall this sets maxY to groundLevel + 5. For example, maxY 70 and ground
			// 64 give a shift of 64 - 70 + 5 = -1.
			this.boundingBox.translate(0, this.groundLevel - this.boundingBox.maxY + 6 - 1, 0);
		}
		this.fillWithBlocks(world, box, 0, 0, 0, 4, 0, 4, Block.foundation, Block.foundation, false);
		// The roof layer at y=4 starts as a full frame square, and its 3 by 3 center is then
		// replaced with wall.
		this.fillWithBlocks(world, box, 0, 4, 0, 4, 4, 4, Block.frame, Block.frame, false);
		this.fillWithBlocks(world, box, 1, 4, 1, 3, 4, 3, Block.wall, Block.wall, false);
		// Four corner posts of foundation, three high, stand at the corners of the footprint.
		this.placeBlock(world, Block.foundation, 0, 0, 1, 0, box);
		this.placeBlock(world, Block.foundation, 0, 0, 2, 0, box);
		this.placeBlock(world, Block.foundation, 0, 0, 3, 0, box);
		this.placeBlock(world, Block.foundation, 0, 4, 1, 0, box);
		this.placeBlock(world, Block.foundation, 0, 4, 2, 0, box);
		this.placeBlock(world, Block.foundation, 0, 4, 3, 0, box);
		this.placeBlock(world, Block.foundation, 0, 0, 1, 4, box);
		this.placeBlock(world, Block.foundation, 0, 0, 2, 4, box);
		this.placeBlock(world, Block.foundation, 0, 0, 3, 4, box);
		this.placeBlock(world, Block.foundation, 0, 4, 1, 4, box);
		this.placeBlock(world, Block.foundation, 0, 4, 2, 4, box);
		this.placeBlock(world, Block.foundation, 0, 4, 3, 4, box);
		this.fillWithBlocks(world, box, 0, 1, 1, 0, 3, 3, Block.wall,
				Block.wall, false);
		this.fillWithBlocks(world, box, 4, 1, 1, 4, 3, 3, Block.wall, Block.wall, false);
		this.fillWithBlocks(world, box, 1, 1, 4, 3, 3, 4, Block.wall, Block.wall, false);
		this.placeBlock(world, Block.window, 0, 0, 2, 2, box);
		this.placeBlock(world, Block.window, 0, 2, 2, 4, box);
		this.placeBlock(world, Block.window, 0, 4, 2, 2, box);
		// The front wall fills x1 and x3 and the block above the opening, leaving (2,1,0) and
		// (2,2,0) open as the doorway.
		this.placeBlock(world, Block.wall, 0, 1, 1, 0, box);
		this.placeBlock(world, Block.wall, 0, 1, 2, 0, box);
		this.placeBlock(world, Block.wall, 0, 1, 3, 0, box);
		this.placeBlock(world, Block.wall, 0, 2, 3, 0, box);
		this.placeBlock(world, Block.wall, 0, 3, 3, 0, box);
		this.placeBlock(world, Block.wall, 0, 3, 2, 0, box);
		this.placeBlock(world, Block.wall, 0, 3, 1, 0, box);
		// Add a step in front of the entrance when the ground below is solid
		if (this.getBlockStateAt(world, 2, 0, -1, box).getMaterial() == Material.AIR
				&& this.getBlockStateAt(world, 2, -1, -1, box).getMaterial() != Material.AIR) {
			this.placeBlock(world, Block.doorStep, this.getOrientedMetadata(Block.doorStep, 3), 2, 0, -1, box);
		}
		// Clears the interior after the walls so that no wall block ends up inside the room.
		this.fillWithBlocks(world, box, 1, 1, 1, 3, 3, 3, Block.air, Block.air, false);
		if (this.hasBalcony) {
			// Sixteen railings ring the perimeter of the roof at y=5.
			this.placeBlock(world, Block.railing, 0, 0, 5, 0, box);
			this.placeBlock(world, Block.railing, 0, 1, 5, 0, box);
			this.placeBlock(world, Block.railing, 0, 2, 5, 0, box);
			this.placeBlock(world, Block.railing, 0, 3, 5, 0, box);
			this.placeBlock(world, Block.railing, 0, 4, 5, 0, box);
			this.placeBlock(world, Block.railing, 0, 0, 5, 4, box);
			this.placeBlock(world, Block.railing, 0, 1, 5, 4, box);
			this.placeBlock(world, Block.railing, 0, 2, 5, 4, box);
			this.placeBlock(world, Block.railing, 0, 3, 5, 4, box);
			this.placeBlock(world, Block.railing, 0, 4, 5, 4, box);
			this.placeBlock(world, Block.railing, 0, 4, 5, 1, box);
			this.placeBlock(world, Block.railing, 0, 4, 5, 2, box);
			this.placeBlock(world, Block.railing, 0, 4, 5, 3, box);
			this.placeBlock(world, Block.railing, 0, 0, 5, 1, box);
			this.placeBlock(world, Block.railing, 0, 0, 5, 2, box);
			this.placeBlock(world, Block.railing, 0, 0, 5, 3, box);
		}
		if (this.hasBalcony) {
			final int n = this.getOrientedMetadata(Block.ladder, 3);
			// The ladder block at y=4 replaces the roof wall at (3,4,3), which leaves an opening
			// through to the balcony.
			this.placeBlock(world, Block.ladder, n, 3, 1, 3, box);
			this.placeBlock(world, Block.ladder, n, 3, 2, 3, box);
			this.placeBlock(world, Block.ladder, n, 3, 3, 3, box);
			this.placeBlock(world, Block.ladder, n, 3, 4, 3, box);
		}
		this.placeBlock(world, Block.lamp, 0, 2, 3, 1, box);
		// Clears above y=6 and fills foundation downward from y=-1 under each of the 25 footprint
		// columns.
		for (int i = 0; i < 5; ++i) {
			for (int j = 0; j < 5; ++j) {
				this.clearColumn(world, j, 6, i, box);
				this.fillColumnDown(world, Block.foundation, 0, j, -1, i, box);
			}
		}
		this.placeDoor(world, box, 1, 1, 2, 1);
		return true;
	}

}
