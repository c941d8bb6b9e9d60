package unnamed;

import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Callable;

public abstract class Entity {
	private boolean invulnerable;
	/** The fire counter is reset to minus this value once the entity no longer burns. */
	public int fireResistance;
	public Entity riddenByEntity;
	public int chunkCoordX;
	public int dimension;
	public boolean isAirborne;
	public boolean addedToChunk;
	public float fallDistance;
	public Entity ridingEntity;
	public World2 worldObj;
	/** The same world as worldObj, under the name the living entities use. */
	public World2 world;
	public Random rand;
	/** The same generator as rand. */
	public Random random;
	private int nextStep;
	public double lastTickPosZ;
	public boolean isDead;
	public boolean noClip;
	public float distanceWalked;
	public float rotationPitch;
	public double posX;
	public boolean isInWeb;
	public double lastTickPosX;
	public double lastTickPosY;
	public boolean ignoreFrustumCheck;
	public double renderDistanceWeight;
	public double posZ;
	public double prevPosX;
	public boolean onGround;
	public boolean isImmuneToFire;
	public double motionX;
	public float rotationYaw;
	public double motionZ;
	public int chunkCoordY;
	public boolean isCollided;
	public int chunkCoordZ;
	public UUID entityUniqueID;
	public double motionY;
	public float yOffset;
	public float ySize;
	/** How high this entity can step up when running into a block. */
	public float maxStepUp;
	public EntitySize pushReaction;
	public float height;
	public boolean velocityChanged;
	private double yawOffset;
	public int portalCounter;
	public float prevDistanceWalkedModified;
	public int serverPosX;
	public boolean inWater;
	public final BoundingBox boundingBox;
	public float prevRotationYaw;
	private static int nextEntityId;
	public CompoundTag2 dataWatcher;
	public boolean forceSpawn;
	public float width;
	public int serverPosY;
	public boolean verticalCollision;
	public int teleportDirection;
	public double prevPosZ;
	/** When false, any blocked axis stops the whole movement. */
	public boolean keepMotionOnCollision;
	public int serverPosZ;
	public boolean collidedHorizontally;
	public double prevPosY;
	public double posY;
	public float distanceWalkedModified;
	public float knockbackResistance;
	public int hurtResistantTime;
	private double pitchOffset;
	public int ticksExisted;
	public int portalCooldown;
	public float prevRotationPitch;
	public boolean inPortal;
	private int fireTicks;
	private int entityId = nextEntityId++;
	public boolean preventEntitySpawning;
	private boolean firstUpdate;

	public void addEntityCrashInfo(StackTraceReport crashReportCategory) {
		crashReportCategory.addCallableEntry(MapAgent.decode(""), new Callable() {
			@Override
			public String call() {
				return new StringBuilder(String.valueOf(EntityRegistry.getEntityName(Entity.this)))
						.append(CompoundTag2.decode(""))
						.append(Entity.this.getClass().getCanonicalName())
						.append(SeededRandom.decodeString("")).toString();
			}
		});
		crashReportCategory.addEntry(GestureTracker.unscramble(""), entityId);
		crashReportCategory.addCallableEntry(MapAgent.decode(""), new Callable() {
			@Override
			public String call() {
				return getCommandSenderName();
			}
		});
		crashReportCategory.addEntry(GestureTracker.unscramble(""),
				String.format(MapAgent.decode(""), Double.valueOf(posX), Double.valueOf(posY), Double.valueOf(posZ)));
		crashReportCategory.addEntry(GestureTracker.unscramble(""),
				StackTraceReport.formatCoordinates(MathHelper.floorToInt(posX), MathHelper.floorToInt(posY),
						MathHelper.floorToInt(posZ)));
		crashReportCategory.addEntry(MapAgent.decode(""),
				String.format(GestureTracker.unscramble(""), Double.valueOf(motionX), Double.valueOf(motionY),
						Double.valueOf(motionZ)));
	}

	public boolean writeToNBTOptional(CompoundTag nbttagcompound) {
		String s = getEntityString();

		if (!isDead && s != null && riddenByEntity == null) {
			nbttagcompound.setString("", s);
			writeToNBT(nbttagcompound);
			return true;
		} else {
			return false;
		}
	}

	public float getShadowSize() {
		return 0.0F;
	}

	public CompoundTag2 getDataWatcher() {
		return dataWatcher;
	}

	public Vec3 getPosition(float partialTicks) {
		return Vec3.of(prevPosX + (posX - prevPosX) * partialTicks, prevPosY + (posY - prevPosY) * partialTicks, prevPosZ + (posZ - prevPosZ) * partialTicks);
	}

	public boolean isInFrustum(double x, double y, double z) {
		return isInRangeToRenderDist(x, y, z);
	}

	public boolean isInRangeToRenderDist(double d, double d1, double d2) {
		double d3 = posX - d;
		double d4 = posY - d1;
		double d5 = posZ - d2;
		return isInRangeToRender(d3 * d3 + d4 * d4 + d5 * d5);
	}

	public boolean isSprinting() {
		return getFlag(3);
	}

	public double getShoulderOffset() {
		return getEyeHeight();
	}

	public float getEyeHeight() {
		return 0.0F;
	}

	public int getPortalCooldown() {
		return 300;
	}

	public int getDefaultPortalCooldown() {
		return getPortalCooldown();
	}

	public void readFromNBT(CompoundTag nbttagcompound) {
		try {
			ListTag nbttaglist = nbttagcompound.getList(MapAgent.decode(""), 6);
			ListTag nbttaglist1 = nbttagcompound.getList(GestureTracker.unscramble(""), 6);
			ListTag nbttaglist2 = nbttagcompound.getList(MapAgent.decode(""), 5);
			motionX = nbttaglist1.getDouble(0);
			motionY = nbttaglist1.getDouble(1);
			motionZ = nbttaglist1.getDouble(2);
			if (Math.abs(motionX) > 10D) {
				motionX = 0.0D;
			}

			if (Math.abs(motionY) > 10D) {
				motionY = 0.0D;
			}

			if (Math.abs(motionZ) > 10D) {
				motionZ = 0.0D;
			}

			posX = lastTickPosX = prevPosX = nbttaglist.getDouble(0);
			posY = lastTickPosY = prevPosY = nbttaglist.getDouble(1);
			posZ = lastTickPosZ = prevPosZ = nbttaglist.getDouble(2);
			prevRotationYaw = rotationYaw = nbttaglist2.getFloat(0);
			prevRotationPitch = rotationPitch = nbttaglist2.getFloat(1);
			fallDistance = nbttagcompound.getFloat(GestureTracker.unscramble(""));
			fireTicks = nbttagcompound.getShort(MapAgent.decode(""));
			setAir(nbttagcompound.getShort(GestureTracker.unscramble("")));
			onGround = nbttagcompound.getBoolean(MapAgent.decode(""));
			dimension = nbttagcompound.getInteger(GestureTracker.unscramble(""));
			invulnerable = nbttagcompound.getBoolean(MapAgent.decode(""));
			portalCooldown = nbttagcompound.getInteger(GestureTracker.unscramble(""));
			if (nbttagcompound.hasKey(MapAgent.decode(""), 4) && nbttagcompound.hasKey(GestureTracker.unscramble(""), 4)) {
				entityUniqueID = new UUID(nbttagcompound.getLong(MapAgent.decode("")),
						nbttagcompound.getLong(GestureTracker.unscramble("")));
			}

			setPosition(posX, posY, posZ);
			setRotation(rotationYaw, rotationPitch);
			readEntityFromNBT(nbttagcompound);
			if (shouldSetPosAfterLoading()) {
				setPosition(posX, posY, posZ);
			}
		} catch (Throwable throwable1) {
			CrashReport crashreport = CrashReport.fromThrowable(throwable1, MapAgent.decode(""));
			StackTraceReport crashreportcategory = crashreport.makeCategory(GestureTracker.unscramble(""));
			addEntityCrashInfo(crashreportcategory);
			throw new GameException2(crashreport);
		}
	}

