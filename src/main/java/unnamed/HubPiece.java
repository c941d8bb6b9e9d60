/*
 * Sizes the room randomly, starts tunnels off every wall through RoomBuilder, and carves the room
 * inside a clipping box.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/** The room a mine starts from: open above a dirt floor, with tunnels leading off all four walls. */
public final class HubPiece extends StructurePiece {

	public HubPiece() {
	}

	public HubPiece(int depth, Random random, int x, int z) {
		super(depth);
		// The floor is at y 50 and the ceiling at 54 to 59; the far x and z corners lie 7 to 12
		// past the start point.
		this.boundingBox = new Box(x, 50, z, x + 7 + random.nextInt(6), 54 + random.nextInt(6), z + 7 + random.nextInt(6));
	}

	@Override
	public void addComponentParts(StructurePiece start, List pieces, Random random) {
		int depth = getNextDepth();
		// Kept at least 1, as Random.nextInt needs a positive bound; tunnels then start 1 to rise
		// blocks above the floor.
		int rise = Math.max(1, boundingBox.sizeY() - 4);
		// Places one opposed pair per step, with gaps of 4 to 7: with sizeX 10, a first x of 0 and
		// steps of 4, pairs go at 0 and 4, since 8 + 3 exceeds 10.
		for (int x = random.nextInt(4); x + 3 <= boundingBox.sizeX(); x += 4 + random.nextInt(4)) {
			RoomBuilder.placePiece(start, pieces, random, boundingBox.minX + x, boundingBox.minY + 1 + random.nextInt(rise),
					boundingBox.minZ - 1, 2, depth);
			RoomBuilder.placePiece(start, pieces, random, boundingBox.minX + x, boundingBox.minY + 1 + random.nextInt(rise),
					boundingBox.maxZ + 1, 0, depth);
		}
		for (int z = random.nextInt(4); z + 3 <= boundingBox.sizeZ(); z += 4 + random.nextInt(4)) {
			RoomBuilder.placePiece(start, pieces, random, boundingBox.minX - 1, boundingBox.minY + 1 + random.nextInt(rise),
					boundingBox.minZ + z, 1, depth);
			RoomBuilder.placePiece(start, pieces, random, boundingBox.maxX + 1, boundingBox.minY + 1 + random.nextInt(rise),
					boundingBox.minZ + z, 3, depth);
		}
	}

	@Override
	public boolean generate(World2 world, Random random, Box box) {
		if (isLiquidInBox(world, box)) {
			return false;
		}
		int maxX = boundingBox.sizeX() - 1;
		int maxY = boundingBox.sizeY() - 1;
		int maxZ = boundingBox.sizeZ() - 1;
		fillWithBlocks(world, box, 0, 0, 0, maxX, 0, maxZ, Block.DIRT, Block.DIRT, true);
		fillWithBlocks(world, box, 0, 1, 0, maxX, maxY, maxZ, Block.air, Block.air, false);
		return true;
	}
}
