/*
 * Builds a world whose blocks come from a Solid shape, calls Entity.moveEntity on one entity with
 * a set motion, and checks its position and its onGround and collidedHorizontally flags. The
 * anonymous World2 reports every chunk present and no other entities, so only block boxes stop a
 * move. The step tests set maxStepUp and onGround by hand before moving.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The base entity's block-collision sweep (Entity.moveEntity): it lands on the ground and stops at a wall. */
class EntitiesMovementTest {

	/** Air as the game registers it: nothing to collide with. */
	private static final BlockState AIR = new BlockState(Material2.air) {
		@Override
		public BoundingBox getCollisionBoundingBox(World2 world, int x, int y, int z) {
			return null;
		}
	};
	private static final BlockState STONE = new BlockState(Material2.charMaterial);

	/** Which blocks are stone. */
	interface Solid {
		boolean at(int x, int y, int z);
	}

	/** Stone below y 64 and a wall of stone at x 3; no other entities. */
	private static Entity entityAt(double x, double y, double z) {
		return entityAt(x, y, z, (bx, by, bz) -> by < 64 || bx == 3);
	}

	private static Entity entityAt(double x, double y, double z, Solid solid) {
		World2 world = new World2(null, "w", new TitleProvider2(), new FrameInfo(1L, Kind.NONE, false, false, TokenKind.BOOLEAN), new Profiler()) {
			@Override
			public ChunkRenderer createChunkProvider() {
				return null;
			}

			@Override
			public Entity getEntityByID(int id) {
				return null;
			}

			@Override
			public boolean chunkExists(int x, int z) {
				// Reporting every chunk present lets the sweep read blocks anywhere, though
				// createChunkProvider returns null.
				return true;
			}

			@Override
			public java.util.List getEntitiesWithinAABBExcludingEntity(Entity entity, BoundingBox box) {
				// A fresh empty list keeps other entities out of the sweep.
				return new java.util.ArrayList();
			}

			@Override
			public BlockState getBlockAt(int x, int y, int z) {
				// AIR's box is overridden to null, so only positions the shape marks as solid add
				// boxes.
				return solid.at(x, y, z) ? STONE : AIR;
			}
		};
		Entity entity = new Entity(world) {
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
		entity.setPosition(x, y, z);
		return entity;
	}

	@Test
	void aFallEndsOnTheGroundAndAWallStopsTheWalk() {
		Entity faller = entityAt(0.5D, 66.0D, 0.5D);
		// From y 66, a fall of 5 would reach 61, but the top of the stone at 64 ends it two blocks
		// down.
		faller.moveEntity(0.0D, -5.0D, 0.0D);
		assertEquals(64.0D, faller.posY, 1.0E-6D);
		assertTrue(faller.onGround);

		Entity walker = entityAt(1.5D, 64.0D, 0.5D);
		walker.moveEntity(4.0D, 0.0D, 0.0D);
		// The wall's face is at x 3, so the entity's centre stops half its width short of it.
		assertEquals(3.0D - walker.width / 2.0D, walker.posX, 1.0E-6D);
		assertTrue(walker.collidedHorizontally);
	}

	@Test
	void aStepNoHigherThanTheStepHeightIsClimbedWhileWalkingOnTheGround() {
		ModuleRegistry.getInstance().initModules(); // the client add-on's start; the step-up asks its step module
		// Ground below y 64, plus one layer of stone at y 64 from x 3 on: a step one block high.
		Solid step = (bx, by, bz) -> by < 64 || bx >= 3 && by == 64;
		Entity climber = entityAt(2.0D, 64.0D, 0.5D, step);
		climber.maxStepUp = 1.0F;
		climber.onGround = true;
		climber.moveEntity(1.4D, 0.0D, 0.0D);
		// Moving 1.4 from x 2.0 ends at x 3.4, standing on top of the step at y 65.
		assertEquals(65.0D, climber.posY, 1.0E-6D);
		assertEquals(3.4D, climber.posX, 1.0E-6D);

		Entity low = entityAt(2.0D, 64.0D, 0.5D, step);
		// A step height of 0.5 is short of the one-block step.
		low.maxStepUp = 0.5F;
		low.onGround = true;
		low.moveEntity(1.4D, 0.0D, 0.0D);
		assertEquals(64.0D, low.posY, 1.0E-6D, "a step higher than the step height is a wall");
		assertEquals(3.0D - low.width / 2.0D, low.posX, 1.0E-6D);

		Entity airborne = entityAt(2.0D, 64.0D, 0.5D, step);
		airborne.maxStepUp = 1.0F;
		// onGround is not set here, so the step-up is not tried and the walk stops at the step's
		// face.
		airborne.moveEntity(1.4D, 0.0D, 0.0D);
		assertEquals(64.0D, airborne.posY, 1.0E-6D, "only an entity on the ground steps up");
	}
}
