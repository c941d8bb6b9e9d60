/*
 * Runs PathFinder.findPath from an entity at (0.5, 64, 0.5) over worlds described by a Solid
 * shape, then reads the nodes of the PathResult. The field holds a wall at x 3 to walk round and a
 * closed stone box round (10, 64, 10). The third test instead has a one-block step at x 3 and a
 * 4-block drop from x 8 on.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The block path search (PathFinder) as the world runs it for a mob: around a wall, and as near as it gets to a closed-in goal. */
class EntitiesPathSearchTest {

	private static final BlockState AIR = new BlockState(Material2.air);
	private static final BlockState STONE = new BlockState(Material2.charMaterial);

	/** Stone below y 64; a two-high wall at x 3 from z -3 to 3; a closed box of stone round (10, 64, 10). */
	private static World2 field() {
		return terrain((x, y, z) -> {
			// The wall fills y 64 and 65, two high, so the walker cannot step over it and must go
			// round it.
			boolean wall = x == 3 && z >= -3 && z <= 3 && y <= 65;
			// Stone from x 9 to 11 and z 9 to 11, up to y 66, with the centre column left open at
			// y 64 and 65 as the goal's cell.
			boolean box = Math.abs(x - 10) <= 1 && Math.abs(z - 10) <= 1 && y <= 66 && !(x == 10 && z == 10 && y <= 65);
			return y < 64 || wall || box;
		});
	}

	private interface Solid {
		boolean at(int x, int y, int z);
	}

	/** Stone where the shape is solid, air elsewhere. */
	private static World2 terrain(Solid solid) {
		return new World2(null, "w", new TitleProvider2(), new FrameInfo(1L, Kind.NONE, false, false, TokenKind.BOOLEAN), new Profiler()) {
			@Override
			public ChunkRenderer createChunkProvider() {
				return null;
			}

			@Override
			public Entity getEntityByID(int id) {
				return null;
			}

			@Override
			public BlockState getBlockAt(int x, int y, int z) {
				// AIR keeps BlockState's own box here, as the path search reads blocks through
				// this method.
				return solid.at(x, y, z) ? STONE : AIR;
			}
		};
	}

	private static Entity walker(World2 world) {
		Entity walker = new Entity(world) {
			@Override
			protected void entityInit() {
			}

			@Override
			protected void writeEntityToNBT(CompoundTag tag) {
			}

			@Override
			protected void readEntityFromNBT(CompoundTag tag) {
			}
		};
		walker.setPosition(0.5D, 64.0D, 0.5D);
		return walker;
	}

	@Test
	void aPathGoesRoundTheWallToTheGoal() {
		World2 world = field();
		// The goal at (6, 64, 0) is six blocks away but behind the wall, well within the range of
		// 32.
		PathResult path = new PathFinder(world, false, false, false, true).findPath(walker(world), 6, 64, 0, 32.0F);
		assertNotNull(path);
		Node3 end = path.getNode(path.size() - 1);
		assertEquals(6, end.x);
		assertEquals(0, end.z);
		boolean roundTheEnd = false;
		for (int i = 0; i < path.size(); i++) {
			Node3 node = path.getNode(i);
			// A node in the wall would have x 3 and z from -3 to 3.
			assertTrue(node.x != 3 || Math.abs(node.z) > 3, "no step goes through the wall");
			assertEquals(64, node.y);
			// Set once any node passes the end of the wall, at z 4 or -4 or beyond.
			roundTheEnd |= Math.abs(node.z) > 3;
		}
		assertTrue(roundTheEnd);
	}

	@Test
	void aClosedInGoalGivesThePathToTheNearestPlaceReached() {
		World2 world = field();
		PathResult path = new PathFinder(world, false, false, false, true).findPath(walker(world), 10, 64, 10, 32.0F);
		assertNotNull(path);
		Node3 end = path.getNode(path.size() - 1);
		// The box's outer face is 2 from the centre on x or z, so the end node lies just outside
		// it, in line with the goal.
		assertEquals(2, Math.abs(end.x - 10) + Math.abs(end.z - 10), "next to the box wall, facing the goal");
	}

	@Test
	void aOneBlockStepIsClimbedAndADropDeeperThanThreeIsNotTaken() {
		// Ground tops are at y 63 before x 8 and at y 59 from x 8 on, plus one stone at (3, 64) as
		// a step.
		World2 world = terrain((x, y, z) -> y < (x >= 8 ? 60 : 64) || x == 3 && y == 64);
		PathResult over = new PathFinder(world, false, false, false, true).findPath(walker(world), 6, 64, 0, 32.0F);
		boolean climbed = false;
		for (int i = 0; i < over.size(); i++) {
			// Standing on the step block puts a node at y 65.
			climbed |= over.getNode(i).x == 3 && over.getNode(i).y == 65;
		}
		assertTrue(climbed, "over the step");
		assertEquals(6, over.getNode(over.size() - 1).x);

		PathResult down = new PathFinder(world, false, false, false, true).findPath(walker(world), 9, 60, 0, 32.0F);
		// x 7 is the last column before the drop from y 64 to y 60, which is four blocks down.
		assertEquals(7, down.getNode(down.size() - 1).x, "stops at the edge");
	}
}
