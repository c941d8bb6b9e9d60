package unnamed;

/**
 * Places an entity that arrives from another dimension in a portal of this world: the nearest portal block around
 * where it stands, or, when none is near, a portal built there (an obsidian frame around two by three blocks of air,
 * lit the way a fire lights a frame).
 */
public final class Teleporter {
	private static final int SEARCH_RANGE = 16;
	private final ServerWorld2 world;

	public Teleporter(ServerWorld2 world) {
		this.world = world;
	}

	/** The arguments are where the entity stood in the world it left; it is placed from where it stands now. */
	public void placeInPortal(Entity entity, double x, double y, double z, float yaw) {
		if (!placeInExistingPortal(entity)) {
			makePortal(entity);
			placeInExistingPortal(entity);
		}
	}

	private boolean placeInExistingPortal(Entity entity) {
		int ex = MathHelper.floorDouble(entity.posX);
		int ez = MathHelper.floorDouble(entity.posZ);
		double best = -1.0D;
		int bx = 0, by = 0, bz = 0;
		for (int px = ex - SEARCH_RANGE; px <= ex + SEARCH_RANGE; ++px) {
			for (int pz = ez - SEARCH_RANGE; pz <= ez + SEARCH_RANGE; ++pz) {
				for (int py = world.getActualHeight() - 1; py > 0; --py) {
					if (world.getBlockAt(px, py, pz) != JavaKeywordConstants.portal) {
						continue;
					}
					while (world.getBlockAt(px, py - 1, pz) == JavaKeywordConstants.portal) {
						--py;
					}
					double dx = px + 0.5D - entity.posX, dy = py - entity.posY, dz = pz + 0.5D - entity.posZ;
					double distance = dx * dx + dy * dy + dz * dz;
					if (best < 0.0D || distance < best) {
						best = distance;
						bx = px;
						by = py;
						bz = pz;
					}
				}
			}
		}
		if (best < 0.0D) {
			return false;
		}
		entity.setLocationAndAngles(bx + 0.5D, by, bz + 0.5D, entity.rotationYaw, 0.0F);
		entity.motionX = entity.motionY = entity.motionZ = 0.0D;
		return true;
	}

	private void makePortal(Entity entity) {
		int x = MathHelper.floorDouble(entity.posX);
		int y = Math.max(2, Math.min(MathHelper.floorDouble(entity.posY), world.getActualHeight() - 5));
		int z = MathHelper.floorDouble(entity.posZ);
		for (int dx = -1; dx <= 2; ++dx) {
			for (int dy = -1; dy <= 3; ++dy) {
				boolean frame = dx == -1 || dx == 2 || dy == -1 || dy == 3;
				world.setBlock(x + dx, y + dy, z, frame ? JavaKeywordConstants.obsidian : Block.air);
			}
		}
		((BlockPortal) JavaKeywordConstants.portal).trySpawnPortal(world, x, y, z);
	}
}