	public void setPositionRotation(double x, double y, double z, float yaw, float pitch) {
		this.setLocationAndAngles(x, y, z, yaw, pitch);
	}

	public void setLocationAndAngles(double d, double d1, double d2, float f, float f1) {
		prevPosX = posX = lastTickPosX = d;
		prevPosY = posY = lastTickPosY = d1 + yOffset;
		prevPosZ = posZ = lastTickPosZ = d2;
		rotationYaw = f;
		rotationPitch = f1;
		setPosition(posX, posY, posZ);
	}

	public void setEating(boolean flag) {
		setFlag(4, flag);
	}

	public void setAngles(float f, float f1) {
		float f2 = rotationPitch;
		float f3 = rotationYaw;
		rotationYaw = (float) (rotationYaw + f * 0.15);
		rotationPitch = (float) (rotationPitch - f1 * 0.15);
		if (rotationPitch < -90F) {
			rotationPitch = -90F;
		}

		if (rotationPitch > 90F) {
			rotationPitch = 90F;
		}

		prevRotationPitch += rotationPitch - f2;
		prevRotationYaw += rotationYaw - f3;
	}

	public double getDistanceSq(double x, double y, double z) {
		return getDistanceSqToPoint(x, y, z);
	}

	public double distanceSquared(double x, double y, double z) {
		return getDistanceSqToPoint(x, y, z);
	}

	public double distanceSq(double x, double y, double z) {
		return getDistanceSqToPoint(x, y, z);
	}

	public double squaredDistanceTo(double x, double y, double z) {
		return getDistanceSqToPoint(x, y, z);
	}

	public double distanceTo(double x, double y, double z) {
		return getDistanceSqToPoint(x, y, z);
	}

	public double distanceTo(Entity entity) {
		return getDistanceSqToEntity(entity);
	}

	public double distanceSqTo(double x, double y, double z) {
		return getDistanceSqToPoint(x, y, z);
	}

	public double distanceSq(Entity entity) {
		return getDistanceSqToEntity(entity);
	}

	public double getDistanceSqToPoint(double d, double d1, double d2) {
		double d3 = posX - d;
		double d4 = posY - d1;
		double d5 = posZ - d2;
		return d3 * d3 + d4 * d4 + d5 * d5;
	}

	public void setOnFireFromLava() {
		if (!isImmuneToFire) {
			attackEntityFrom(DamageSource.lava, 4.0F);
			setFire(15);
		}
	}

	public void dealFireDamage(int i) {
		if (!isImmuneToFire) {
			attackEntityFrom(DamageSource.inFire, i);
		}
	}

	public void onEntityUpdate() {
		worldObj.profiler.startSection(MapAgent.decode(""));
		if (ridingEntity != null && ridingEntity.isDead) {
			ridingEntity = null;
		}

		prevDistanceWalkedModified = distanceWalkedModified;
		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;
		prevRotationPitch = rotationPitch;
		prevRotationYaw = rotationYaw;
		if (!worldObj.isRemote && worldObj instanceof ServerWorld2) {
			worldObj.profiler.startSection(GestureTracker.unscramble(""));
			GameServer mcserver = ((ServerWorld2) worldObj).getMinecraftServer();
			int maxInPortalTime = getMaxInPortalTime();
			if (inPortal) {
				if (mcserver.getAllowNether()) {
					if (ridingEntity == null && portalCounter++ >= maxInPortalTime) {
						portalCounter = maxInPortalTime;
						portalCooldown = getPortalCooldown();
						int targetDimension;
						if (worldObj.dimension.type == -1) {
							targetDimension = 0;
						} else {
							targetDimension = -1;
						}

						travelToDimension(targetDimension);
					}

					inPortal = false;
				}
			} else {
				if (portalCounter > 0) {
					portalCounter -= 4;
				}

				if (portalCounter < 0) {
					portalCounter = 0;
				}
			}

			if (portalCooldown > 0) {
				portalCooldown--;
			}

			worldObj.profiler.endSection();
		}

		if (isSprinting() && !isInWater()) {
			int i = MathHelper.floorToInt(posX);
			int k = MathHelper.floorToInt(posY - 0.20000000298023224D - yOffset);
			int j1 = MathHelper.floorToInt(posZ);
			BlockState blockstate;
			if ((blockstate = worldObj.getBlockState(i, k, j1)).getMaterial() != Material.air) {
				worldObj.spawnParticle(new StringBuilder(MapAgent.decode("")).append(BlockState.getName(blockstate))
						.append(GestureTracker.unscramble("")).append(worldObj.getBlockMetadata(i, k, j1)).toString(),
						posX + (rand.nextFloat() - 0.5D) * width, boundingBox.minY + 0.1D,
						posZ + (rand.nextFloat() - 0.5D) * width, -motionX * 4D, 1.5D, -motionZ * 4D);
			}
		}

		handleWaterMovement();
		if (worldObj.isRemote) {
			fireTicks = 0;
		} else if (fireTicks > 0) {
			if (isImmuneToFire) {
				fireTicks -= 4;
				if (fireTicks < 0) {
					fireTicks = 0;
				}
			} else {
				if (fireTicks % 20 == 0) {
					attackEntityFrom(DamageSource.onFire, 1.0F);
				}

				fireTicks--;
			}
		}

		if (handleLavaMovement()) {
			setOnFireFromLava();
			fallDistance *= 0.5F;
		}

		if (posY < -64D) {
			kill();
		}

		if (!worldObj.isRemote) {
			setFlag(0, fireTicks > 0);
		}

		firstUpdate = false;
		worldObj.profiler.endSection();
	}

	public boolean isInWater() {
		return inWater;
	}

	protected boolean shouldSetPosAfterLoading() {
		return true;
	}

	@Override
	public String toString() {
		return String.format(MapAgent.decode(""), getClass().getSimpleName(), getCommandSenderName(),
				Integer.valueOf(entityId),
				worldObj == null ? GestureTracker.unscramble("") : worldObj.getWorldInfo().getWorldName(),
				Double.valueOf(posX), Double.valueOf(posY), Double.valueOf(posZ));
	}

	public void playSound(String s, float f, float f1) {
		worldObj.playSoundAtEntity(this, s, f, f1);
	}

	public boolean isEntityInvulnerable() {
		return invulnerable;
	}

	public void onStruckByLightning(LightningBolt entitylightningbolt) {
		dealFireDamage(5);
		fireTicks++;
		if (fireTicks == 0) {
			setFire(8);
		}
	}

	public void setWorldObj(World2 world) {
		worldObj = world;
		this.world = world;
	}

	public float getExplosionResistance(RadianceSolver explosion, World2 world, int x, int y, int z, BlockState blockstate) {
		return blockstate.getExplosionResistance(this);
	}

	public void setCurrentItemOrArmor(int slot, ItemStack2 itemstack) {
	}

	public void onKillEntity(Creature3 entity) {
	}

	public World2 getWorldObj() {
		return worldObj;
	}

	public String getEntityName() {
		return getEntityString();
	}

