/*
 * Defines a climbing, light-sensitive mob. In onUpdate, the side where world.isRemote is false
 * stores horizontal collision in bit 0 of watched byte slot 16, and isOnLadder reads that bit
 * back. Slot 16 is registered by entityInit, which must run before either accessor. The mob only
 * targets the nearest player in low light, may leap at targets 2 to 6 away, and on initial spawn
 * may gain a Creature4 rider or a rolled effect on hard difficulty.
 */
package unnamed;

import java.util.Random;

public class EntitySpider extends AbstractMob
{
	private static final String EMPTY = "";

	@Override
	public Item getBaseType()
	{
		return KeywordTokens.ARTHROPOD;
	}

	@Override
	public void registerAttributes()
	{
		
	}

	@Override
	public CreatureType getCreatureType()
	{
		return CreatureType.ARTHROPOD;
	}

	@Override
	public void onUpdate()
	{
		super.onUpdate();

		if (!this.world.isRemote)
		{
			this.setBesideClimbableBlock(this.collidedHorizontally);
		}
	}

	@Override
	public void onLivingUpdate()
	{
		super.onLivingUpdate();
		// Both base values are rewritten after every superclass living update, so other writes to
		// them last at most one tick.
		this.getEntityAttribute(ItemDataLoader.liquidMaterial).setBaseValue(16.0D);
		this.getEntityAttribute(ItemDataLoader.slipperyMaterial).setBaseValue(0.800000011920929D);
	}

	@Override
	public String getLivingSound()
	{
		return Node3.decodeString(EMPTY);
	}

	@Override
	public void playStepSound(int n, int n2, int n3, BlockState blockState)
	{
		this.playSound(PathNode2.decodeString(EMPTY), 0.15F, 1.0F);
	}

	@Override
	public String getHurtSound()
	{
		return Node3.decodeString(EMPTY);
	}

	@Override
	public boolean isImmuneTo(Tile3 tile3)
	{
		// An effect whose kind equals Material.WEB.id is never blocked; every other kind defers to
		// the superclass.
		return tile3.getKind() == Material.WEB.id ? false : super.isImmuneTo(tile3);
	}

	@Override
	public Marker5 onInitialSpawn(Marker5 spawnData)
	{
		// Spawn data carrying one effect id; typeIndex stays 0, meaning no effect, unless rollType
		// runs.
		class SpawnRoll implements Marker5
		{
			public int typeIndex;
			private static final String EMPTY = "";

			public void rollType(Random random)
			{
				int n;

				// nextInt(5) gives 0 to 4: 0 and 1 pick KIND_A (2 in 5), while 2, 3 and 4 pick B,
				// C and D (1 in 5 each).
				if ((n = random.nextInt(5)) <= 1)
				{
					this.typeIndex = Material.KIND_A.id;
				}

				else if (n <= 2)
				{
					this.typeIndex = Material.KIND_B.id;
				}

				else if (n <= 3)
				{
					this.typeIndex = Material.KIND_C.id;
				}

				else if (n <= 4)
				{
					this.typeIndex = Material.KIND_D.id;
				}
			}
		}
		spawnData = super.onInitialSpawn(spawnData);

		// A 1 in 100 chance spawns a Creature4 at this mob's position and yaw, then mounts it on
		// this mob.
		if (this.world.rand.nextInt(100) == 0)
		{
			Creature4 entitySkeleton = new Creature4(this.world);
			entitySkeleton.setPositionAndRotation(this.posX, this.posY, this.posZ, this.rotationYaw, 0.0F);
			entitySkeleton.onInitialSpawn(null);
			this.world.spawnEntityInWorld(entitySkeleton);
			entitySkeleton.mountEntity(this);
		}

		// A fresh roll is made only when the superclass returned null, and only on HARD with
		// chance 0.1 times the local factor, e.g. factor 0.5 gives 5%.
		if (spawnData == null)
		{
			spawnData = new SpawnRoll();

			if (this.world.difficulty == Difficulty.HARD
					&& this.world.rand.nextFloat() < 0.1F * this.world.getDifficultyFactorAt(this.posX, this.posY, this.posZ))
			{
				((SpawnRoll) spawnData).rollType(this.world.rand);
			}
		}

		int n;

		// Id 0 and empty Material.values slots are skipped; otherwise the effect is given
		// Integer.MAX_VALUE as its second argument.
		if (spawnData instanceof SpawnRoll && (n = ((SpawnRoll) spawnData).typeIndex) > 0 && Material.values[n] != null)
		{
			this.addPotionEffect(new Tile3(n, Integer.MAX_VALUE));
		}

		return spawnData;
	}

	@Override
	public boolean isOnLadder()
	{
		return this.isBesideClimbableBlock();
	}

	@Override
	public void onCollideWith(Entity target, float partialTicks)
	{
		// In bright light a 1 in 100 roll drops the target; otherwise, within 2 to 6, a 1 in 10
		// roll makes a grounded leap.
		if (this.getBrightness(1.0F) > 0.5F && this.rand.nextInt(100) == 0)
		{
			this.target = null;
		}

		else if (partialTicks > 2.0F && partialTicks < 6.0F && this.rand.nextInt(10) == 0)
		{
			if (this.onGround)
			{
				double d = target.posX - this.posX;
				double dz = target.posZ - this.posZ;
				float distanceSqrt = FastMath.sqrtDouble(d * d + dz * dz);
				// Example: target 3 east gives d/distance 1, so motionX is 0.4 plus 0.2 times the
				// old motionX.
				this.motionX = d / distanceSqrt * 0.5D * 0.800000011920929D + this.motionX * 0.20000000298023224D;
				this.motionZ = dz / distanceSqrt * 0.5D * 0.800000011920929D + this.motionZ * 0.20000000298023224D;
				this.motionY = 0.4000000059604645D;
			}
		}

		else
		{
			super.onCollideWith(target, partialTicks);
		}
	}

	public EntitySpider(World2 world)
	{
		super(world);
		this.setSize(1.4F, 0.9F);
	}

	@Override
	public void dropLoot(boolean bl, int n)
	{
		super.dropLoot(bl, n);

		// With n 0, nextInt(1) is always 0, leaving only the 1 in 3 roll; larger n raises the
		// chance.
		if (bl
				&& (this.rand.nextInt(3) == 0 || this.rand.nextInt(1 + n) > 0))
		{
			this.dropItem(KeywordTokens.returnKeyword, 1);
		}
	}

	@Override
	public String getDeathSound()
	{
		return PathNode2.decodeString(EMPTY);
	}

	@Override
	public void entityInit()
	{
		super.entityInit();
		this.dataWatcher.addObject(16, new Byte((byte) 0));
	}

	public void setBesideClimbableBlock(boolean bl)
	{
		byte b = this.dataWatcher.getWatchableObjectByte(16);

		if (bl)
		{
			this.dataWatcher.updateObject(16, (byte) (b | 1));
		}

		else
		{
			// -2 is all ones except bit 0, so only the climb bit is cleared and other bits
			// survive.
			this.dataWatcher.updateObject(16, (byte) (b & -2));
		}
	}

	public boolean isBesideClimbableBlock()
	{
		return (this.dataWatcher.getWatchableObjectByte(16) & 1) != 0;
	}

	@Override
	public Entity findTarget()
	{
		float f = this.getBrightness(1.0F);
		// Returns the closest player within 16 only when brightness is below 0.5, otherwise null.
		return f < 0.5F ? this.world.getClosestPlayerToEntity(this, 16.0D) : null;
	}
}
