/*
 * A small swimming creature (0.4 by 1.8, 4 health) that throws projectiles through the
 * FloatConsumer accept callback. On every AI update it takes drowning damage in water and overheat
 * damage where the biome temperature at its block is above 1.0. It also places snow layers on
 * cold, empty blocks at the four corners around its feet. Goals are registered at priorities 1 to
 * 4, and the target selector picks Mob entities that pass EntityFilter.TARGET_PREDICATE.
 */
package unnamed;

public final class RangedAttackMob extends AbstractCreatureEntity implements FloatConsumer {

	public RangedAttackMob(final World2 world) {
		super(world);
		this.setSize(0.4F, 1.8F);
		this.getNavigation().setCanSwim(true);
		this.goalSelector.addGoal(1, new ThrottleController(this, 1.25D, 20, 10.0F));
		this.goalSelector.addGoal(2, new WanderGoal(
				this, 1.0D));
		this.goalSelector.addGoal(3,
				new EntityAIHuntTarget(this,
						PlayerEntity.class, 6.0F));
		this.goalSelector.addGoal(4, new SparkParticle2(this));
		this.targetSelector.addGoal(1, new NearestTargetGoal(this,
				Mob.class, 0, true, false,
				EntityFilter.TARGET_PREDICATE));
	}

	@Override
	public void registerAttributes() {
		super.registerAttributes();
		this.getAttribute(ItemDataLoader.maxHealth).setBaseValue(4.0D);
		// The value is 0.2 as rounded to float and then widened to double.
		this.getAttribute(ItemDataLoader.movementSpeed).setBaseValue(0.20000000298023224D);
	}

	@Override
	public void accept(final Creature3 target,
			final float distanceFactor) {
		// The projectile is built with this mob as its thrower; its starting posY comes from the
		// HorseRenderer constructor.
		final HorseRenderer projectile = new HorseRenderer(
				this.world, this);
		final double dx = target.posX - this.posX;
		// Aims at the target's eye height less 1.1, measured from the projectile's own height
		// rather than the mob's.
		final double dy = target.posY + target.getEyeHeight() - 1.100000023841858D
				- projectile.posY;
		final double dz = target.posZ - this.posZ;
		// Adds 0.2 of upward lift per block of horizontal distance. A target 6 blocks east and 8
		// north gives sqrt(36+64)=10, so dy is raised by 2.0.
		float arc = MathHelper.sqrtDouble(dx * dx + dz * dz) * 0.2F;
		projectile.setThrowableHeading(dx, dy + (double) arc, dz, 1.6F, 12.0F);
		this.playSound(SoundNames.decodeString(""),
				1.0F, 1.0F / (this.getRandom().nextFloat() * 0.4F + 0.8F));
		this.world.spawnEntity(projectile);
	}

	@Override
	public boolean isAIEnabled() {
		return true;
	}

	@Override
	public Item getBaseType() {
		return Items.dropItem;
	}

	@Override
	public void updateAi() {
		super.updateAi();
		final int x = MathHelper.floorToInt(this.posX);
		final int y = MathHelper.floorToInt(this.posY);
		final int z = MathHelper.floorToInt(this.posZ);
		if (this.isInWater())
			this.attackEntityFrom(DamageSource.drowning, 1.0F);

		if (this.world.getBiome(x, z).getTemperature(x, y, z) > 1.0F)
			this.attackEntityFrom(DamageSource.overheat, 1.0F);

		// i%2*2-1 gives -1,1,-1,1 and i/2%2*2-1 gives -1,-1,1,1, so the four ±0.25 offsets reach
		// each corner. For i=2, x shifts -0.25 and z shifts +0.25.
		for (int i = 0; i < 4; i++) {
			final int blockX = MathHelper.floorToInt(this.posX
					+ (double) ((float) (i % 2 * 2 - 1) * 0.25F));
			final int blockY = MathHelper.floorToInt(this.posY);
			final int blockZ = MathHelper.floorToInt(this.posZ
					+ (double) ((float) (i / 2 % 2 * 2 - 1) * 0.25F));
			// Snow is placed only if all three checks hold, and the temperature is read at each
			// corner block rather than at the mob's own block.
			if (this.world.getBlock(blockX, blockY, blockZ)
					.getMaterial() == Material.air
					&& this.world.getBiome(blockX, blockZ)
							.getTemperature(blockX, blockY, blockZ) < 0.8F
					&& Block.snowLayer.canPlace(this.world, blockX, blockY, blockZ))
				this.world.setBlock(blockX, blockY, blockZ, Block.snowLayer);
		}

	}

	@Override
	public void dropLoot(final boolean recentlyHit, final int looting) {
		// nextInt(16) gives 0 to 15 items; a roll of 0 drops nothing.
		int count = rand.nextInt(16);

		for (int i = 0; i < count; i++) {
			this.dropItem(Items.dropItem, 1);
		}

	}
}