	public String getSpeakerName() {
		return getCommandSenderName();
	}

	/** Its name as chat text. */
	public TreeNode getDisplayHelper() {
		return new NamedCompound(getCommandSenderName());
	}

	public void copyLocationAndAnglesFrom(Entity entity) {
		setLocationAndAngles(entity.posX, entity.posY, entity.posZ, entity.rotationYaw, entity.rotationPitch);
	}

	public String getCommandSenderName() {
		String s;
		if ((s = EntityRegistry.getEntityName(this)) == null) {
			s = MapAgent.decode("");
		}
		return LocalizationFacade.translateKey(new StringBuilder(GestureTracker.unscramble("")).append(s)
				.append(MapAgent.decode("")).toString());
	}

	public boolean canAttackWithItem() {
		return true;
	}

	public Vec3 getLookVec() {
		return null;
	}

	protected void fall(float f) {
		if (riddenByEntity != null) {
			riddenByEntity.fall(f);
		}
	}

	public void setSprinting(boolean flag) {
		setFlag(3, flag);
	}

	public float getDistanceToEntity(Entity entity) {
		float f = (float) (posX - entity.posX);
		float f1 = (float) (posY - entity.posY);
		float f2 = (float) (posZ - entity.posZ);
		return MathHelper.sqrtFloat(f * f + f1 * f1 + f2 * f2);
	}

	public float getDistanceTo(Entity entity) {
		return getDistanceToEntity(entity);
	}

	public float getDistanceToPlayer(Entity entity) {
		return getDistanceToEntity(entity);
	}

	public void setSneaking(boolean flag) {
		setFlag(1, flag);
	}

	public void applyEntityCollision(Entity entity) {
		if (entity.riddenByEntity != this && entity.ridingEntity != this) {
			double d = entity.posX - posX;
			double d1 = entity.posZ - posZ;
			double d2 = MathHelper.absMax(d, d1);
			if (d2 >= 0.009999999776482582D) {
				d2 = MathHelper.sqrtDouble(d2);
				d /= d2;
				d1 /= d2;
				double d3 = 1.0D / d2;
				if (d3 > 1.0D) {
					d3 = 1.0D;
				}

				d *= d3;
				d1 *= d3;
				d *= 0.05000000074505806D;
				d1 *= 0.05000000074505806D;
				d *= 1.0F - knockbackResistance;
				d1 *= 1.0F - knockbackResistance;
				addVelocity(-d, 0.0D, -d1);
				entity.addVelocity(d, 0.0D, d1);
			}
		}
	}

	public void setPositionAndRotation(double d, double d1, double d2, float f, float f1) {
		posX = d;
		prevPosX = d;
		posY = d1;
		prevPosY = d1;
		posZ = d2;
		prevPosZ = d2;
		rotationYaw = f;
		prevRotationYaw = f;
		rotationPitch = f1;
		prevRotationPitch = f1;
		ySize = 0.0F;
		double d3 = prevRotationYaw - f;
		if (d3 < -180D) {
			prevRotationYaw += 360F;
		}

		if (d3 >= 180D) {
			prevRotationYaw -= 360F;
		}

		setPosition(posX, posY, posZ);
		setRotation(f, f1);
	}

	public boolean interactFirst(PlayerEntity entityplayer) {
		return false;
	}

	public boolean hitByEntity(Entity entity) {
		return false;
	}

	public boolean isEating() {
		return getFlag(4);
	}

	public boolean isBurning() {
		boolean remote = worldObj != null && worldObj.isRemote;
		return !isImmuneToFire && (fireTicks > 0 || remote && getFlag(0));
	}

	public void setInPortal() {
		if (portalCooldown > 0) {
			portalCooldown = getPortalCooldown();
			return;
		}
		double d = prevPosX - posX;
		double d1 = prevPosZ - posZ;
		if (!worldObj.isRemote && !inPortal) {
			teleportDirection = DirectionTables.getMovementDirection(d, d1);
		}
		inPortal = true;
	}

	public void setRotationYawHead(float f) {
	}

	public float getHalfHeight() {
		return height / 2.0F;
	}

	/** The height of the block the entity stands in. */
	public int getPositionY() {
		return (int)Math.floor(posY);
	}

	public void setIndex(int id) {
		this.setEntityId(id);
	}

	public void setEntityId(int i) {
		entityId = i;
	}

	public boolean handleLavaMovement() {
		return worldObj.isMaterialInBB(boundingBox.expand(-0.10000000149011612D, -0.4000000059604645D,
				-0.10000000149011612D), Material2.LAVA);
	}

	public void addToPlayerScore(Entity entity, int score) {
	}

	public int getBrightnessForRender(float f) {
		int i = MathHelper.floorToInt(posX);
		int j = MathHelper.floorToInt(posZ);
		if (worldObj.blockExists(i, 0, j)) {
			double d = (boundingBox.maxY - boundingBox.minY) * 0.66D;
			int k = MathHelper.floorToInt(posY - yOffset + d);
			return worldObj.getLightBrightnessForSkyBlocks(i, k, j, 0);
		} else {
			return 0;
		}
	}

	public boolean canBeCollidedWith() {
		return false;
	}

	public boolean canUpdate() {
		return true;
	}

	public void performHurtAnimation() {
	}

	public float getCollisionBorderSize() {
		return 0.1F;
	}

	public void moveFlying(float f, float f1, float f2) {
		float f3 = f * f + f1 * f1;
		if (f3 >= 1.0E-004F) {
			f3 = MathHelper.sqrtFloat(f3);
			if (f3 < 1.0F) {
				f3 = 1.0F;
			}
			f3 = f2 / f3;
			f *= f3;
			f1 *= f3;
			float f4 = MathHelper.sinLookup(rotationYaw * 3.1415927F / 180.0F);
			float f5 = MathHelper.cosLookup(rotationYaw * 3.1415927F / 180.0F);
			motionX += f * f5 - f1 * f4;
			motionZ += f1 * f5 + f * f4;
		}
	}

	public double getDistanceTo(double x, double y, double z) {
		return getDistance(x, y, z);
	}

	public double getDistance(double x, double y, double z) {
		return getDistanceToPoint(x, y, z);
	}

	public double getDistanceToPoint(double d, double d1, double d2) {
		double d3 = posX - d;
		double d4 = posY - d1;
		double d5 = posZ - d2;
		return MathHelper.sqrtDouble(d3 * d3 + d4 * d4 + d5 * d5);
	}

	public void travelToDimension(int i) {
		if (!worldObj.isRemote && !isDead) {
			worldObj.profiler.startSection(GestureTracker.unscramble(""));
			GameServer server = GameServer.getServer();
			int oldDimension = dimension;
			ServerWorld2 oldWorld = server.worldServerForDimension(oldDimension);
			ServerWorld2 newWorld = server.worldServerForDimension(i);
			dimension = i;
			if (oldDimension == 1 && i == 1) {
				newWorld = server.worldServerForDimension(0);
				dimension = 0;
			}
			worldObj.removeEntity(this);
			isDead = false;
			worldObj.profiler.startSection(MapAgent.decode(""));
			server.getConfigurationManager().transferEntityToWorld(this, oldDimension, oldWorld, newWorld);
			worldObj.profiler.endStartSection(GestureTracker.unscramble(""));
			Entity entity = EntityRegistry.createEntityByName(EntityRegistry.getEntityName(this), newWorld);
			if (entity != null) {
				entity.copyDataFrom(this, true);
				if (oldDimension == 1 && i == 1) {
					Point3D spawn = newWorld.getSpawnPoint();
					spawn.y = worldObj.getTopSolidOrLiquidBlock(spawn.x, spawn.z);
					entity.setLocationAndAngles(spawn.x, spawn.y, spawn.z, entity.rotationYaw,
							entity.rotationPitch);
				}
				newWorld.spawnEntityInWorld(entity);
			}
			isDead = true;
			worldObj.profiler.endSection();
			oldWorld.resetUpdateEntityTick();
			newWorld.resetUpdateEntityTick();
			worldObj.profiler.endSection();
		}
	}

