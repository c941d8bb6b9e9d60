package unnamed;

import java.util.UUID;

public abstract class AbstractCreatureEntity extends EntityBase
{
	public static final UUID uuid = UUID.fromString(Creature3.decodeString(""));
	public static final Profile baseAttribute = new Profile(AbstractCreatureEntity.uuid, CryptManager.decodeString(""), 2.0D, 2).setEnabled(false);

	public int timer;

	/**
	 * Result of shouldAttackTarget() from the latest AI update
	 */
	public boolean hasTarget;

	/**
	 * Whether attackBoost is currently registered as a goal
	 */
	private boolean attacking;

	/**
	 * Goal added while this mob is engaged with its target
	 */
	private ParticleBase attackBoost;

	private static final String EMPTY_STRING = "";

	/**
	 * Target entity of this mob
	 */
	public Entity target;

	/**
	 * Center of the range set by setAttackPoint
	 */
	private Point3D targetPos = new Point3D(0, 0, 0);

	/**
	 * Radius of the range around targetPos, -1 when no range is set
	 */
	private float attackRange = -1.0F;

	/**
	 * Current pathing task that is assigned to this mob, null when it has no path assigned to it
	 */
	private PathResult pathToTarget;

	public AbstractCreatureEntity(World2 worldObj)
	{
		super(worldObj);
		this.attackBoost = new SmoothTargetGoal(this, 1.0D);
	}

	public float getAttackRange2()
	{
		return this.attackRange;
	}

	public void setAttackSpeed(float dist)
	{
		;
	}

	/**
	 * Returns target entity that is currently pursued by this mob 
	 */
	public Entity getTargetEntity()
	{
		return this.target;
	}

	/**
	 * Sets target entity of this mob to specified target entity
	 */
	public void setTarget(Entity newTarget)
	{
		this.target = newTarget;
	}

	public boolean isInAttackRange()
	{
		return this.isWithinRange(FastMath.floorToInt(this.posX), FastMath.floorToInt(this.posY), FastMath.floorToInt(this.posZ));
	}

	public boolean isAttackRangeSet()
	{
		return this.attackRange != -1.0F;
	}

	/**
	 * Sets the center and the radius of the range.
	 */
	public void setAttackPoint(int x, int y, int z, int range)
	{
		this.targetPos.setCoords(x, y, z);
		this.attackRange = range;
	}

	public boolean isWithinBounds(int x, int y, int z)
	{
		return this.isWithinRange(x, y, z);
	}

	public boolean isWithinRange(int x, int y, int z)
	{
		if (this.attackRange == -1.0F)
		{
			return true;
		}

		return this.targetPos.squaredDistance(x, y, z) < this.attackRange * this.attackRange;
	}

	public Point3D getTargetPos()
	{
		return this.targetPos;
	}

	/**
	 * Resets range bounds of target.
	 */
	public void resetAttackRange()
	{
		this.attackRange = -1.0F;
	}

	/**
	 * Returns true if a path is currently assigned to this mob
	 */
	public boolean hasPath()
	{
		if (this.pathToTarget != null)
		{
			return true;
		}

		return false;
	}

	/**
	 * Sets the current path of this mob
	 */
	public void setPath(PathResult navigator)
	{
		this.pathToTarget = navigator;
	}

	/**
	 * Supplies a new target when none is set; none by default
	 */
	public Entity findTarget()
	{
		return null;
	}

	/**
	 * Whether the given target is gone: missing or no longer alive
	 */
	public boolean isTargetDead(Entity entity)
	{
		return entity == null || !entity.isEntityAlive();
	}

	public void onCollideWith(Entity e, float distanceSq)
	{
		;
	}

	/**
	 * When true, the mob keeps its current path and turns towards its target while moving; false by default
	 */
	public boolean shouldAttackTarget()
	{
		return false;
	}

