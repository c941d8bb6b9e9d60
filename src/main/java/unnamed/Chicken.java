/*
 * Implements a small world entity that floats toward the nearest player and is collected on touch,
 * awarding experience equal to its size. Each tick applies gravity, pops it up out of lava, and
 * pushes it out of blocks. It rescans for a player within 8 blocks on a throttled schedule,
 * accelerates toward that player, then moves and applies friction and a bounce on the ground.
 * Health, age and size go through the tag read and write methods in a fixed order, and the entity
 * removes itself after 6000 ticks of age or when health drops to zero.
 */
package unnamed;

public final class Chicken extends Entity {
	public Chicken(World2 world) {
		super(world);
		this.setSize(0.25f, 0.25f);
		this.yOffset = this.height / 2.0f;
	}

	private int health = 5;

	private int size;

	/**
	 * Returns the largest threshold not above size, so 100 gives 73 and any value below 3,
	 * including negatives, gives 1.
	 */
	public static int getTier(int size) {
		if (size >= 2477) {
			return 2477;
		}
		if (size >= 1237) {
			return 1237;
		}
		if (size >= 617) {
			return 617;
		}
		if (size >= 307) {
			return 307;
		}
		if (size >= 149) {
			return 149;
		}
		if (size >= 73) {
			return 73;
		}
		if (size >= 37) {
			return 37;
		}
		if (size >= 17) {
			return 17;
		}
		if (size >= 7) {
			return 7;
		}
		if (size >= 3) {
			return 3;
		}
		return 1;
	}

	@Override
	public boolean handleWaterMovement() {
		return this.world.handleMaterialAcceleration(this.boundingBox, Material2.WATER, this);
	}

	@Override
	public void dealFireDamage(int damage) {
		// Fire damage goes through the same generic hurt path as other damage.
		this.hurt(DamageSource.generic, damage);
	}

	public int age;
	private PlayerEntity target;
	public int ticks;
	private int lastPathTick;
	/**
	 * Counts down to zero in tick, and collection is blocked while it is above zero.
	 */
	public int eggTimer;

	@Override
	public boolean canAttackWithItem() {
		return false;
	}

	public Chicken(World2 world, double x, double y, double z, int size) {
		super(world);
		// Random yaw and launch speed: horizontal motion falls in roughly -0.2 to 0.2 and vertical
		// in 0 to 0.4.
		this.setSize(0.5f, 0.5f);
		this.yOffset = this.height / 2.0f;
		this.setPosition(x, y, z);
		this.rotationYaw = (float) (Math.random() * 360.0);
		this.motionX = (float) (Math.random() * 0.20000000298023224 - 0.10000000149011612) * 2.0f;
		this.motionY = (float) (Math.random() * 0.2) * 2.0f;
		this.motionZ = (float) (Math.random() * 0.20000000298023224 - 0.10000000149011612) * 2.0f;
		this.size = size;
	}

	@Override
	protected void writeEntityToNBT(CompoundTag tag) {
		// Health is cast through byte before widening, and the read side masks with 0xFF to match.
		tag.setShort(GameException.decode(""), (short) (byte) this.health);
		tag.setShort(Snapshot.decode(""), (short) this.age);
		tag.setShort(GameException.decode(""), (short) this.size);
	}

	@Override
	public boolean canTriggerWalking() {
		return false;
	}

