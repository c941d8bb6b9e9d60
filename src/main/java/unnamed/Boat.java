/*
 * Simulates a rideable, floating boat entity whose hit timer, forward direction and damage are
 * stored in the data watcher under ids 17, 18 and 19, registered in entityInit. Each onUpdate tick
 * measures how much of the box sits in water and decays the hit timer and damage. Clients with
 * interpolation on glide toward the last server position. Otherwise the tick applies buoyancy,
 * rider steering, a speed cap, movement, crash breakage and turning. Server positions arrive
 * through setPositionAndRotation2, which restores the motion last given to setVelocity.
 */
package unnamed;

import java.util.List;

public final class Boat extends Entity {
	/**
	 * When true, client ticks ease toward the target from setPositionAndRotation2 instead of
	 * simulating physics locally.
	 */
	private boolean interpolating = true;

	public Boat(World2 world, double x, double y, double z) {
		this(world);
		setPosition(x, y + yOffset, z);
		motionX = 0.0D;
		motionY = 0.0D;
		motionZ = 0.0D;
		prevPosX = x;
		prevPosY = y;
		prevPosZ = z;
	}

	@Override
	public float getCollisionBorderSize() {
		return 0.0F;
	}

	@Override
	public boolean canBePushed() {
		return false;
	}

	public void setInterpolating(boolean value) {
		interpolating = value;
	}

	public Boat(World2 world) {
		super(world);
		preventEntitySpawning = true;
		setSize(1.5F, 0.6F);
		yOffset = height / 2.0F;
	}

	@Override
	public double getMountedYOffset() {
		return height * 0.0D - 0.30000001192092896D;
	}

	@Override
	public boolean attackEntityFrom(DamageSource source, float amount) {
		if (isInvulnerable()) {
			return false;
		} else if (!worldObj.isRemote && !isDead) {
			setForwardDirection(-getForwardDirection());
			setTimeSinceHit(10);
			setDamageTaken(getDamageTaken() + amount * 10.0F);
			setBeenAttacked();
			boolean superBypass = source.getEntity() instanceof PlayerEntity
					&& ((PlayerEntity) source.getEntity()).playerState.creative;

			if (superBypass || getDamageTaken() > 40.0F) {
				if (riddenByEntity != null)
					riddenByEntity.mountEntity(this);
				if (!superBypass)
					dropItemWithOffset(KeywordTokens.boat, 1, 0.0F);
				setDead();
			}
			return true;
		} else
			return true;
	}

	@Override
	protected void writeEntityToNBT(CompoundTag tag) {
	}

	@Override
	protected void readEntityFromNBT(CompoundTag tag) {
	}

	@Override
	public boolean canBeCollidedWith() {
		return true;
	}

	@Override
	public boolean interactFirst(PlayerEntity entityplayer) {
		if (riddenByEntity != null && riddenByEntity instanceof PlayerEntity
				&& riddenByEntity != entityplayer)
			return true;
		else {
			if (!worldObj.isRemote)
				entityplayer.mountEntity(this);
			return true;
		}
	}

	@Override
	public void entityInit() {
		dataWatcher.addObject(17, new Integer(0));
		dataWatcher.addObject(18, new Integer(1));
		dataWatcher.addObject(19, new Float(0.0F));
	}

	@Override
	public BoundingBox getCollisionBox(Entity collider) {
		return collider.boundingBox;
	}

	@Override
	public BoundingBox getBoundingBox() {
		return boundingBox;
	}

	@Override
	public void performHurtAnimation() {
		setForwardDirection(-getForwardDirection());
		setTimeSinceHit(10);
		setDamageTaken(getDamageTaken() * 11.0F);
	}

	@Override
	public boolean isEntityAlive() {
		return !isDead;
	}

	private int interpTicks;
	private double interpX;
	private double interpY;
	private double interpZ;
	private double interpYaw;
	private double interpPitch;