	public boolean isEntityEqual(Entity entity) {
		return this == entity;
	}

	public boolean getFlag(int index) {
		return (dataWatcher.getByte(0) & 1 << index) != 0;
	}

	public void handleHealthUpdate(byte byte0) {
		handleEntityEvent(byte0);
	}

	/** A status byte from the server, under the name some entities override. */
	public void handleEntityEvent(byte status) {
	}

	public void writeToNBT(CompoundTag nbttagcompound) {
		try {
			nbttagcompound.setTag(MapAgent.decode(""), newDoubleNBTList(posX, posY + ySize, posZ));
			nbttagcompound.setTag(GestureTracker.unscramble(""), newDoubleNBTList(motionX, motionY, motionZ));
			nbttagcompound.setTag(MapAgent.decode(""), newFloatNBTList(rotationYaw, rotationPitch));
			nbttagcompound.setFloat(GestureTracker.unscramble(""), fallDistance);
			nbttagcompound.setShort(MapAgent.decode(""), (short) fireTicks);
			nbttagcompound.setShort(GestureTracker.unscramble(""), (short) getAir());
			nbttagcompound.setBoolean(MapAgent.decode(""), onGround);
			nbttagcompound.setInteger(GestureTracker.unscramble(""), dimension);
			nbttagcompound.setBoolean(MapAgent.decode(""), invulnerable);
			nbttagcompound.setInteger(GestureTracker.unscramble(""), portalCooldown);
			nbttagcompound.setLong(MapAgent.decode(""), getUniqueID().getMostSignificantBits());
			nbttagcompound.setLong(GestureTracker.unscramble(""), getUniqueID().getLeastSignificantBits());
			writeEntityToNBT(nbttagcompound);
			if (ridingEntity == null) {
				return;
			}
			CompoundTag ridingTag = new CompoundTag();
			if (!ridingEntity.writeMountToNBT(ridingTag)) {
				return;
			}
			nbttagcompound.setTag(MapAgent.decode(""), ridingTag);
		} catch (Throwable throwable) {
			CrashReport crashreport = CrashReport.fromThrowable(throwable, GestureTracker.unscramble(""));
			StackTraceReport crashreportcategory = crashreport.makeCategory(MapAgent.decode(""));
			addEntityCrashInfo(crashreportcategory);
			throw new GameException2(crashreport);
		}
	}

	public double getMountedYOffset() {
		return height * 0.75D;
	}

	public boolean isRiding() {
		return ridingEntity != null;
	}

	public boolean writeMountToNBT(CompoundTag nbttagcompound) {
		String s = getEntityString();
		if (!isDead && s != null) {
			nbttagcompound.setString("", s);
			writeToNBT(nbttagcompound);
			return true;
		} else {
			return false;
		}
	}

	public void onDataWatcherUpdate(int index) {
	}

	public int getMaxInPortalTime() {
		return 0;
	}

	public boolean isOffsetPositionInLiquid(double d, double d1, double d2) {
		BoundingBox axisalignedbb = boundingBox.getOffsetBoundingBox(d, d1, d2);
		if (!worldObj.getCollidingBoundingBoxes(this, axisalignedbb).isEmpty()) {
			return false;
		}
		if (worldObj.isAnyLiquid(axisalignedbb)) {
			return false;
		} else {
			return true;
		}
	}

	public boolean isInRangeToRender(double d) {
		double d1 = boundingBox.getAverageEdgeLength() * (64D * renderDistanceWeight);
		return d < d1 * d1;
	}

	public void setVelocity(double d, double d1, double d2) {
		motionX = d;
		motionY = d1;
		motionZ = d2;
	}

	public boolean attackEntityFrom(DamageSource damagesource, float f) {
		if (isEntityInvulnerable()) {
			return false;
		}
		setBeenAttacked();
		return false;
	}

	public void copyDataFrom(Entity entity, boolean unused) {
		CompoundTag nbttagcompound = new CompoundTag();
		entity.writeToNBT(nbttagcompound);
		readFromNBT(nbttagcompound);
		portalCooldown = entity.portalCooldown;
		teleportDirection = entity.teleportDirection;
	}

	protected void updateFallState(double d, boolean flag) {
		if (flag) {
			if (fallDistance > 0.0F) {
				int x = MathHelper.floorToInt(posX);
				int y = MathHelper.floorToInt(posY - 0.20000000298023224D - yOffset);
				int z = MathHelper.floorToInt(posZ);
				worldObj.getBlockState(x, y, z).onFallenUpon(worldObj, x, y, z, this, fallDistance);
				fall(fallDistance);
				fallDistance = 0.0F;
			}
		} else if (d < 0.0D) {
			fallDistance = (float) (fallDistance - d);
		}
	}

	public void onUpdate() {
		tick();
	}

	/** The base update, under the name some entities override and call it by. */
	public void tick() {
		onEntityUpdate();
	}

	public boolean hurt(DamageSource source, float amount) {
		return attackEntityFrom(source, amount);
	}

	public boolean attack(DamageSource source, float amount) {
		return attackEntityFrom(source, amount);
	}

	public boolean damage(DamageSource source, float amount) {
		return attackEntityFrom(source, amount);
	}

	public boolean setDamage(DamageSource source, float amount) {
		return attackEntityFrom(source, amount);
	}

	public String getName() {
		return getCommandSenderName();
	}

	public double getDistanceSq(Entity entity) {
		return getDistanceSqToEntity(entity);
	}

	public double getSquaredDistance(Entity entity) {
		return getDistanceSqToEntity(entity);
	}

	public double distanceSqTo(Entity entity) {
		return getDistanceSqToEntity(entity);
	}

	public boolean isAlive() {
		return isEntityAlive();
	}

	public boolean isValid() {
		return isEntityAlive();
	}

	public boolean isInvulnerable() {
		return isEntityInvulnerable();
	}

	public UUID getUniqueId() {
		return getUniqueID();
	}

	public void setPositionAndAngles(double x, double y, double z, float yaw, float pitch) {
		setLocationAndAngles(x, y, z, yaw, pitch);
	}

	public boolean isOnFire() {
		return isBurning();
	}

