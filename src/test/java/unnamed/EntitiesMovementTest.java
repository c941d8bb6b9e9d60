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

	/** Stone below y 64 and a wall of stone at x 3; no other entities. */
	private static Entity entityAt(double x, double y, double z) {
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
				return true;
			}

			@Override
			public java.util.List getEntitiesWithinAABBExcludingEntity(Entity entity, BoundingBox box) {
				return new java.util.ArrayList();
			}

			@Override
			public BlockState getBlockAt(int x, int y, int z) {
				return y < 64 || x == 3 ? STONE : AIR;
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
		faller.moveEntity(0.0D, -5.0D, 0.0D);
		assertEquals(64.0D, faller.posY, 1.0E-6D);
		assertTrue(faller.onGround);

		Entity walker = entityAt(1.5D, 64.0D, 0.5D);
		walker.moveEntity(4.0D, 0.0D, 0.0D);
		assertEquals(3.0D - walker.width / 2.0D, walker.posX, 1.0E-6D);
		assertTrue(walker.collidedHorizontally);
	}
}