	@Override
	public void setPositionAndRotation2(double x, double y, double z,
			float yaw, float pitch, int steps) {
		if (interpolating) {
			interpTicks = steps + 5;
		} else {
			double dx = x - posX;
			double dy = y - posY;
			double dz = z - posZ;
			double deltaSq = dx * dx + dy * dy + dz * dz;
			if (deltaSq <= 1.0D) {
				return;
			}
			interpTicks = 3;
		}

		interpX = x;
		interpY = y;
		interpZ = z;
		interpYaw = yaw;
		interpPitch = pitch;

		motionX = serverMotionX;
		motionY = serverMotionY;
		motionZ = serverMotionZ;
	}

	@Override
	protected void updateFallState(double dy, boolean landed) {
		int blockX = MathUtil.floorToInt(posX);
		int blockY = MathUtil.floorToInt(posY);
		int blockZ = MathUtil.floorToInt(posZ);
		if (landed) {
			// a hard landing breaks the boat into its materials
			if (fallDistance > 3.0F) {
				fall(fallDistance);
				if (!worldObj.isRemote && !isDead) {
					setDead();
					for (int i = 0; i < 3; i++) {
						dropItemWithOffset(
								Item.getItemFromBlock(JavaKeywordConstants.planks),
								1, 0.0F);
					}
					for (int i = 0; i < 2; i++) {
						dropItemWithOffset(KeywordTokens.stick, 1, 0.0F);
					}
				}
				fallDistance = 0.0F;
			}
		} else if (worldObj.getBlockState(blockX, blockY - 1, blockZ).getMaterial() != Material2.water
				&& dy < 0.0D) {
			fallDistance = (float) (fallDistance - dy);
		}
	}

	private double serverMotionX;
	private double serverMotionY;
	private double serverMotionZ;

	@Override
	public void setVelocity(double x, double y, double z) {
		serverMotionX = motionX = x;
		serverMotionY = motionY = y;
		serverMotionZ = motionZ = z;
	}

