/*
 * A large fire-immune flying mob that drifts between random nearby points, tracks the closest
 * player and periodically launches a ValueButton projectile at it. onLivingUpdate drives all of
 * this each tick. It re-picks the wander target, nudges motion toward it when canSeePath finds no
 * collision, refreshes the tracked player and advances chargeTicks. The server mirrors chargeTicks
 * into data watcher slot 16 so that isCharging works on both sides. The variant field is stored in
 * the entity tag and copied onto each projectile.
 */
package unnamed;

public final class HoveringMob extends LivingMovementBase implements TypeFilter
{
    private int variant;
    private int retargetCooldown;
    private Entity target3;
    public double targetX;
    public double targetY;
    public double targetZ;
    public int chargeTicks;
    public int prevChargeTicks;
    public int wanderTimer;
    private static final String EMPTY_NAME;
    
    @Override
    public Item getBaseType() {
        return KeywordTokens.BASE_ITEM;
    }
    
    @Override
    public String getDeathSound() {
        return TagNames.decodeString("");
    }
    
    @Override
    public void dropLoot(final boolean b, final int level) {
        // Each loop rolls 0 to 1 (the second, 0 to 2) plus 0 to level items. At level 2 the first
        // loop gives 0 to 3 items and the second 0 to 4.
        int i = this.rand.nextInt(2) + this.rand.nextInt(1 + level);
        for (int j = 0; j < i; ++j) {
            this.dropItem(KeywordTokens.DEFAULT_DROP, 1);
        }
        i = this.rand.nextInt(3) + this.rand.nextInt(1 + level);
        for (int j = 0; j < i; ++j) {
            this.dropItem(KeywordTokens.BASE_ITEM, 1);
        }
    }
    
    @Override
    public float getSoundVolume() {
        return 10.0f;
    }
    
    @Override
    public void writeAdditional(final CompoundTag compound) {
        super.writeAdditional(compound);
        compound.putInt(PathFinder.decodeString(""), this.variant);
    }
    
    @Override
    public int getSlotCount() {
        return 1;
    }
    
    public HoveringMob(final World2 world) {
        super(world);
        this.variant = 1;
        this.setSize(4.0f, 4.0f);
        this.isImmuneToFire = true;
        this.attackBonus = 5;
    }
    
    @Override
    public boolean canDespawn() {
        // At most one call in twenty reports despawnable, and it never does on peaceful
        // difficulty.
        return this.rand.nextInt(20) == 0 && super.canDespawn() && this.world.difficulty != Difficulty.PEACEFUL;
    }
    
    public boolean isCharging() {
        // Slot 16 is registered as 0 in entityInit and set to 1 by the server while chargeTicks
        // exceeds 10.
        return this.dataWatcher.getByte(16) != 0;
    }
    
    @Override
    public void entityInit() {
        super.entityInit();
        this.dataWatcher.addObject(16, (byte)0);
    }
    