	public void setOnFire(int seconds) {
		setFire(seconds);
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	public boolean isDead() {
		return isDead;
	}

	public void discard() {
		setDead();
	}

	protected void doBlockCollisions() {
		int i = MathHelper.floorToInt(boundingBox.minX + 0.001D);
		int j = MathHelper.floorToInt(boundingBox.minY + 0.001D);
		int k = MathHelper.floorToInt(boundingBox.minZ + 0.001D);
		int l = MathHelper.floorToInt(boundingBox.maxX - 0.001D);
		int i1 = MathHelper.floorToInt(boundingBox.maxY - 0.001D);
		int j1 = MathHelper.floorToInt(boundingBox.maxZ - 0.001D);
		if (worldObj.checkChunksExist(i, j, k, l, i1, j1)) {
			for (int k1 = i; k1 <= l; k1++) {
				for (int l1 = j; l1 <= i1; l1++) {
					for (int i2 = k; i2 <= j1; i2++) {
						BlockState blockstate = worldObj.getBlockState(k1, l1, i2);
						try {
							blockstate.onEntityCollidedWithBlock(worldObj, k1, l1, i2, this);
						} catch (Throwable throwable) {
							CrashReport crashreport = CrashReport.fromThrowable(throwable,
									GestureTracker.unscramble(""));
							StackTraceReport crashreportcategory = crashreport.makeCategory(MapAgent.decode(""));
							StackTraceReport.captureReport(crashreportcategory, k1, l1, i2, blockstate,
									worldObj.getBlockMetadata(k1, l1, i2));
							throw new GameException2(crashreport);
						}
					}
				}
			}
		}
	}

	public boolean isWet() {
		return inWater
				|| worldObj.canLightningStrikeAt(MathHelper.floorToInt(posX), MathHelper.floorToInt(posY),
						MathHelper.floorToInt(posZ))
				|| worldObj.canLightningStrikeAt(MathHelper.floorToInt(posX), MathHelper.floorToInt(posY + height),
						MathHelper.floorToInt(posZ));
	}

	public boolean isTransparent() {
		return this.isInvisible();
	}

	public boolean isInvisible() {
		return getFlag(5);
	}

	protected String getSwimSound() {
		return GestureTracker.unscramble("");
	}

	protected void setSize(float f, float f1) {
		if (f != width || f1 != height) {
			float oldWidth = width;
			width = f;
			height = f1;
			boundingBox.maxX = boundingBox.minX + width;
			boundingBox.maxZ = boundingBox.minZ + width;
			boundingBox.maxY = boundingBox.minY + height;
			if (width > oldWidth && !firstUpdate && !worldObj.isRemote) {
				moveEntity(oldWidth - width, 0.0D, oldWidth - width);
			}
		}
		float f2 = f % 2.0F;
		if (f2 < 0.375) {
			pushReaction = EntitySize.SIZE_1;
		} else if (f2 < 0.75) {
			pushReaction = EntitySize.SIZE_2;
		} else if (f2 < 1.0) {
			pushReaction = EntitySize.SIZE_3;
		} else if (f2 < 1.375) {
			pushReaction = EntitySize.SIZE_4;
		} else if (f2 < 1.75) {
			pushReaction = EntitySize.SIZE_5;
		} else {
			pushReaction = EntitySize.SIZE_6;
		}
	}

	public void setBeenAttacked() {
		velocityChanged = true;
	}

	public void updateRidden() {
		if (ridingEntity.isDead) {
			ridingEntity = null;
			return;
		}
		motionX = 0.0D;
		motionY = 0.0D;
		motionZ = 0.0D;
		onUpdate();
		if (ridingEntity != null) {
			ridingEntity.updateRiderPosition();
			yawOffset += ridingEntity.rotationYaw - ridingEntity.prevRotationYaw;
			pitchOffset += ridingEntity.rotationPitch - ridingEntity.prevRotationPitch;
			while (yawOffset >= 180D) {
				yawOffset -= 360D;
			}

			while (yawOffset < -180D) {
				yawOffset += 360D;
			}

			while (pitchOffset >= 180D) {
				pitchOffset -= 360D;
			}

			while (pitchOffset < -180D) {
				pitchOffset += 360D;
			}

			double d = yawOffset * 0.5D;
			double d1 = pitchOffset * 0.5D;
			float f = 10F;
			if (d > f) {
				d = f;
			}

			if (d < -f) {
				d = -f;
			}

			if (d1 > f) {
				d1 = f;
			}

			if (d1 < -f) {
				d1 = -f;
			}

			yawOffset -= d;
			pitchOffset -= d1;
		}
	}

	public boolean canRenderOnFire() {
		return isBurning();
	}

	public boolean isPushedByWater() {
		return true;
	}

	public double getYOffset() {
		return yOffset;
	}

	public int getAir() {
		return dataWatcher.getShort(1);
	}

	public int getMaxFallHeight() {
		return 3;
	}

	/**
	 * Sets or clears one bit of the shared flag byte at index 0 of the data watcher.
	 */
	protected void setFlag(int index, boolean value) {
		byte flags = dataWatcher.getByte(0);
		if (value) {
			dataWatcher.updateObject(0, (byte) (flags | 1 << index));
			return;
		}
		dataWatcher.updateObject(0, (byte) (flags & ~(1 << index)));
	}

	public void playStepSound(int i, int j, int k, BlockState blockstate) {
		SoundType sound = blockstate.stepSound;
		if (worldObj.getBlockState(i, j + 1, k) == Block.snowLayer) {
			SoundType snowSound = Block.snowLayer.stepSound;
			playSound(snowSound.getStepSound(), snowSound.getVolume() * 0.15F, snowSound.getPitch());
			return;
		}
		if (!blockstate.getMaterial().isLiquid()) {
			playSound(sound.getStepSound(), sound.getVolume() * 0.15F, sound.getPitch());
		}
	}

	public void moveBy(double dx, double dy, double dz) {
		this.moveEntity(dx, dy, dz);
	}

	public void moveEntity(double d, double d1, double d2) {
		if (noClip) {
			boundingBox.offsetBy(d, d1, d2);
			posX = (boundingBox.minX + boundingBox.maxX) / 2D;
			posY = boundingBox.minY + yOffset - ySize;
			posZ = (boundingBox.minZ + boundingBox.maxZ) / 2D;
			return;
		}
		worldObj.profiler.startSection(MapAgent.decode(""));
		ySize *= 0.4F;
		double d3 = posX;
		double d4 = posY;
		double d5 = posZ;
		if (isInWeb) {
			isInWeb = false;
			d *= 0.25D;
			d1 *= 0.05000000074505806D;
			d2 *= 0.25D;
			motionX = 0.0D;
			motionY = 0.0D;
			motionZ = 0.0D;
		}
		double d6 = d;
		double d7 = d1;
		double d8 = d2;
		BoundingBox axisalignedbb = boundingBox.copy();
		boolean flag1 = onGround && isSneaking() && this instanceof PlayerEntity;
		if (flag1) {
			// shrink the horizontal movement so a sneaking player does not walk off an edge
			double d9 = 0.05D;
			while (d != 0.0D && worldObj
					.getCollidingBoundingBoxes(this, boundingBox.getOffsetBoundingBox(d, -1D, 0.0D)).isEmpty()) {
				if (d < d9 && d >= -d9) {
					d = 0.0D;
				} else if (d > 0.0D) {
					d -= d9;
				} else {
					d += d9;
				}
				d6 = d;
			}
			while (d2 != 0.0D && worldObj
					.getCollidingBoundingBoxes(this, boundingBox.getOffsetBoundingBox(0.0D, -1D, d2)).isEmpty()) {
				if (d2 < d9 && d2 >= -d9) {
					d2 = 0.0D;
				} else if (d2 > 0.0D) {
					d2 -= d9;
				} else {
					d2 += d9;
				}
				d8 = d2;
			}
			while (d != 0.0D && d2 != 0.0D && worldObj
					.getCollidingBoundingBoxes(this, boundingBox.getOffsetBoundingBox(d, -1D, d2)).isEmpty()) {
				if (d < d9 && d >= -d9) {
					d = 0.0D;
				} else if (d > 0.0D) {
					d -= d9;
				} else {
					d += d9;
				}
				if (d2 < d9 && d2 >= -d9) {
					d2 = 0.0D;
				} else if (d2 > 0.0D) {
					d2 -= d9;
				} else {
					d2 += d9;
				}
				d6 = d;
				d8 = d2;
			}
		}
		List list = worldObj.getCollidingBoundingBoxes(this, boundingBox.addCoord(d, d1, d2));
		for (int i = 0; i < list.size(); i++) {
			d1 = ((BoundingBox) list.get(i)).clipYOffset(boundingBox, d1);
		}

		boundingBox.offsetBy(0.0D, d1, 0.0D);
		if (!keepMotionOnCollision && d7 != d1) {
			d2 = d1 = d = 0.0D;
		}
		boolean flag2 = onGround || d7 != d1 && d7 < 0.0D;
		for (int i = 0; i < list.size(); i++) {
			d = ((BoundingBox) list.get(i)).clipXOffset(boundingBox, d);
		}

		boundingBox.offsetBy(d, 0.0D, 0.0D);
		if (!keepMotionOnCollision && d6 != d) {
			d2 = d1 = d = 0.0D;
		}
		for (int i = 0; i < list.size(); i++) {
			d2 = ((BoundingBox) list.get(i)).clipZOffset(boundingBox, d2);
		}

		boundingBox.offsetBy(0.0D, 0.0D, d2);
		if (!keepMotionOnCollision && d8 != d2) {
			d2 = d1 = d = 0.0D;
		}
		if (maxStepUp > 0.0F && flag2 && (flag1 || ySize < 0.05F) && (d6 != d || d8 != d2)) {
			double d10 = d;
			double d11 = d1;
			double d12 = d2;
			d = d6;
			d1 = maxStepUp;
			d2 = d8;
			BoundingBox axisalignedbb1 = boundingBox.copy();
			boundingBox.setBB(axisalignedbb);
			List list1 = worldObj.getCollidingBoundingBoxes(this, boundingBox.addCoord(d6, d1, d8));
			for (int i = 0; i < list1.size(); i++) {
				d1 = ((BoundingBox) list1.get(i)).clipYOffset(boundingBox, d1);
			}

			boundingBox.offsetBy(0.0D, d1 + (ModuleRegistry.getInstance().findByClass(StepModule.class).isEnabled()
					&& this instanceof Creature2 ? 0.1D : 0.0D), 0.0D);
			if (!keepMotionOnCollision && d7 != d1) {
				d2 = d1 = d = 0.0D;
			}
			for (int i = 0; i < list1.size(); i++) {
				d = ((BoundingBox) list1.get(i)).clipXOffset(boundingBox, d);
			}

			boundingBox.offsetBy(d, 0.0D, 0.0D);
			if (!keepMotionOnCollision && d6 != d) {
				d2 = d1 = d = 0.0D;
			}
			for (int i = 0; i < list1.size(); i++) {
				d2 = ((BoundingBox) list1.get(i)).clipZOffset(boundingBox, d2);
			}

			boundingBox.offsetBy(0.0D, 0.0D, d2);
			if (!keepMotionOnCollision && d8 != d2) {
				d2 = d1 = d = 0.0D;
			}
			if (keepMotionOnCollision || d7 == d1) {
				d1 = -maxStepUp;
				for (int i = 0; i < list1.size(); i++) {
					d1 = ((BoundingBox) list1.get(i)).clipYOffset(boundingBox, d1);
				}

				boundingBox.offsetBy(0.0D, d1 + (ModuleRegistry.getInstance().findByClass(StepModule.class).isEnabled()
						&& this instanceof Creature2 ? 0.1D : 0.0D), 0.0D);
			} else {
				d2 = d1 = d = 0.0D;
			}
			// keep the stepped result only if it moved further than the plain one
			if (d10 * d10 + d12 * d12 >= d * d + d2 * d2) {
				d = d10;
				d1 = d11;
				d2 = d12;
				boundingBox.setBB(axisalignedbb1);
			}
		}
		worldObj.profiler.endSection();
		worldObj.profiler.startSection(GestureTracker.unscramble(""));
		posX = (boundingBox.minX + boundingBox.maxX) / 2D;
		posY = boundingBox.minY + yOffset - ySize;
		posZ = (boundingBox.minZ + boundingBox.maxZ) / 2D;
		collidedHorizontally = d6 != d || d8 != d2;
		verticalCollision = d7 != d1;
		onGround = d7 != d1 && d7 < 0.0D;
		isCollided = collidedHorizontally || verticalCollision;
		updateFallState(d1, onGround);
		if (d6 != d) {
			motionX = 0.0D;
		}
		if (d7 != d1) {
			motionY = 0.0D;
		}
		if (d8 != d2) {
			motionZ = 0.0D;
		}
		double d13 = posX - d3;
		double d14 = posY - d4;
		double d15 = posZ - d5;
		if (canTriggerWalking() && !flag1 && ridingEntity == null) {
			int j1 = MathHelper.floorToInt(posX);
			int k1 = MathHelper.floorToInt(posY - 0.20000000298023224D - yOffset);
			int l1 = MathHelper.floorToInt(posZ);
			BlockState blockstate = worldObj.getBlockState(j1, k1, l1);
			int i2;
			if ((i2 = worldObj.getBlockState(j1, k1 - 1, l1).getRenderType()) == 11 || i2 == 32 || i2 == 21) {
				blockstate = worldObj.getBlockState(j1, k1 - 1, l1);
			}
			if (blockstate != Block.fence) {
				d14 = 0.0D;
			}
			distanceWalkedModified = (float) (distanceWalkedModified
					+ MathHelper.sqrtDouble(d13 * d13 + d15 * d15) * 0.6D);
			distanceWalked = (float) (distanceWalked
					+ MathHelper.sqrtDouble(d13 * d13 + d14 * d14 + d15 * d15) * 0.6D);
			if (distanceWalked > nextStep && blockstate.getMaterial() != Material.air) {
				nextStep = (int) distanceWalked + 1;
				if (isInWater()) {
					float f = MathHelper.sqrtDouble(motionX * motionX * 0.20000000298023224D + motionY * motionY
							+ motionZ * motionZ * 0.20000000298023224D) * 0.35F;
					if (f > 1.0F) {
						f = 1.0F;
					}
					playSound(getSwimSound(), f, 1.0F + (rand.nextFloat() - rand.nextFloat()) * 0.4F);
				}
				playStepSound(j1, k1, l1, blockstate);
				blockstate.onEntityWalking(worldObj, j1, k1, l1, this);
			}
		}
		try {
			doBlockCollisions();
		} catch (Throwable throwable) {
			CrashReport crashreport = CrashReport.fromThrowable(throwable, MapAgent.decode(""));
			StackTraceReport crashreportcategory = crashreport.makeCategory(GestureTracker.unscramble(""));
			addEntityCrashInfo(crashreportcategory);
			throw new GameException2(crashreport);
		}
		boolean flag3 = isWet();
		if (worldObj.isBoundingBoxBurning(boundingBox.contract(0.001D, 0.001D, 0.001D))) {
			dealFireDamage(1);
			if (!flag3) {
				fireTicks++;
				if (fireTicks == 0) {
					setFire(8);
				}
			}
		} else if (fireTicks <= 0) {
			fireTicks = -fireResistance;
		}
		if (flag3 && fireTicks > 0) {
			playSound(MapAgent.decode(""), 0.7F, 1.6F + (rand.nextFloat() - rand.nextFloat()) * 0.4F);
			fireTicks = -fireResistance;
		}
		worldObj.profiler.endSection();
	}

	public int getTeleportDirection() {
		return teleportDirection;
	}

	public void setPositionAndRotation2(double d, double d1, double d2, float f, float f1, int i) {
		setPosition(d, d1, d2);
		setRotation(f, f1);
		List list = worldObj.getCollidingBoundingBoxes(this, boundingBox.contract(0.03125D, 0.0D, 0.03125D));
		if (!list.isEmpty()) {
			double d3 = 0.0D;
			for (int j = 0; j < list.size(); j++) {
				BoundingBox axisalignedbb = (BoundingBox) list.get(j);
				if (axisalignedbb.maxY > d3) {
					d3 = axisalignedbb.maxY;
				}
			}

			d1 += d3 - boundingBox.minY;
			setPosition(d, d1, d2);
		}
	}

	protected abstract void entityInit();

	protected boolean pushOutOfBlocks(double d, double d1, double d2) {
		int i = MathHelper.floorToInt(d);
		int j = MathHelper.floorToInt(d1);
		int k = MathHelper.floorToInt(d2);
		double d3 = d - i;
		double d4 = d1 - j;
		double d5 = d2 - k;
		if (worldObj.getCollidingBlockBounds(boundingBox).isEmpty() && !worldObj.isBlockNormalCube(i, j, k)) {
			return false;
		}
		boolean westOpen = !worldObj.isBlockNormalCube(i - 1, j, k);
		boolean eastOpen = !worldObj.isBlockNormalCube(i + 1, j, k);
		boolean downOpen = !worldObj.isBlockNormalCube(i, j - 1, k);
		boolean upOpen = !worldObj.isBlockNormalCube(i, j + 1, k);
		boolean northOpen = !worldObj.isBlockNormalCube(i, j, k - 1);
		boolean southOpen = !worldObj.isBlockNormalCube(i, j, k + 1);
		int direction = 3;
		double closest = 9999.0D;
		if (westOpen && d3 < closest) {
			closest = d3;
			direction = 0;
		}
		if (eastOpen && 1.0D - d3 < closest) {
			closest = 1.0D - d3;
			direction = 1;
		}
		if (upOpen && 1.0D - d4 < closest) {
			closest = 1.0D - d4;
			direction = 3;
		}
		if (northOpen && d5 < closest) {
			closest = d5;
			direction = 4;
		}
		if (southOpen && 1.0D - d5 < closest) {
			closest = 1.0D - d5;
			direction = 5;
		}
		float f = rand.nextFloat() * 0.2F + 0.1F;
		if (direction == 0) {
			motionX = -f;
		}
		if (direction == 1) {
			motionX = f;
		}
		if (direction == 2) {
			motionY = -f;
		}
		if (direction == 3) {
			motionY = f;
		}
		if (direction == 4) {
			motionZ = -f;
		}
		if (direction == 5) {
			motionZ = f;
		}
		return true;
	}

	public void applyOnGroundState() {
		if (worldObj != null) {
			while (posY > 0.0D) {
				setPosition(posX, posY, posZ);
				if (worldObj.getCollidingBoundingBoxes(this, boundingBox).isEmpty()) {
					break;
				}
				posY += 1.0D;
			}

			motionZ = 0.0D;
			motionY = 0.0D;
			motionX = 0.0D;
			rotationPitch = 0.0F;
		}
	}

	protected ListTag newFloatNBTList(float... af) {
		ListTag nbttaglist = new ListTag();
		for (int j = 0; j < af.length; j++) {
			nbttaglist.addValue(new FloatTag(af[j]));
		}

		return nbttaglist;
	}

	public void setInvisible(boolean flag) {
		setFlag(5, flag);
	}

	public boolean canBePushed() {
		return false;
	}

	public boolean isEntityAlive() {
		return !isDead;
	}

	public void extinguish() {
		fireTicks = 0;
	}

	public boolean canTrigger() {
		return isBurning();
	}

	public void triggerEvent() {
		extinguish();
	}

	public TreeNode getFormattedCommandSenderName() {
		return new NamedCompound(getCommandSenderName());
	}

	protected void setRotation(float f, float f1) {
		rotationYaw = f % 360F;
		rotationPitch = f1 % 360F;
	}

	protected ListTag newDoubleNBTList(double... ad) {
		ListTag nbttaglist = new ListTag();
		for (int j = 0; j < ad.length; j++) {
			nbttaglist.addValue(new DoubleTag(ad[j]));
		}

		return nbttaglist;
	}

	public ItemStack2[] getLastActiveItems() {
		return null;
	}

	public void setAir(int air) {
		dataWatcher.updateObject(1, (short) air);
	}

	public Entity[] getParts() {
		return null;
	}

	protected String getSplashSound() {
		return GestureTracker.unscramble("");
	}

	public void setInWeb() {
		isInWeb = true;
		fallDistance = 0.0F;
	}

	public boolean isEntityInsideOpaqueBlock() {
		for (int i = 0; i < 8; i++) {
			float f = ((i >> 0) % 2 - 0.5F) * width * 0.8F;
			float f1 = ((i >> 1) % 2 - 0.5F) * 0.1F;
			float f2 = ((i >> 2) % 2 - 0.5F) * width * 0.8F;
			int j = MathHelper.floorToInt(posX + f);
			int k = MathHelper.floorToInt(posY + getEyeHeight() + f1);
			int l = MathHelper.floorToInt(posZ + f2);
			if (worldObj.getBlockState(j, k, l).isNormalCube()) {
				return true;
			}
		}

		return false;
	}

	public boolean shouldExplodeBlock(RadianceSolver explosion, World2 world, int x, int y, int z, BlockState blockstate,
			float power) {
		return true;
	}

	public double getDistanceSqToEntity(Entity entity) {
		double d = posX - entity.posX;
		double d1 = posY - entity.posY;
		double d2 = posZ - entity.posZ;
		return d * d + d1 * d1 + d2 * d2;
	}

	protected abstract void writeEntityToNBT(CompoundTag nbttagcompound);

	public void setDead() {
		isDead = true;
	}

	public float getBrightness(float f) {
		int i = MathHelper.floorToInt(posX);
		int j = MathHelper.floorToInt(posZ);
		if (worldObj.blockExists(i, 0, j)) {
			double d = (boundingBox.maxY - boundingBox.minY) * 0.66D;
			int k = MathHelper.floorToInt(posY - yOffset + d);
			return worldObj.getLightBrightness(i, k, j);
		} else {
			return 0.0F;
		}
	}

	public ItemEntity entityDropItem(ItemStack2 itemstack, float offsetY) {
		if (itemstack.stackSize != 0 && itemstack.getItem() != null) {
			ItemEntity entityitem = new ItemEntity(worldObj, posX, posY + offsetY, posZ, itemstack);
			entityitem.delayBeforeCanPickup = 10;
			worldObj.spawnEntityInWorld(entityitem);
			return entityitem;
		}
		return null;
	}

	public BoundingBox getCollisionBox(Entity entity) {
		return null;
	}

	public void mountEntity(Entity entity) {
		pitchOffset = 0.0D;
		yawOffset = 0.0D;
		if (entity == null) {
			if (ridingEntity != null) {
				setLocationAndAngles(ridingEntity.posX, ridingEntity.boundingBox.minY + ridingEntity.height,
						ridingEntity.posZ, rotationYaw, rotationPitch);
				ridingEntity.riddenByEntity = null;
			}
			ridingEntity = null;
			return;
		}
		if (ridingEntity != null) {
			ridingEntity.riddenByEntity = null;
		}
		ridingEntity = entity;
		entity.riddenByEntity = this;
	}

	public ItemEntity dropItemWithOffset(Item item, int count, float offsetY) {
		return entityDropItem(new ItemStack2(item, count, 0), offsetY);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Entity) {
			return ((Entity) obj).entityId == entityId;
		}
		return false;
	}

