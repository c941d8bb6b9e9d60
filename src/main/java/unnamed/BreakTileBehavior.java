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
			Type shooter, double dx,
			double dy, double dz) {
		super(world, shooter, dx, dy, dz);
		this.setSize(0.3125F, 0.3125F);
	}

	@Override
	public void onHitTarget(DamageSource hit) {
		if (!this.world.isRemote) {
			if (hit.icon != null) {
				if (!hit.icon.isFull()
						&& hit.icon.canAttackWith(HitSource
								.getTarget(this, shooter), 5.0F)) {
					hit.icon
							.setCooldown(5);
				}
			} else {
				int i = hit.blockX;
				int j = hit.blockY;
				int k = hit.blockZ;

				// step one block out from the face that was hit
				switch (hit.sideHit) {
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

				if (this.world.isEmpty(i, j, k)) {
					world.breakBlock(
							i, j, k, Block.IMPACT_BLOCK);
				}
			}

			this.onUpdate();
		}
	}

	@Override
	public boolean isPushable() {
		return false;
	}

	@Override
	public boolean canAttackWith(HitSource source, float amount) {
		return false;
	}
}