    private boolean canSeePath(final double x, final double y, final double z, final double steps) {
        // The box moves along the line to the targetX/Y/Z fields in steps pieces. With steps 5.3
        // the loop runs for i = 1 to 5, and steps of 1 or less checks nothing and returns true.
        double xStep = (this.targetX - this.posX) / steps;
        double yStep = (this.targetY - this.posY) / steps;
        double zStep = (this.targetZ - this.posZ) / steps;
        final BoundingBox boundingBox = this.boundingBox.copy();
        for (int i = 1; i < steps; ++i) {
            boundingBox.offsetBy(xStep, yStep, zStep);
            if (!this.world.getCollidingBoxes(this, boundingBox).isEmpty()) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public boolean attackEntityFrom(final DamageSource damageSource, final float replinishValue) {
        if (this.isInvulnerable()) {
            return false;
        }
        // A matching damage type from a player deals 1000 through the parent and awards the stat.
        // Every other source keeps its own amount.
        if (TagNames.decodeString("").equals(damageSource.getDamageType()) && damageSource.getEntity() instanceof PlayerEntity) {
            super.attackEntityFrom(damageSource, 1000.0f);
            ((PlayerEntity)damageSource.getEntity()).addStat(Achievements.MOB_NOTICE);
            return true;
        }
        return super.attackEntityFrom(damageSource, replinishValue);
    }
    
    @Override
    public void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttribute(ItemDataLoader.liquidMaterial).setBaseValue(10.0);
    }
    
    @Override
    public String getLivingSound() {
        return PathFinder.decodeString("");
    }
    
    @Override
    public void onLivingUpdate() {
        // On peaceful the server removes the mob, but the rest of this tick still runs.
        if (!this.world.isRemote && this.world.difficulty == Difficulty.PEACEFUL) {
            this.setDead();
        }
        this.updateAi();
        this.prevChargeTicks = this.chargeTicks;
        // These deltas and distanceSq are taken before any re-pick below, so the impulse this tick
        // uses the old direction.
        final double targetDeltaX = this.targetX - this.posX;
        final double targetDeltaY = this.targetY - this.posY;
        final double targetDeltaZ = this.targetZ - this.posZ;
        double distanceSq = targetDeltaX * targetDeltaX + targetDeltaY * targetDeltaY + targetDeltaZ * targetDeltaZ;
        // 3600 is 60 squared. A new point within 16 blocks on each axis is chosen when the mob is
        // within 1 block of its target or more than 60 blocks away.
        if (distanceSq < 1.0 || distanceSq > 3600.0) {
            this.targetX = this.posX + (this.rand.nextFloat() * 2.0f - 1.0f) * 16.0f;
            this.targetY = this.posY + (this.rand.nextFloat() * 2.0f - 1.0f) * 16.0f;
            this.targetZ = this.posZ + (this.rand.nextFloat() * 2.0f - 1.0f) * 16.0f;
        }
        if (this.wanderTimer-- <= 0) {
            // The post-decrement lets the timer go negative before 2 to 6 ticks are added back.
            this.wanderTimer += this.rand.nextInt(5) + 2;
            final double distance = FastMath.sqrtDouble(distanceSq);
            if (this.canSeePath(this.targetX, this.targetY, this.targetZ, distance)) {
                this.motionX += targetDeltaX / distance * 0.1;
                this.motionY += targetDeltaY / distance * 0.1;
                this.motionZ += targetDeltaZ / distance * 0.1;
            }
            else {
                // Setting the target to the current position makes distanceSq 0 next tick, which
                // forces a fresh random target.
                this.targetX = this.posX;
                this.targetY = this.posY;
                this.targetZ = this.posZ;
            }
        }
        if (this.target3 != null && this.target3.isDead) {
            this.target3 = null;
        }
        // Because of short-circuiting, the cooldown counts down only while a target is held. A
        // lookup that finds no one leaves the cooldown unchanged, so the search repeats every
        // tick.
        if (this.target3 == null || this.retargetCooldown-- <= 0) {
            this.target3 = this.world.getClosestPlayer(this, 100.0);
            if (this.target3 != null) {
                this.retargetCooldown = 20;
            }
        }
        final double maxDistance = 64.0;
        // With no target within 64 blocks (compared squared, 4096), the mob faces its motion and
        // the charge decays toward 0. The atan2 expression turns the heading into degrees.
        if (this.target3 == null || !(this.target3.getDistanceSqToEntity(this) < maxDistance * maxDistance)) {
            this.rotationYaw = -(float)Math.atan2(this.motionX, this.motionZ) * 180.0f / 3.1415927f;
            this.renderYawOffset = this.rotationYaw;
            if (this.chargeTicks > 0) {
                --this.chargeTicks;
            }
        }
        else {
            final double tdx = this.target3.posX - this.posX;
            final double tdy = this.target3.boundingBox.minY + this.target3.height / 2.0f - (this.posY + this.height / 2.0f);
            final double tdz = this.target3.posZ - this.posZ;
            this.renderYawOffset = -(float)Math.atan2(tdx, tdz) * 180.0f / 3.1415927f;
            this.rotationYaw = this.renderYawOffset;
            if (this.canEntityBeSeen(this.target3)) {
                // This is checked before the increment, so the first event fires on the tick that
                // moves chargeTicks from 10 to 11.
                if (this.chargeTicks == 10) {
                    this.world.playEvent(null, 1007, (int)this.posX, (int)this.posY, (int)this.posZ, 0);
                }
                ++this.chargeTicks;
                if (this.chargeTicks == 20) {
                    this.world.playEvent(null, 1008, (int)this.posX, (int)this.posY, (int)this.posZ, 0);
                    final ValueButton entityFire = new ValueButton(this.world, this, tdx, tdy, tdz);
                    entityFire.value = this.variant;
                    final double spawnDistance = 4.0;
                    final Vec3 look = this.getLookVec();
                    // The projectile starts 4 blocks ahead along the horizontal look direction and
                    // 0.5 above mid-height.
                    entityFire.posX = this.posX + look.x * spawnDistance;
                    entityFire.posY = this.posY + this.height / 2.0f + 0.5;
                    entityFire.posZ = this.posZ + look.z * spawnDistance;
                    this.world.spawnEntityInWorld(entityFire);
                    // Resetting to -40 means a visible target is fired at every 60 ticks, from -40
                    // up to 20.
                    this.chargeTicks = -40;
                }
            }
            else if (this.chargeTicks > 0) {
                --this.chargeTicks;
            }
        }
        if (!this.world.isRemote) {
            final byte currentFlag = this.dataWatcher.getByte(16);
            // Only the server writes the flag, and only when it changes.
            final byte chargingFlag = (byte)((this.chargeTicks <= 10) ? 0 : 1);
            if (currentFlag != chargingFlag) {
                this.dataWatcher.updateObject(16, chargingFlag);
            }
        }
    }
    
    @Override
    public String getHurtSound() {
        return TagNames.decodeString("");
    }
    
    @Override
    public void readAdditional(final CompoundTag tag) {
        super.readAdditional(tag);
        // variant keeps its default of 1 when the tag lacks the checked key.
        if (tag.hasKey(PathFinder.decodeString(""), 99)) {
            this.variant = tag.getInt(TagNames.decodeString(""));
        }
    }
    
    static {
        EMPTY_NAME = "";
    }
}