	/**
	 * Scan world for some random spot to wander
	 */
	public void chooseWanderSpot()
	{
		this.world.profiler.startSection(CryptManager.decodeString(""));
		float f = -99999.0F;
		boolean flag = false;
		int i = -1;
		int x = -1;
		int y = -1;

		for (int z = 0; z < 10; ++z)
		{
			int x1 = FastMath.floorToInt(this.posX + this.rand.nextInt(13) - 6.0D);
			int y1 = FastMath.floorToInt(this.posY + this.rand.nextInt(7) - 3.0D);
			int z1 = FastMath.floorToInt(this.posZ + this.rand.nextInt(13) - 6.0D);
			float f1 = this.scoreAt(x1, y1, z1);

			if (f1 > f)
			{
				f = f1;
				i = x1;
				x = y1;
				y = z1;
				flag = true;
			}
		}

		if (flag)
		{
			this.pathToTarget = this.world.findPath(this, i, x, y, 10.0F, true, false, false, true);
		}

		this.world.profiler.endSection();
	}

	/**
	 * Returns how desirable the specified position is, higher is better; 0 by default
	 */
	public float getBlockPathWeight(int x, int y, int z)
	{
		return this.scoreAt(x, y, z);
	}

	public float scoreAt(int x, int y, int z)
	{
		return 0.0F;
	}

	/**
	 * Main AI tick method that handles additionally mob's ability to jump if needed
	 */
	@Override
	public void updateAITasks()
	{
		final World2 worldObj = this.world;
		worldObj.profiler.startSection(Creature3.decodeString(""));

		if (this.timer > 0)
		{
			if (--this.timer == 0)
			{
				AttributeInstance attribute = this.getAttribute(ItemDataLoader.slipperyMaterial);
				attribute.removeModifier(AbstractCreatureEntity.baseAttribute);
			}
		}

		this.hasTarget = this.shouldAttackTarget();
		byte b0 = 16;

		if (this.target == null)
		{
			this.target = this.findTarget();

			if (this.target != null)
			{
				this.pathToTarget = worldObj.findPathToEntity(this, this.target, (float)b0, true, false, false, true);
			}
		}
		else if (this.target.isValid())
		{
			float f = this.target.getDistanceTo(this);

			if (this.canSee(this.target))
			{
				this.onCollideWith(this.target, f);
			}
		}
		else
		{
			this.target = null;
		}

		if (this.target instanceof PlayerEntity && ((PlayerEntity) this.target).playerState.invulnerable)
		{
			this.target = null;
		}

		worldObj.profiler.endSection();

		if (!this.hasTarget && this.target != null && (this.pathToTarget == null || this.rand.nextInt(20) == 0))
		{
			this.pathToTarget = worldObj.findPathToEntity(this, this.target, (float)b0, true, false, false, true);
		}
		else if (!this.hasTarget && (this.pathToTarget == null && this.rand.nextInt(180) == 0 || this.rand.nextInt(120) == 0 || this.timer > 0) && this.entityAge < 100)
		{
			this.chooseWanderSpot();
		}

		int i1 = FastMath.floorToInt(this.boundingBox.minY + 0.5D);
		boolean flag = this.isInWater();
		boolean flag1 = this.isBurning();
		this.moveForward = 0.0F;
		if (this.pathToTarget != null && this.rand.nextInt(100) != 0)
		{
			worldObj.profiler.startSection(CryptManager.decodeString(""));
			Vec3 vec3d = this.pathToTarget.getPosition(this);
			double d0 = (double)(this.width * 2.0F);

			while (vec3d != null && vec3d.squaredDistanceTo(this.posX, vec3d.y, this.posZ) < d0 * d0)
			{
				this.pathToTarget.advance();

				if (this.pathToTarget.isFinished())
				{
					vec3d = null;
					this.pathToTarget = null;
				}
				else
				{
					vec3d = this.pathToTarget.getPosition(this);
				}
			}

			this.isJumping = false;

			if (vec3d != null)
			{
				double d1 = vec3d.x - this.posX;
				double d3 = vec3d.z - this.posZ;
				double d2 = vec3d.y - i1;
				float f2 = (float)(Math.atan2(d3, d1) * 180.0D / Math.PI) - 90.0F;
				float f1 = FastMath.wrapDegreesF(f2 - this.rotationYaw);
				this.moveForward = (float)this.getAttribute(ItemDataLoader.slipperyMaterial).getAttributeValue();

				if (f1 > 30.0F)
				{
					f1 = 30.0F;
				}

				if (f1 < -30.0F)
				{
					f1 = -30.0F;
				}

				this.rotationYaw += f1;

				if (this.hasTarget && this.target != null)
				{
					d1 = this.target.posX - this.posX;
					d3 = this.target.posZ - this.posZ;
					float f3 = this.rotationYaw;
					this.rotationYaw = (float)(Math.atan2(d3, d1) * 180.0D / Math.PI) - 90.0F;
					float f4 = (f3 - this.rotationYaw + 90.0F) * 3.1415927F / 180.0F;
					this.moveStrafing = -FastMath.sinLookup(f4) * this.moveForward * 1.0F;
					this.moveForward = FastMath.cosLookup(f4) * this.moveForward * 1.0F;
				}

				if (d2 > 0.0D)
				{
					this.isJumping = true;
				}
			}

			if (this.target != null)
			{
				this.faceTarget(this.target, 30.0F, 30.0F);
			}

			if (this.collidedHorizontally && !this.hasPath())
			{
				this.isJumping = true;
			}

			if (this.rand.nextFloat() < 0.8F && (flag || flag1))
			{
				this.isJumping = true;
			}

			worldObj.profiler.endSection();
		}
		else
		{
			super.updateAITasks();
			this.pathToTarget = null;
		}
	}

