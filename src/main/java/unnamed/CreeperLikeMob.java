/*
 * A mob with an age counter and a fuse countdown that together drive a breeding-like cycle. A
 * player holding a fuse item who interacts with an adult at age zero uses up one item (unless
 * creative) and ignites it for 600 ticks. Each living update counts the fuse and the age toward
 * zero. While fusing, findTarget looks for another fusing mob of its class. onCollideWith counts
 * close ticks between the pair, and at 60 it merges them: it spawns the child from createChild,
 * puts both parents on a 6000 cooldown and starts the child at -24000. A nonzero age or taking
 * damage clears the fuse.
 */
package unnamed;

import java.util.List;

public abstract class CreeperLikeMob extends AbstractCreatureEntity implements Fuseable
{
	private static final String EMPTY_STRING = "";
	/**
	 * The player who last ignited this mob; this player gets the stats when a merge succeeds, and
	 * is taken from the partner if this mob has none.
	 */
	private PlayerEntity owner;
	/**
	 * Ticks left on the fuse; any positive value means fusing, and onLivingUpdate lowers it by one
	 * per update.
	 */
	private int fuseTicks;
	/**
	 * Counts collision ticks spent close to the locked partner; it is reset when the pair drifts
	 * apart or the fuse runs out, and the merge fires when it reaches exactly 60.
	 */
	private int attackTicks;
	private int age;
	private boolean sitting;
	/**
	 * Box size recorded on the first setScale call; zero means it has not been recorded yet.
	 */
	private float fullWidth;
	private float fullHeight;
	/** The sit goal of the tamed animals (the cat and the dog add it to their goals). */
	public final FinishBehavior sitGoal = new FinishBehavior(this);
	/**
	 * A second reference to the same sitGoal object, not a separate goal.
	 */
	public final FinishBehavior dataWatcherHolder = this.sitGoal;

	@Override
	public int getTalkInterval()
	{
		return 120;
	}

	@Override
	public void writeToNBT(CompoundTag nbt)
	{
		super.writeToNBT(nbt);
		// fuseTicks and age are stored under decoded keys, which readFromNBT reads back the same
		// way.
		nbt.setInt(SoundClip.decryptString(""), this.fuseTicks);
		nbt.setInt(SoundClip.decryptString(""), this.age);
	}

	/** The age: below 0 a child growing up, above 0 the time until it may breed again. */
	public int getState()
	{
		return this.age;
	}

	public int getFuseState()
	{
		return this.getState();
	}

	public int getGrowingAge()
	{
		return this.getState();
	}

	public void setAge(int age)
	{
		this.age = age;
		// Every age change tells subclasses whether the mob is now a child, which means a negative
		// age.
		this.setScaleForAge(age < 0);
	}

	/** Feeding a child brings its growing up closer by the given seconds. */
	public void addGrowth(int growth)
	{
		// Example: age -1000 fed with growth 30 becomes min(-1000 + 600, 0) = -400; the cap at 0
		// keeps feeding from pushing age into the positive cooldown range.
		this.setAge(Math.min(this.getGrowingAge() + growth * 20, 0));
	}

	/** Called as the age changes; the animals whose children are smaller size themselves here. */
	public void setScaleForAge(boolean child)
	{
	}

	/** Sizes the box to the given share of the size it had first. */
	public void setScale(float scale)
	{
		// The first call records the current box as full size, so later scales are measured
		// against it rather than compounding.
		if (this.fullWidth == 0.0F)
		{
			this.fullWidth = this.width;
			this.fullHeight = this.height;
		}
		this.setSize(this.fullWidth * scale, this.fullHeight * scale);
	}

	public void setGrowingAge(int age)
	{
		this.setAge(age);
	}

	public PlayerEntity getOwner()
	{
		return this.owner;
	}

	public CreeperLikeMob(World2 world)
	{
		super(world);
	}

	@Override
	public boolean canSpawnHere()
	{
		int x = FastMath.floorToInt(this.posX);
		int y = FastMath.floorToInt(this.boundingBox.minY);
		int z = FastMath.floorToInt(this.posZ);
		// Spawns only with grass directly below the feet and a light level above 8 at the feet,
		// and only when the parent's checks also pass.
		return (this.world.getBlockAt(x, y - 1, z) == Block.grass) && this.world.getLightLevel(x, y, z) > 8 && super.canSpawnHere();
	}