	@Override
	public void tick() {
		super.tick();
		if (this.eggTimer > 0) {
			--this.eggTimer;
		}
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		this.motionY -= 0.029999999329447746;
		if (this.world.getBlockAt(FastMath.floorToInt(this.posX), FastMath.floorToInt(this.posY),
				FastMath.floorToInt(this.posZ)).getMaterial() == Material2.LAVA) {
			// Touching lava throws the entity upward with a random horizontal kick.
			this.motionY = 0.20000000298023224;
			this.motionX = (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2f;
			this.motionZ = (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2f;
			this.playSound(Snapshot.decode(""), 0.4f, 2.0f + this.rand.nextFloat() * 0.4f);
		}
		this.pushOutOfBlocks(this.posX, (this.boundingBox.minY + this.boundingBox.maxY) / 2.0, this.posZ);
		double r = 8.0;
		// Throttled target scan: with an id whose remainder mod 100 is 5, it rescans only once
		// ticks runs more than 15 past lastPathTick.
		if (this.lastPathTick < this.ticks - 20 + this.getEntityId() % 100) {
			// Keeps the current player while that player stays within r, comparing squared
			// distance to avoid a square root.
			if (this.target == null || this.target.distanceSqTo(this) > r * r) {
				this.target = this.world.getClosestPlayer(this, r);
			}
			this.lastPathTick = this.ticks;
		}
		if (this.target != null) {
			double dx = (this.target.posX - this.posX) / r;
			double dy = (this.target.posY + this.target.getEyeHeight() - this.posY) / r;
			double dz = (this.target.posZ - this.posZ) / r;
			double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
			double factor;
			// Offsets are scaled by r, so dist runs from 0 to 1 inside range. At 4 blocks, dist is
			// 0.5, factor becomes 0.25, and the pull adds 0.025 per tick along the unit direction.
			if ((factor = 1.0 - dist) > 0.0) {
				factor *= factor;
				this.motionX += dx / dist * factor * 0.1;
				this.motionY += dy / dist * factor * 0.1;
				this.motionZ += dz / dist * factor * 0.1;
			}
		}
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		float n = 0.98f;
		// On the ground, friction uses the slipperiness of the block under the bounding box
		// instead of the plain air value.
		if (this.onGround) {
			n = this.world.getBlockAt(FastMath.floorToInt(this.posX), FastMath.floorToInt(this.boundingBox.minY) - 1,
					FastMath.floorToInt(this.posZ)).slipperiness * 0.98f;
		}
		this.motionX *= n;
		this.motionY *= 0.9800000190734863;
		this.motionZ *= n;
		if (this.onGround) {
			// Reverses and damps vertical speed on landing, which gives the bounce.
			this.motionY *= -0.8999999761581421;
		}
		++this.ticks;
		++this.age;
		if (this.age >= 6000) {
			this.setDead();
		}
	}

	@Override
	public boolean attackEntityFrom(DamageSource source, float damage) {
		if (this.isInvulnerable()) {
			return false;
		}
		this.setBeenAttacked();
		// Subtracts before truncating, so health 5 and damage 2.5 leave 2. The method reports
		// false even when damage lands.
		this.health = (int) (this.health - damage);
		if (this.health <= 0) {
			this.setDead();
		}
		return false;
	}

	@Override
	protected void entityInit() {
	}

	/**
	 * Uses the same thresholds as getTier but returns their index from 0 to 10, so size 100 gives
	 * 5.
	 */
	public int getSizeTier() {
		if (this.size >= 2477) {
			return 10;
		}
		if (this.size >= 1237) {
			return 9;
		}
		if (this.size >= 617) {
			return 8;
		}
		if (this.size >= 307) {
			return 7;
		}
		if (this.size >= 149) {
			return 6;
		}
		if (this.size >= 73) {
			return 5;
		}
		if (this.size >= 37) {
			return 4;
		}
		if (this.size >= 17) {
			return 3;
		}
		if (this.size >= 7) {
			return 2;
		}
		if (this.size >= 3) {
			return 1;
		}
		return 0;
	}

	@Override
	protected void readEntityFromNBT(CompoundTag tag) {
		this.health = (tag.getShort(Snapshot.decode("")) & 0xFF);
		this.age = tag.getShort(GameException.decode(""));
		this.size = tag.getShort(Snapshot.decode(""));
	}

	public int getSize() {
		return this.size;
	}

	public int getLightLevel(float n) {
		return getBrightnessForRender(n);
	}

	@Override
	public int getBrightnessForRender(float n) {
		float n2 = 0.5f;
		if (n2 < 0.0f) {
			n2 = 0.0f;
		}
		if (n2 > 1.0f) {
			n2 = 1.0f;
		}
		int lightLevel;
		// Block light sits in the low byte and sky light in bits 16 to 23. The block part is
		// raised by 120, so 64 becomes 184 while sky light passes through unchanged.
		int blockLight = (lightLevel = super.getBrightnessForRender(n)) & 0xFF;
		int skyLight = lightLevel >> 16 & 0xFF;
		int adjusted;
		// brighten the block light part, capped at 240
		if ((adjusted = blockLight + (int) (n2 * 15.0f * 16.0f)) > 240) {
			adjusted = 240;
		}
		return adjusted | skyLight << 16;
	}

	@Override
	public void onCollideWithPlayer(PlayerEntity e) {
		// Runs only on the server, after the pickup delay ends, and only when the player's
		// hurtResistantTime is zero.
		if (!this.world.isRemote && this.eggTimer == 0 && e.hurtResistantTime == 0) {
			// Setting hurtResistantTime makes this check fail for other instances touching the
			// same player until that value returns to zero.
			e.hurtResistantTime = 2;
			this.world.playSound(e, GameException.decode(""), 0.1f, 0.5f * ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.7f + 1.8f));
			e.onItemPickup(this, 1);
			e.addExperience(this.size);
			this.setDead();
		}
	}
}