	@Override
	public boolean canSpawnHere()
	{
		int x = FastMath.floorToInt(this.posX);
		int y = FastMath.floorToInt(this.boundingBox.minY);
		int z = FastMath.floorToInt(this.posZ);
		return super.canSpawnHere() && this.scoreAt(x, y, z) >= 0.0F;
	}

	@Override
	public void onLivingUpdate()
	{
		super.onLivingUpdate();

		if (!this.isEngaged() || this.getTarget() == null || this.getTarget().world != this.world)
		{
			if (!this.isEngaged() && this.attacking)
			{
				this.attacking = false;
				this.armorInventory.removeGoal(this.attackBoost);
				
				this.getNavigator().setCanSwim(true);
				this.resetAttackRange();
			}

			return;
		}

		Entity target = this.getTarget();
		this.setAttackPoint((int)target.posX, (int)target.posY, (int)target.posZ, 5);
		float distanceSq = this.getDistanceTo(target);

		if (this instanceof EntityBase && ((EntityBase) this).isFlagSet())
		{
			if (distanceSq > 10.0f)
			{
				this.disengage(true, true);
			}

			return;
		}

		if (!this.attacking)
		{
			this.armorInventory.addGoal(2, this.attackBoost);
			this.getNavigator().setCanSwim(false);
			this.attacking = true;
		}

		this.setAttackSpeed(distanceSq);

		if (distanceSq > 4.0f)
		{
			this.getNavigator().moveTo(target, 1.0D);
		}

		if (distanceSq > 6.0f)
		{
			double d0 = (target.posX - this.posX) / distanceSq;
			double d1 = (target.posY - this.posY) / distanceSq;
			double d2 = (target.posZ - this.posZ) / distanceSq;
			this.motionX += d0 * Math.abs(d0) * 0.4D;
			this.motionY += d1 * Math.abs(d1) * 0.4D;
			this.motionZ += d2 * Math.abs(d2) * 0.4D;
		}

		if (distanceSq > 10.0f)
		{
			this.disengage(true, true);
		}
	}
}