	public boolean isInLove()
	{
		return this.isFusing();
	}

	@Override
	public boolean isSitting()
	{
		return this.sitting;
	}

	public void setSitting(boolean sitting)
	{
		this.sitting = sitting;
	}

	@Override
	public void setForceFinished(boolean sitting)
	{
		this.setSitting(sitting);
	}

	/** A taming try: seven particles of the success kind or of the failure kind. */
	public void playTameEffect(boolean tamed)
	{
		String particle = tamed ? StringDecoder.decryptString("") : SoundClip.decryptString("");
		for (int i = 0; i < 7; i++)
		{
			// Particles spread one box width to each horizontal side and from half a block up to
			// one box height above that.
			this.world.addParticle(particle, this.posX + this.random.nextFloat() * this.width * 2F - this.width, this.posY + 0.5D + this.random.nextFloat() * this.height,
					this.posZ + this.random.nextFloat() * this.width * 2F - this.width, this.random.nextGaussian() * 0.02D, this.random.nextGaussian() * 0.02D, this.random.nextGaussian() * 0.02D);
		}
	}

	public boolean isFusing()
	{
		if (this.fuseTicks > 0)
			return true;
		return false;
	}

	@Override
	public boolean tryAttack(PlayerEntity player)
	{
		ItemStack2 held;
		// A fuse starts only for a mob at age zero (not a child, not cooling down) that is not
		// already fusing; otherwise the normal interaction runs.
		if ((held = player.inventory.getCurrentItem()) != null && (this.isFuseItem(held)) && this.getState() == 0 && this.fuseTicks <= 0)
		{
			// Creative players keep their item; otherwise one item is used up, and a stack that
			// empties clears the selected slot.
			if (!player.playerState.creative)
			{
				held.stackSize--;
				if (held.stackSize <= 0)
				{
					player.inventory.setSlot(player.inventory.selectedSlot, null);
				}
			}
			this.ignite(player);
			return true;
		} else
		{
			return super.tryAttack(player);
		}
	}

	@Override
	public void updateAITasks()
	{
		// Children and mobs on cooldown cannot hold a fuse.
		if (this.getState() != 0)
		{
			this.fuseTicks = 0;
		}
		super.updateAITasks();
	}

	@Override
	public Entity findTarget()
	{
		// While the damage timer set in attackEntityFrom runs, no target is chosen.
		if (this.timer > 0)
			return null;
		float f = 8.0F;
		// Priority within 8 blocks: a fusing mob seeks another fusing mob of its own class, an
		// idle adult seeks a player holding a fuse item, and a mob on cooldown seeks a child of
		// its class; the first match in list order wins.
		if (this.fuseTicks > 0)
		{
			List list = this.world.getEntitiesOfClass(this.getClass(), this.boundingBox.expand(f, f, f));
			for (int i = 0; i < list.size(); ++i)
			{
				CreeperLikeMob other;
				if ((other = (CreeperLikeMob) list.get(i)) != this && other.fuseTicks > 0)
				{
					return other;
				}
			}
		} else if (this.getState() == 0)
		{
			List list = this.world.getEntitiesOfClass(PlayerEntity.class, this.boundingBox.expand(f, f, f));
			for (int i = 0; i < list.size(); ++i)
			{
				PlayerEntity player;
				if ((player = (PlayerEntity) list.get(i)).getHeldItem() != null && (this.isFuseItem(player.getHeldItem())))
				{
					return player;
				}
			}
		} else if (this.getState() > 0)
		{
			List list = this.world.getEntitiesOfClass(this.getClass(), this.boundingBox.expand(f, f, f));
			for (int i = 0; i < list.size(); ++i)
			{
				CreeperLikeMob other;
				if ((other = (CreeperLikeMob) list.get(i)) != this && other.getState() < 0)
				{
					return other;
				}
			}
		}
		return null;
	}

	@Override
	public boolean attackEntityFrom(DamageSource source, float amount)
	{
		if (this.isInvulnerable())
		{
			return false;
		}
		// Damage starts a 60-tick timer that findTarget respects, drops the target and ends any
		// fuse.
		this.timer = 60;
		if (!this.isAIEnabled())
		{
			AttributeInstance attribute = this.getEntityAttribute(ItemDataLoader.movementSpeed);
			// The modifier is applied only when getModifier finds none under this mob's uuid, so
			// repeated hits do not add it again.
			if (attribute.getModifier(this.uuid) == null)
			{
				attribute.applyModifier(this.baseAttribute);
			}
		}
		this.target = null;
		this.fuseTicks = 0;
		return super.attackEntityFrom(source, amount);
	}