	@Override
	public void onUpdate() {
		super.onUpdate();

		if (getTimeSinceHit() > 0) {
			setTimeSinceHit(getTimeSinceHit() - 1);
		}
		if (getDamageTaken() > 0.0F) {
			setDamageTaken(getDamageTaken() - 1.0F);
		}
		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;
		int slices = 5;
		double submerged = 0.0D;
		// Splits the box into five equal height slices, shifted down by 0.125. Each slice in water
		// adds 0.2, so three wet slices give 0.6.
		for (int i = 0; i < slices; i++) {
			double sliceMinY = boundingBox.minY + (boundingBox.maxY - boundingBox.minY)
					* (i + 0) / slices - 0.125D;
			double sliceMaxY = boundingBox.minY + (boundingBox.maxY - boundingBox.minY)
					* (i + 1) / slices - 0.125D;
			BoundingBox bb = BoundingBox.getFactory().getBox(
					boundingBox.minX, sliceMinY, boundingBox.minZ, boundingBox.maxX,
					sliceMaxY, boundingBox.maxZ);
			if (worldObj.isAABBInMaterial(bb, Material2.water)) {
				submerged += 1.0D / slices;
			}
		}
		// Horizontal speed from before this tick's steering. It is used both for particles and for
		// the crash check after moving.
		double speed = Math.sqrt(motionX * motionX + motionZ * motionZ);
		if (speed > 0.26249999999999996D) {
			double cosYaw = Math.cos(rotationYaw * Math.PI / 180.0D);
			double sinYaw = Math.sin(rotationYaw * Math.PI / 180.0D);
			for (int p = 0; p < 1.0D + speed * 60.0D; p++) {
				double along = rand.nextFloat() * 2.0F - 1.0F;
				double side = (rand.nextInt(2) * 2 - 1) * 0.7D;
				if (rand.nextBoolean()) {
					double particleX = posX - cosYaw * along * 0.8D + sinYaw * side;
					double particleZ = posZ - sinYaw * along * 0.8D - cosYaw * side;
					worldObj.spawnParticle(ParticleType.byName(""), particleX,
							posY - 0.125D, particleZ, motionX, motionY, motionZ);
				} else {
					double particleX = posX + cosYaw + sinYaw * along * 0.7D;
					double particleZ = posZ + sinYaw - cosYaw * along * 0.7D;
					worldObj.spawnParticle(ParticleTypeAlt.lookup(""), particleX,
							posY - 0.125D, particleZ, motionX, motionY, motionZ);
				}
			}
		}
		if (worldObj.isRemote && interpolating) {
			if (interpTicks > 0) {
				// Moves a 1/interpTicks share of the remaining gap, so with 3 ticks left and 3
				// blocks to go the boat moves 1 block and then 1 block of the remaining 2.
				double x = posX + (interpX - posX) / interpTicks;
				double y = posY + (interpY - posY) / interpTicks;
				double z = posZ + (interpZ - posZ) / interpTicks;
				double yawStep = MathUtil.wrapDegrees(interpYaw - rotationYaw);
				rotationYaw += yawStep / interpTicks;
				rotationPitch += (interpPitch - rotationPitch) / interpTicks;
				--interpTicks;
				setPosition(x, y, z);
				setRotation(rotationYaw, rotationPitch);
			} else {
				setPosition(posX + motionX, posY + motionY, posZ + motionZ);
				if (onGround) {
					motionX *= 0.5D;
					motionY *= 0.5D;
					motionZ *= 0.5D;
				}
				motionX *= 0.9900000095367432D;
				motionY *= 0.949999988079071D;
				motionZ *= 0.9900000095367432D;
			}
		} else {
			if (submerged < 1.0D) {
				// Maps submersion 0..1 to -1..1. For example, 0.6 gives 0.2 and adds 0.008 upward,
				// while 0 pulls down by 0.04. A fully submerged boat halves any sinking and rises
				// slowly.
				double buoyancy = submerged * 2.0D - 1.0D;
				motionY += 0.03999999910593033D * buoyancy;
			} else {
				if (motionY < 0.0D) {
					motionY /= 2.0D;
				}
				motionY += 0.007000000216066837D;
			}
			if (riddenByEntity != null && riddenByEntity instanceof Creature3) {
				Creature3 rider = (Creature3) riddenByEntity;
				// Strafing turns the push by 90 degrees per unit. At the starting currentSpeed of
				// 0.07 with full forward input, the push is 0.0035 per tick.
				float angle = riddenByEntity.rotationYaw
						+ -rider.moveStrafing * 90.0F;
				float strength = rider.moveForward;
				motionX += -Math.sin(angle * 3.1415927F / 180.0F) * currentSpeed
						* strength * 0.05000000074505806D;
				motionZ += Math.cos(angle * 3.1415927F / 180.0F) * currentSpeed
						* strength * 0.05000000074505806D;
			}

			double newSpeed = Math.sqrt(motionX * motionX + motionZ * motionZ);

			// Caps horizontal speed at 0.35 while keeping direction. A speed of 0.7 gives a scale
			// of 0.5.
			if (newSpeed > 0.35D) {
				double scale = 0.35D / newSpeed;
				motionX *= scale;
				motionZ *= scale;
				newSpeed = 0.35D;
			}
			// currentSpeed closes 1/35 of its gap to 0.35 while speeding up, going from 0.07 to
			// 0.078 in one tick, and otherwise relaxes toward 0.07.
			if (newSpeed > speed && currentSpeed < 0.35D) {
				currentSpeed += (0.35D - currentSpeed) / 35.0D;
				if (currentSpeed > 0.35D) {
					currentSpeed = 0.35D;
				}
			} else {
				currentSpeed -= (currentSpeed - 0.07D) / 35.0D;
				if (currentSpeed < 0.07D) {
					currentSpeed = 0.07D;
				}
			}
			// Probes four points 0.4 blocks off centre on x and z, at the feet level and one block
			// above. Matching blocks are removed or broken, and the horizontal collision flag is
			// cleared so the crash check below does not fire for them.
			for (int corner = 0; corner < 4; corner++) {
				int blockX = MathUtil.floorToInt(posX + ((corner % 2) - 0.5D) * 0.8D);
				int blockZ = MathUtil.floorToInt(posZ + ((corner / 2) - 0.5D) * 0.8D);
				for (int dy = 0; dy < 2; dy++) {
					int blockY = MathUtil.floorToInt(posY) + dy;
					BlockState block = worldObj.getBlockState(blockX, blockY, blockZ);
					if (block == JavaKeywordConstants.stoneBlock) {
						worldObj.removeBlock(blockX, blockY, blockZ);
						collidedHorizontally = false;
					} else if (block == JavaKeywordConstants.fluidBlock) {
						worldObj.breakBlock(blockX, blockY, blockZ, true);
						collidedHorizontally = false;
					}
				}
			}
			if (onGround) {
				motionX *= 0.5D;
				motionY *= 0.5D;
				motionZ *= 0.5D;
			}
			moveEntity(motionX, motionY, motionZ);
			// A wall hit at a prior speed above 0.2 destroys the boat on the server, dropping
			// three planks and two sticks, the same drop as a hard landing.
			if (collidedHorizontally && speed > 0.2D) {
				if (!worldObj.isRemote && !isDead) {
					setDead();
					for (int i = 0; i < 3; i++) {
						dropItemWithOffset(
								Item.getItemFromBlock(JavaKeywordConstants.planks),
								1, 0.0F);
					}
					for (int i = 0; i < 2; i++) {
						dropItemWithOffset(KeywordTokens.stick, 1, 0.0F);
					}
				}
			} else {
				motionX *= 0.9900000095367432D;
				motionY *= 0.949999988079071D;
				motionZ *= 0.9900000095367432D;
			}
			rotationPitch = 0.0F;
			double targetYaw = rotationYaw;
			double dx = prevPosX - posX;
			double dz = prevPosZ - posZ;
			// Faces the direction of this tick's movement when it moved more than about 0.03
			// blocks, turning at most 20 degrees per tick.
			if (dx * dx + dz * dz > 0.001D) {
				targetYaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI);
			}
			double yawDelta = MathUtil.wrapDegrees(targetYaw - rotationYaw);
			if (yawDelta > 20.0D) {
				yawDelta = 20.0D;
			}
			if (yawDelta < -20.0D) {
				yawDelta = -20.0D;
			}
			rotationYaw += yawDelta;
			setRotation(rotationYaw, rotationPitch);
			if (!worldObj.isRemote) {
				// Pushes only other boats within 0.2 blocks horizontally, and never the rider.
				List ent = worldObj.getEntitiesWithinAABBExcluding(this,
						boundingBox.expand(0.20000000298023224D, 0.0D, 0.20000000298023224D));
				if (ent != null && !ent.isEmpty()) {
					for (int i = 0; i < ent.size(); i++) {
						Entity other = (Entity) ent.get(i);
						if (other != riddenByEntity && other.canBeCollidedWith()
								&& other instanceof Boat) {
							other.applyEntityCollision(this);
						}
					}
				}
				if (riddenByEntity != null && riddenByEntity.isDead) {
					riddenByEntity = null;
				}
			}
		}
	}

	@Override
	public void updateRiderPosition() {
		if (riddenByEntity != null) {
			// Seats the rider 0.4 blocks along the current yaw from the boat's centre.
			double offsetX = Math.cos(rotationYaw * 3.141592653589793D / 180.0D) * 0.4D;
			double offsetZ = Math.sin(rotationYaw * 3.141592653589793D / 180.0D) * 0.4D;
			riddenByEntity.setPosition(posX + offsetX, posY + getMountedYOffset()
					+ riddenByEntity.getYOffset(), posZ + offsetZ);
		}
	}

	public void setDamageTaken(float damage) {
		dataWatcher.updateObject(19, damage);
	}

	public float getDamageTaken() {
		return dataWatcher.getWatchableFloat(19);
	}

	public void setTimeSinceHit(int ticks) {
		dataWatcher.updateObject(17, ticks);
	}

	public int getTimeSinceHit() {
		return dataWatcher.getWatchableInt(17);
	}

	public void setForwardDirection(int direction) {
		dataWatcher.updateObject(18, direction);
	}

	public int getForwardDirection() {
		return dataWatcher.getWatchableInt(18);
	}

	/**
	 * Steering multiplier, kept by onUpdate between 0.07 and 0.35.
	 */
	private double currentSpeed = 0.07D;
}