	public void setFire(int seconds) {
		int ticks = EnchantmentUtil.getFireTicksEnchantmentModifier(this, seconds * 20);
		if (fireTicks < ticks) {
			fireTicks = ticks;
		}
	}

	public boolean isInvisibleToPlayer(PlayerEntity entityplayer) {
		return isInvisible();
	}

	public int getEntityId() {
		return entityId;
	}

	public int getId() {
		return entityId;
	}

	/** An event hook that the hanging parts override; nothing in the code calls it. */
	public void onEvent(int event) {
	}

	public void onEntryChanged(int id) {
	}

	public void addVelocity(double d, double d1, double d2) {
		motionX += d;
		motionY += d1;
		motionZ += d2;
		isAirborne = true;
	}

	public void onChunkLoad() {
	}

	public UUID getUniqueID() {
		return entityUniqueID;
	}

	public final boolean isImmuneToFire() {
		return isImmuneToFire;
	}

	public void updateRider() {
		updateRiderPosition();
	}

	public void updateRiderPosition() {
		if (riddenByEntity != null) {
			riddenByEntity.setPosition(posX, posY + getMountedYOffset() + riddenByEntity.getYOffset(), posZ);
		}
	}

	public boolean doesEntityNotTriggerPressurePlate() {
		return false;
	}