	@Override
	public boolean canDespawn()
	{
		return false;
	}

	@Override
	public int getDropCount(PlayerEntity player)
	{
		return 1 + this.world.rand.nextInt(3);
	}

	@Override
	public void onCollideWith(Entity entity, float distance)
	{
		if (entity instanceof PlayerEntity)
		{
			if (distance < 3.0F)
			{
				double d1 = entity.posX - this.posX;
				double d = entity.posZ - this.posZ;
				// atan2 gives the angle in radians toward the player; it is converted to degrees
				// and shifted by 90 so the mob turns to face the player within 3 blocks.
				this.rotationYaw = (float) (Math.atan2(d, d1) * 180.0D / 3.1415926535897931D) - 90.0F;
				this.hasTarget = true;
			}
			PlayerEntity player;
			// A player with no fuse item in hand is dropped as the target.
			if ((player = (PlayerEntity) entity).getHeldItem() == null || !this.isFuseItem(player.getHeldItem()))
			{
				this.target = null;
				return;
			}
		} else if (entity instanceof CreeperLikeMob)
		{
			CreeperLikeMob cm = (CreeperLikeMob) entity;
			// A mob on cooldown near a child only sets hasTarget, and only within 2.5 blocks.
			if (this.getState() > 0 && cm.getState() < 0)
			{
				if (distance < 2.5D)
				{
					this.hasTarget = true;
				}
			} else if (this.fuseTicks > 0 && cm.fuseTicks > 0)
			{
				// The partner locks onto the first fusing mob it touches, and only that mob makes
				// progress. Each close tick adds one to both fuses, which cancels the countdown in
				// onLivingUpdate, and counts attackTicks toward the merge.
				if (cm.target == null)
				{
					cm.target = this;
				}
				if (cm.target == this && distance < 3.5D)
				{
					cm.fuseTicks++;
					this.fuseTicks++;
					this.attackTicks++;
					// One particle every fourth tick, which is 15 over a full 60-tick merge.
					if (this.attackTicks % 4 == 0)
					{
						this.world.addParticle(StringDecoder.decryptString(""), this.posX + this.random.nextFloat() * this.width * 2F - this.width,
								this.posY + 0.5D + this.random.nextFloat() * this.height, this.posZ + this.random.nextFloat() * this.width
										* 2F - this.width, 0.0D, 0.0D, 0.0D);
					}
					// After 60 ticks of staying close the two mobs merge
					if (this.attackTicks == 60)
					{
						this.mergeWithCreeper((CreeperLikeMob) entity);
					}
				} else
				{
					// The count restarts when the pair is more than 3.5 apart or the partner is
					// locked on another mob.
					this.attackTicks = 0;
				}
				return;
			} else
			{
				this.attackTicks = 0;
				this.target = null;
			}
		}
	}

	@Override
	public void onLivingUpdate()
	{
		super.onLivingUpdate();
		// Age steps one toward zero per update, only when the world is not remote; a child at
		// -24000 becomes an adult after 24000 updates.
		if (!this.world.isRemote && this.age != 0)
		{
			this.setAge(this.age < 0 ? this.age + 1 : this.age - 1);
		}
		if (this.getState() != 0)
		{
			this.fuseTicks = 0;
		}
		if (this.fuseTicks > 0)
		{
			this.fuseTicks--;
			String s = StringDecoder.decryptString("");
			// A particle every tenth tick, so a 600-tick fuse left alone shows 60 particles.
			if (this.fuseTicks % 10 == 0)
			{
				double d = this.random.nextGaussian() * 0.02D;
				double d1 = this.random.nextGaussian() * 0.02D;
				double d2 = this.random.nextGaussian() * 0.02D;
				this.world.addParticle(s, this.posX + this.random.nextFloat() * this.width * 2F - this.width,
						this.posY + 0.5D + this.random.nextFloat() * this.height,
						this.posZ + this.random.nextFloat() * this.width * 2F - this.width, d, d1, d2);
			}
		} else
		{
			this.attackTicks = 0;
		}
	}

	public void ignite(PlayerEntity player)
	{
		this.fuseTicks = 600;
		this.owner = player;
		this.target = null;
		// Status 18 makes handleStatus show the ignite particles.
		this.world.setEntityState(this, (byte) 18);
	}

