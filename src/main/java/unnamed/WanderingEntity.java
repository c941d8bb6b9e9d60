/*
 * Thrown entity that, on impact, moves a live player thrower to the impact point. It hits any
 * struck entity for zero damage and shows particles on every side. Then it removes itself on the
 * server.
 */
package unnamed;

public final class WanderingEntity extends AbstractThrowable {
	private static final String emptyText = "";

	public WanderingEntity(World2 worldObj) {
		super(worldObj);
	}

	public WanderingEntity(World2 worldObj, PlayerEntity thrower) {
		super(worldObj, thrower);
	}

	public WanderingEntity(World2 worldObj, double x, double y, double z) {
		super(worldObj, x, y, z);
	}

	public void onHit(ChunkLink movingObjectPosition) {
		if (movingObjectPosition.owner != null) {
			// Zero damage still attributes a thrown hit from this entity and its thrower.
			movingObjectPosition.owner.damage(
					DamageSource.causeThrown(this, this.getThrower()), 0.0F);
		}
		// Particles spawn on client and server alike, each at a random height up to two blocks
		// above the entity.
		for (int i = 0; i < 32; i++) {
			this.world.spawnParticle(ChatStrings.decodeString(""), this.posX,
					this.posY + this.random.nextDouble() * 2.0D, this.posZ,
					this.random.nextGaussian(), 0.0D, this.random.nextGaussian());
		}
		if (!this.world.isRemote) {
			if ((this.getThrower() != null) && ((this.getThrower() instanceof Player2))) {
				Player2 vehicle = (Player2) this.getThrower();
				// The teleport needs the thrower's channel to be open and the thrower to be in
				// this world.
				if ((vehicle.connection.getChannel().isChannelOpen()) && (vehicle.world == this.world)) {
					if (this.getThrower().isRiding()) {
						this.getThrower().mountEntity(null);
					}
					this.getThrower().setPosition(this.posX, this.posY, this.posZ);
					// Fall distance is reset before the flat 5 damage is applied, so the move
					// itself adds no fall damage.
					this.getThrower().fallDistance = 0.0F;
					this.getThrower().damage(DamageSource.generic, 5.0F);
				}
			}
			// The entity is killed on the server whether or not a teleport happened.
			this.kill();
		}
	}
}