	public boolean hasAbility(Material2 material) {
		return isInsideOfMaterial(material);
	}

	public boolean isInsideOfMaterial(Material2 material) {
		double d = posY + getEyeHeight();
		int i = MathHelper.floorToInt(posX);
		int j = MathHelper.floor_float(MathHelper.floorToInt(d));
		int k = MathHelper.floorToInt(posZ);
		if (worldObj.getBlockState(i, j, k).getMaterial() == material) {
			return d < j + 1 - (BlockLiquid.getLiquidHeightPercent(worldObj.getBlockMetadata(i, j, k)) - 0.11111111F);
		}
		return false;
	}

	public void kill() {
		setDead();
	}

	public BoundingBox getBoundingBox() {
		return null;
	}

	/**
	 * Decodes a string by XOR-ing its characters from the end with two alternating keys.
	 */
	public static String decode(String s) {
		int baseKey = 5 << 4 ^ (3 << 2 ^ 1);
		int length = s.length();
		char[] chars = new char[length];
		int oddKey = (3 ^ 5) << 4 ^ (3 << 2 ^ 1);
		int i = length - 1;
		int evenKey = (3 ^ 5) << 4 ^ (3 ^ 5) << 1;
		while (i >= 0) {
			chars[i] = (char) (s.charAt(i) ^ evenKey);
			i--;
			if (i < 0) {
				break;
			}
			chars[i] = (char) (s.charAt(i) ^ oddKey);
			i--;
		}
		return new String(chars);
	}