	public void setInLove(PlayerEntity player)
	{
		this.ignite(player);
	}

	public void cancelFuse()
	{
		this.fuseTicks = 0;
	}

	/** The child this animal and its mate make; the animals that breed override it. */
	public CreeperLikeMob createChild(CreeperLikeMob mate)
	{
		return null;
	}

	private CreeperLikeMob findFuseTarget(CreeperLikeMob mate)
	{
		return this.createChild(mate);
	}

	private void mergeWithCreeper(CreeperLikeMob cm)
	{
		CreeperLikeMob child;
		// Nothing happens when createChild returns null, as the base version does; merging needs a
		// subclass that returns a child.
		if ((child = this.findFuseTarget(cm)) != null)
		{
			// The owner falls back to the partner's owner, so a merge started by either player is
			// credited.
			if (this.owner == null && cm.getOwner() != null)
			{
				this.owner = cm.getOwner();
			}
			if (this.owner != null)
			{
				this.owner.addStat(StatType.mergeStat);
				if (this instanceof Villager)
				{
					this.owner.addStat(StatType.variantMergeStat);
				}
			}
			// Both parents go on a 6000-tick cooldown and the child starts at -24000. All fuse and
			// partner state on both parents is cleared, so the pair cannot merge again right away.
			this.setAge(6000);
			cm.setAge(6000);
			this.fuseTicks = 0;
			this.attackTicks = 0;
			this.target = null;
			cm.target = null;
			cm.attackTicks = 0;
			cm.fuseTicks = 0;
			child.setAge(-24000);
			// The child takes this mob's position and facing before it is spawned.
			child.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
			for (int i = 0; i < 7; i++)
			{
				double d = this.random.nextGaussian() * 0.02D;
				double d1 = this.random.nextGaussian() * 0.02D;
				double d2 = this.random.nextGaussian() * 0.02D;
				this.world.addParticle(StringDecoder.decryptString(""), this.posX + this.random.nextFloat() * this.width * 2F - this.width, this.posY + 0.5D
						+ this.random.nextFloat() * this.height, this.posZ + this.random.nextFloat() * this.width * 2F - this.width,
						d, d1, d2);
			}
			this.world.spawnEntity(child);
		}
	}

	public boolean isFuseItem(ItemStack2 stack)
	{
		return this.isBreedingItem(stack);
	}

	/** The item that puts it in love; the animals override it. */
	public boolean isBreedingItem(ItemStack2 stack)
	{
		if(stack.getItemType() == ItemType.fuseItem)
		{
			return true;
		}
		return false;
	}

	public boolean canMergeWith(CreeperLikeMob cm)
	{
		if (cm == this)
		{
			return false;
		}
		// Requires a distinct mob of exactly the same runtime class, with both mobs fusing.
		if (cm.getClass() != this.getClass())
		{
			return false;
		}
		return this.isFusing() && cm.isFusing() ? true : false;
	}

	@Override
	public float getBlockPathWeight(int x, int y, int z)
	{
		// Grass below gives a fixed weight of 10; any other block gets its brightness minus 0.5.
		if (this.world.getBlockAt(x, y - 1, z) == Block.grass)
		{
			return 10.0F;
		}
		return this.world.getLightBrightness(x, y, z) - 0.5F;
	}

	@Override
	public void handleStatus(byte status)
	{
		// Status 18 is sent by ignite()
		if (status == 18)
		{
			for (int i = 0; i < 7; i++)
			{
				double d = this.random.nextGaussian() * 0.02D;
				double d1 = this.random.nextGaussian() * 0.02D;
				double d2 = this.random.nextGaussian() * 0.02D;
				this.world.addParticle(SoundClip.decryptString(""), this.posX + this.random.nextFloat() * this.width * 2F - this.width, this.posY + 0.5D
						+ this.random.nextFloat() * this.height, this.posZ + this.random.nextFloat() * this.width * 2F - this.width,
						d, d1, d2);
			}
		} else
		{
			super.handleStatus(status);
		}
	}

	@Override
	public void readFromNBT(CompoundTag nbt)
	{
		super.readFromNBT(nbt);
		this.fuseTicks = nbt.getInt(SoundClip.decryptString(""));
		// Age goes through setAge so the child-scaling hook also runs on load.
		this.setAge(nbt.getInt(SoundClip.decryptString("")));
	}
}
