/*
 * Defines a small projectile, 0.3125 on each side, that cannot be collided with or damaged. On a
 * server-side hit it deals 5.0 damage to an entity that is not fire-immune and, if the damage
 * lands, sets it burning for 5. With no entity hit, it places an impact block in the empty cell
 * beside the struck face, and in both cases it then removes itself.
 */
package unnamed;

public final class BreakTileBehavior extends MovingEntity {

	public BreakTileBehavior(World2 world) {
		super(world);
		this.setSize(0.3125F, 0.3125F);
	}

	public BreakTileBehavior(World2 world,
			double x, double y, double z,
			double dx, double dy, double dz) {
		super(world, x, y, z, dx,
				dy, dz);
		this.setSize(0.3125F, 0.3125F);
	}

	public BreakTileBehavior(World2 world,
			Creature3 shooter, double dx,
			double dy, double dz) {
		super(world, shooter, dx, dy, dz);
		this.setSize(0.3125F, 0.3125F);
	}

	@Override
	public void onHitTarget(ChunkLink hit) {
		if (!this.world.isRemote) {
			if (hit.owner != null) {
				if (!hit.owner.isImmuneToFire
						&& hit.owner.attackEntityFrom(DamageSource
								.getTarget(this, navigator), 5.0F)) {
					hit.owner
							.setFire(5);
				}
			} else {
				int i = hit.count;
				int j = hit.start;
				int k = hit.length;

				// step one block out from the face that was hit
				switch (hit.end) {
				case 0:
					--j;
					break;
				case 1:
					++j;
					break;
				case 2:
					--k;
					break;
				case 3:
					++k;
					break;
				case 4:
					--i;
					break;
				case 5:
					++i;
				}

				// A cell that is already occupied is left as it is.
				if (this.world.isEmpty(i, j, k)) {
					world.setBlock(
							i, j, k, Block.IMPACT_BLOCK);
				}
			}

			this.setDead();
		}
	}

	@Override
	public boolean canBeCollidedWith() {
		return false;
	}

	@Override
	public boolean attackEntityFrom(DamageSource source, float amount) {
		return false;
	}
}