	protected abstract void readEntityFromNBT(CompoundTag nbttagcompound);

	protected boolean canTriggerWalking() {
		return true;
	}

	@Override
	public int hashCode() {
		return entityId;
	}

	public Entity(World2 world) {
		renderDistanceWeight = 1.0D;
		boundingBox = BoundingBox.getBoundingBox(0D, 0D, 0D, 0D, 0D, 0D);
		keepMotionOnCollision = true;
		width = 0.6F;
		height = 1.8F;
		nextStep = 1;
		rand = new Random();
		random = rand;
		fireResistance = 1;
		firstUpdate = true;
		entityUniqueID = UUID.randomUUID();
		pushReaction = EntitySize.SIZE_2;
		worldObj = world;
		this.world = world;
		setPosition(0.0D, 0.0D, 0.0D);

		if (world != null) {
			dimension = world.dimension.type;
		}

		dataWatcher = new CompoundTag2(this);
		dataWatcher.addObject(0, (byte) 0);
		dataWatcher.addObject(1, (short) 300);
		entityInit();
	}

	public void setPositionAndUpdate(double x, double y, double z) {
		setLocationAndAngles(x, y, z, rotationYaw, rotationPitch);
	}

	public void setPosition(double d, double d1, double d2) {
		posX = d;
		posY = d1;
		posZ = d2;
		float f = width / 2.0F;
		float f1 = height;
		boundingBox.setBounds(d - f, d1 - yOffset + ySize, d2 - f, d + f, d1 - yOffset + ySize + f1, d2 + f);
	}

	protected final String getEntityString() {
		return EntityRegistry.getEntityName(this);
	}

	public void onCollideWithPlayer(PlayerEntity entityplayer) {
	}

	public ItemEntity dropItemStack(Item item, int count) {
		return dropItem(item, count);
	}

	public ItemEntity dropItemStack(ItemStack2 itemstack, float offsetY) {
		return entityDropItem(itemstack, offsetY);
	}

	public CompoundTag2 getDataTracker() {
		return dataWatcher;
	}

	public ItemEntity dropItem(Item item, int count) {
		return dropItemWithOffset(item, count, 0.0F);
	}

	public ItemEntity dropItem(Item item, int count, float offsetY) {
		return dropItemWithOffset(item, count, offsetY);
	}

	public ItemEntity dropItem(ItemStack2 itemstack, float offsetY) {
		return entityDropItem(itemstack, offsetY);
	}

	public boolean isSneaking() {
		return getFlag(1);
	}

	public boolean handleWaterMovement() {
		if (worldObj.handleMaterialAcceleration(boundingBox.expand(0.0D, -0.4000000059604645D, 0.0D)
				.contract(0.001D, 0.001D, 0.001D), Material2.WATER, this)) {
			if (!inWater && !firstUpdate) {
				float f = MathHelper.sqrtDouble(motionX * motionX * 0.20000000298023224D + motionY * motionY
						+ motionZ * motionZ * 0.20000000298023224D) * 0.2F;
				if (f > 1.0F) {
					f = 1.0F;
				}
				playSound(getSplashSound(), f, 1.0F + (rand.nextFloat() - rand.nextFloat()) * 0.4F);
				float f1 = MathHelper.floorToInt(boundingBox.minY);
				for (int i = 0; i < 1.0F + width * 20.0F; i++) {
					float f2 = (rand.nextFloat() * 2.0F - 1.0F) * width;
					float f3 = (rand.nextFloat() * 2.0F - 1.0F) * width;
					worldObj.spawnParticle(MapAgent.decode(""), posX + f2, f1 + 1.0F, posZ + f3, motionX,
							motionY - rand.nextFloat() * 0.2F, motionZ);
				}
				for (int i = 0; i < 1.0F + width * 20.0F; i++) {
					float f4 = (rand.nextFloat() * 2.0F - 1.0F) * width;
					float f5 = (rand.nextFloat() * 2.0F - 1.0F) * width;
					worldObj.spawnParticle(GestureTracker.unscramble(""), posX + f4, f1 + 1.0F, posZ + f5, motionX,
							motionY, motionZ);
				}
			}
			fallDistance = 0.0F;
			inWater = true;
			fireTicks = 0;
		} else {
			inWater = false;
		}

		return inWater;
	}

	public static String withSuffix(String text) {
		return text;
	}

	public static String decodeText(String text) {
		return text;
	}

	public static String unscramble(String text) {
		return text;
	}

	public void addPassenger(Entity rider) {
		rider.mountEntity(this);
	}
}
