/*
 * A flying boss mob with a centre head and side heads that pick their own targets and shoot
 * projectiles, plus a spawn phase in which it cannot be hurt. Four watched integers carry the
 * shared state: indices 17 to 19 hold the target entity id for slots 0 to 2, and index 20 holds
 * the spawn cooldown. updateAITasks runs the cooldown phase and then the side-head targeting,
 * firing, block breaking and healing, writing target ids into the slots. updateTracking reads slot
 * 0 to steer the body and slots 1 and 2 to turn the side heads. attackEntityFrom arms the
 * block-break timer and speeds up the side heads' random shots.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ShootingMob extends AbstractMob implements ProgressSource, FloatConsumer {
    /**
     * Current yaw of each of the two side heads; updateTracking turns it and getHeadYaw reads it.
     */
    private float[] headYaws;
    /**
     * Per side head, the number of scheduling passes since the last shot; when it passes 15 a
     * random-aimed shot fires, and each accepted hit adds 3.
     */
    private int[] slotTimers;
    /**
     * Ticks left before the mob breaks blocks around itself; set to 20 by an accepted hit and
     * counted down in updateAITasks.
     */
    private int blockBreakTimer;
    private float[] prevHeadPitches;
    private static final String emptyText = "";
    /**
     * Per side head, the deathTime value at or after which the head next acts.
     */
    private int[] slotNextTimes;
    private float[] prevHeadYaws;
    private float[] headPitches = new float[2];
    /**
     * Accepts only Creature3 entities whose creature type is not UNDEAD, so the mob never picks
     * its own kind; it is used for side-head searches and the nearest-target goal.
     */
    private static final EntityFilter targetFilter = new EntityFilter() {
        private static final String emptyKey = "";

        @Override
        public boolean test(Entity entity) {
            if (entity instanceof Creature3 && ((Creature3) entity).getCreatureType() != CreatureType.UNDEAD) {
                return true;
            }
            return false;
        }
    };

    public int getSlotInt(int slot) {
        // Slots 0 to 2 map to watched indices 17 to 19, which keeps them clear of the cooldown at
        // index 20.
        return this.dataWatcher.getWatchedInt(17 + slot);
    }

    @Override
    public String getAmbientSound() {
        return FormattedException.decodeString("");
    }

    @Override
    public void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttribute(ItemDataLoader.maxHealth).setBaseValue(300.0);
        this.getAttribute(ItemDataLoader.movementSpeed).setBaseValue(0.6000000238418579);
        this.getAttribute(ItemDataLoader.followRange).setBaseValue(40.0);
    }

    @Override
    public boolean isAIEnabled() {
        return true;
    }

    public void init() {
        this.resetCooldowns();
    }

    /**
     * Starts the spawn phase: 220 cooldown ticks at a third of max health, which is 100 of the 300
     * set in applyEntityAttributes.
     */
    public void resetCooldowns() {
        this.setCooldown(220);
        this.setHealth(this.getMaxHealth() / 3.0f);
    }

    private void spawnProjectile(final int head, final double targetX, final double targetY, final double targetZ, final boolean critical) {
        this.world.worldEvent(null, 1014, (int) this.posX, (int) this.posY, (int) this.posZ, 0);
        final double getSlotX = this.getSlotX(head);
        final double getSlotY = this.getSlotY(head);
        final double getSlotZ = this.getSlotZ(head);
        // The direction is the target minus the muzzle point of the given head.
        final EntityWitherSkull projectile = new EntityWitherSkull(this.world, this, targetX - getSlotX, targetY - getSlotY, targetZ - getSlotZ);
        if (critical) {
            projectile.setCritical(true);
        }
        // The position is set to the muzzle point after construction, so the projectile starts at
        // the head that fired it.
        projectile.posY = getSlotY;
        projectile.posX = getSlotX;
        projectile.posZ = getSlotZ;
        this.world.spawnEntity(projectile);
    }

    @Override
    public void setInWeb() {
    }

    @Override
    public String getLivingSound() {
        return ContextualException.decodeString("");
    }

    @Override
    public void entityInit() {
        super.entityInit();
        // Registers the three target slots and the cooldown at 20; they must exist before any
        // getWatchedInt or setWatchedProperty call on these indices.
        this.dataWatcher.addObject(17, new Integer(0));
        this.dataWatcher.addObject(18, new Integer(0));
        this.dataWatcher.addObject(19, new Integer(0));
        this.dataWatcher.addObject(20, new Integer(0));
    }

    @Override
    public void updateAITasks() {
        // During the spawn phase no targeting or attacks run; the mob only counts down and heals
        // 10 whenever deathTime is a multiple of 10.
        if (this.getCooldown() > 0) {
            final int remaining = this.getCooldown() - 1;
            // The explosion happens once, on the tick the cooldown reaches zero, with power 7
            // centred at eye height.
            if (remaining <= 0) {
                this.world.newExplosion(this, this.posX, this.posY + this.getEyeHeight(), this.posZ, 7.0f, false, this.world.getGameRules().getBoolean(FormattedException.decodeString("")));
                this.world.playAuxSFX(1013, (int) this.posX, (int) this.posY, (int) this.posZ, 0);
            }
            this.setCooldown(remaining);
            if (this.deathTime % 10 == 0) {
                this.heal(10.0f);
            }
        }
        else {
            super.updateAITasks();
            // Only the side heads are handled here, and their per-head arrays are indexed i - 1;
            // slot 0 is filled from the attack target below.
            int i = 1;
            while (i < 3) {
                if (this.deathTime >= this.slotNextTimes[i - 1]) {
                    // The next action is scheduled 10 to 19 ticks ahead. A successful shot later
                    // in this pass replaces this with a longer delay.
                    this.slotNextTimes[i - 1] = this.deathTime + 10 + this.rand.nextInt(10);
                    if (this.world.difficulty == Difficulty.normal || this.world.difficulty == Difficulty.hard) {
                        final int previousTimer = this.slotTimers[i - 1];
                        this.slotTimers[i - 1]++;
                        // The test uses the value before the increment, so from 0 the shot comes
                        // on the 17th pass; each accepted hit adds 3, which makes the shot come
                        // sooner.
                        if (previousTimer > 15) {
                            final float horizontalSpread = 10.0f;
                            final float verticalSpread = 5.0f;
                            // The aim point is random within 10 blocks horizontally and 5
                            // vertically of the body, and the projectile is always critical.
                            this.spawnProjectile(i + 1, MathHelper.randomDouble(this.rand, this.posX - horizontalSpread, this.posX + horizontalSpread), MathHelper.randomDouble(this.rand, this.posY - verticalSpread, this.posY + verticalSpread), MathHelper.randomDouble(this.rand, this.posZ - horizontalSpread, this.posZ + horizontalSpread), true);
                            this.slotTimers[i - 1] = 0;
                        }
                    }
                    final int slotInt = this.getSlotInt(i);
                    // A slot value of 0 or less means the head has no target, so it searches a box
                    // grown by 20, 8 and 20 blocks.
                    if (slotInt <= 0) {
                        final List entitiesWithinAABB = this.world.selectEntitiesWithinAABB(Creature3.class, this.boundingBox.expand(20.0, 8.0, 20.0), ShootingMob.targetFilter);
                        int j = 0;
                        // Candidates are drawn at random. Each dead, unseen or self candidate is
                        // removed and counted, so at most 10 rejections happen before the head
                        // gives up for this pass.
                        while (j < 10 && !entitiesWithinAABB.isEmpty()) {
                            final Creature3 candidate = (Creature3) entitiesWithinAABB.get(this.rand.nextInt(entitiesWithinAABB.size()));
                            if (candidate != this && candidate.isAlive() && this.canEntityBeSeen(candidate)) {
                                if (!(candidate instanceof PlayerEntity)) {
                                    this.setSlotValue(i, candidate.getEntityId());
                                    break;
                                }
                                else {
                                    // A visible living player ends the search even when
                                    // invulnerable; the slot is just not set, so the next pass
                                    // searches again.
                                    if (!((PlayerEntity) candidate).playerState.invulnerable) {
                                        this.setSlotValue(i, candidate.getEntityId());
                                    }
                                    break;
                                }
                            }
                            else {
                                ++j;
                                entitiesWithinAABB.remove(candidate);
                            }
                        }
                    }
                    else {
                        final Entity entityByIndex = this.world.getEntityByIndex(slotInt);
                        // 900 is 30 squared, so the target is kept only while alive, visible and
                        // within 30 blocks; otherwise the slot is cleared for a new search.
                        if (entityByIndex != null && entityByIndex.isAlive() && this.getDistanceSq(entityByIndex) <= 900.0 && this.canEntityBeSeen(entityByIndex)) {
                            this.fireAtTarget(i + 1, (Creature3) entityByIndex);
                            // After a shot the head waits 40 to 59 ticks and its random-shot
                            // counter starts over.
                            this.slotNextTimes[i - 1] = this.deathTime + 40 + this.rand.nextInt(20);
                            this.slotTimers[i - 1] = 0;
                        }
                        else {
                            this.setSlotValue(i, 0);
                        }
                    }
                }
                ++i;
            }
            if (this.getAttackTarget() != null) {
                // Slot 0 mirrors the attack target so that updateTracking, which also runs
                // client-side, can follow it.
                this.setSlotValue(0, this.getAttackTarget().getEntityId());
            }
            else {
                this.setSlotValue(0, 0);
            }
            if (this.blockBreakTimer > 0) {
                this.blockBreakTimer -= 1;
                // The break happens only on the tick the timer reaches zero, and only when the
                // game rule read here is true.
                if (this.blockBreakTimer == 0 && this.world.getGameRules().getBoolean(ContextualException.decodeString(""))) {
                    final int floor = MathHelper.floorToInt(this.posY);
                    final int floorToInt2 = MathHelper.floorToInt(this.posX);
                    final int floorToInt3 = MathHelper.floorToInt(this.posZ);
                    int brokeAny = 0;
                    int k = -1;
                    // Scans a 3 by 3 column from the floored position up to 3 blocks above, 36
                    // blocks in all. Air and the listed unbreakable blocks are skipped.
                    while (k <= 1) {
                        int l = -1;
                        while (l <= 1) {
                            int dy = 0;
                            while (dy <= 3) {
                                final int blockX = floorToInt2 + k;
                                final int blockY = floor + dy;
                                final int blockZ = floorToInt3 + l;
                                final BlockState blockState = this.world.getBlockState(blockX, blockY, blockZ);
                                if (blockState.getMaterial() != Material.air && blockState != Block.bedrock && blockState != Block.endPortal && blockState != Block.endPortalFrame && blockState != Block.commandBlock) {
                                    int result;
                                    // brokeAny latches to 1 once any break succeeds, so a later
                                    // failed break cannot reset it.
                                    if (this.world.breakBlock(blockX, blockY, blockZ, true) || brokeAny != 0) {
                                        result = 1;
                                    }
                                    else {
                                        result = 0;
                                    }
                                    brokeAny = result;
                                }
                                ++dy;
                            }
                            ++l;
                        }
                        ++k;
                    }
                    // The world event is sent only if at least one block broke.
                    if (brokeAny != 0) {
                        this.world.worldEvent(null, 1012, (int) this.posX, (int) this.posY, (int) this.posZ, 0);
                    }
                }
            }
            // Outside the spawn phase the mob regains 1 health whenever deathTime is a multiple of
            // 20.
            if (this.deathTime % 20 == 0) {
                this.heal(1.0f);
            }
        }
    }

    private double getSlotX(final int head) {
        if (head <= 0) {
            return this.posX;
        }
        // Side heads sit 1.3 blocks out at angle renderYawOffset + 180 * (head - 1), converted
        // from degrees to radians. With a yaw of 0, head 1 is at x + 1.3 and head 2 at x - 1.3.
        return this.posX + MathHelper.cos((renderYawOffset + 180 * (head - 1)) / 180.0f * 3.1415927f) * 1.3;
    }

    @Override
    public void writeEntityToNBT(final CompoundTag compoundTag) {
        super.writeEntityToNBT(compoundTag);
        // Only the cooldown is saved; head targets and timers start over after loading.
        compoundTag.setInteger(FormattedException.decodeString(""), this.getCooldown());
    }

    public float getHeadYaw(final int head) {
        return this.headYaws[head];
    }

    @Override
    public boolean attackEntityFrom(final DamageSource sourceEntity, final float amount) {
        // The checks are ordered so that every rejection returns before the block-break timer and
        // shot counters are touched.
        if (this.isInvulnerable()) {
            return false;
        }
        if (sourceEntity == DamageSource.fire) {
            return false;
        }
        if (this.getCooldown() > 0) {
            return false;
        }
        // At or below half health the mob ignores damage whose direct source is a GuidedEntity.
        if (this.isLowHealth() && sourceEntity.getSourceEntity() instanceof GuidedEntity) {
            return false;
        }
        final Entity trueSource = sourceEntity.getTrueSource();
        // Non-player creatures of the same creature type as this mob cannot hurt it.
        if (trueSource != null && !(trueSource instanceof PlayerEntity) && trueSource instanceof Creature3 && ((Creature3) trueSource).getCreatureType() == this.getCreatureType()) {
            return false;
        }
        // The timer is armed only when idle, so repeated hits do not push the block break further
        // back.
        if (this.blockBreakTimer <= 0) {
            this.blockBreakTimer = 20;
        }
        int i = 0;
        while (i < this.slotTimers.length) {
            final int[] slotTimers = this.slotTimers;
            final int index = i;
            slotTimers[index] += 3;
            ++i;
        }
        return super.attackEntityFrom(sourceEntity, amount);
    }

    @Override
    public void readEntityFromNBT(final CompoundTag compoundTag) {
        super.readEntityFromNBT(compoundTag);
        this.setCooldown(compoundTag.getInteger(ContextualException.decodeString("")));
    }

    @Override
    public float getShadowSize() {
        // With the height of 4.0 set in the constructor this gives 0.5.
        return this.height / 8.0f;
    }

    @Override
    public void addEffect(final Tile3 effect) {
    }

    @Override
    public float getX() {
        // getX and getY report current and maximum health through the implemented interface.
        return this.getHealth();
    }

    @Override
    public float getY() {
        return this.getMaxHealth();
    }

    @Override
    public Vector3 getVector() {
        return new Vector3(this.posX, this.posY, this.posZ);
    }

    public void setSlotValue(final int slot, final int value) {
        this.dataWatcher.setWatchedProperty(17 + slot, value);
    }

    @Override
    public void updateAi() {
        // Each call sets entityAge back to 0.
        this.entityAge = 0;
    }

    @Override
    public void accept(final Creature3 target, final float distance) {
        this.fireAtTarget(0, target);
    }

    private void fireAtTarget(final int head, final Creature3 target) {
        // The aim is half eye height above the target's feet. Only the centre head can fire a
        // critical projectile, with a 0.1% chance per shot.
        this.spawnProjectile(head, target.posX, target.posY + target.getEyeHeight() * 0.5, target.posZ, head == 0 && this.rand.nextFloat() < 0.001f);
    }

    @Override
    public int getTotalArmorValue() {
        return 4;
    }

    private double getSlotZ(final int head) {
        if (head <= 0) {
            return this.posZ;
        }
        // Same angle as getSlotX, but uses sine, so the two side heads sit on opposite sides of
        // the body.
        return this.posZ + MathHelper.sin((renderYawOffset + 180 * (head - 1)) / 180.0f * 3.1415927f) * 1.3;
    }

    @Override
    public void dropLoot(final boolean recentlyHit, final int lootingLevel) {
        // The drop happens on both sides. Only on the server does each player within 50 blocks
        // horizontally and 100 vertically get the kill stat.
        this.dropItem(ItemType.bossDrop, 1);
        if (!this.world.isRemote) {
            final Iterator<PlayerEntity> iterator = (Iterator<PlayerEntity>) this.world.getEntitiesWithinAABB(PlayerEntity.class, this.boundingBox.expand(50.0, 100.0, 50.0)).iterator();
            while (iterator.hasNext()) {
                iterator.next().addStat(Blocks.bossKilled);
            }
        }
    }

    public void setCooldown(final int cooldown) {
        this.dataWatcher.setWatchedProperty(20, cooldown);
    }

    public boolean isLowHealth() {
        // With 300 max health this is true at 150 or below; it changes flight height, particles
        // and damage immunity.
        if (this.getHealth() <= this.getMaxHealth() / 2.0f) {
            return true;
        }
        return false;
    }

    @Override
    public CreatureType getCreatureType() {
        return CreatureType.UNDEAD;
    }

    @Override
    public int getBrightnessForRender(final float partialTicks) {
        return 15728880;
    }

    private double getSlotY(final int head) {
        if (head <= 0) {
            // The centre head sits 3.0 blocks above the feet and the side heads sit at 2.2.
            return this.posY + 3.0;
        }
        return this.posY + 2.2;
    }

    @Override
    public void fall(final float distance) {
    }

    @Override
    public void updateTracking() {
        // Vertical motion is damped by 0.6 every tick before any climb is added.
        this.motionY *= 0.6000000238418579;
        if (!this.world.isRemote && this.getSlotInt(0) > 0) {
            final Entity entityByIndex = this.world.getEntityByIndex(this.getSlotInt(0));
            if (entityByIndex != null) {
                // The mob climbs while below its main target or, above half health, until it is 5
                // blocks above it; the climb pulls motionY 60% of the way toward 0.5.
                if (this.posY < entityByIndex.posY || (!this.isLowHealth() && this.posY < entityByIndex.posY + 5.0)) {
                    if (this.motionY < 0.0) {
                        this.motionY = 0.0;
                    }
                    this.motionY += (0.5 - this.motionY) * 0.6000000238418579;
                }
                final double posX = entityByIndex.posX - this.posX;
                final double posZ = entityByIndex.posZ - this.posZ;
                final double distanceSq = posX * posX + posZ * posZ;
                // 9 is 3 squared, so horizontal chasing stops within 3 blocks. At 4 blocks due
                // east, motionX moves 60% of the way toward 0.5 and motionZ toward 0.
                if (distanceSq > 9.0) {
                    final double sqrtDouble = MathHelper.sqrtDouble(distanceSq);
                    this.motionX += (posX / sqrtDouble * 0.5 - this.motionX) * 0.6000000238418579;
                    this.motionZ += (posZ / sqrtDouble * 0.5 - this.motionZ) * 0.6000000238418579;
                }
            }
        }
        // Facing follows velocity only when horizontal speed squared exceeds 0.05, so a nearly
        // still mob keeps its yaw.
        if (this.motionX * this.motionX + this.motionZ * this.motionZ > 0.05000000074505806) {
            this.rotationYaw = (float) Math.atan2(this.motionZ, this.motionX) * 57.295776f - 90.0f;
        }
        super.updateTracking();
        // The angles from the last tick are kept before the side heads are turned below.
        int i = 0;
        while (i < 2) {
            this.prevHeadYaws[i] = this.headYaws[i];
            this.prevHeadPitches[i] = this.headPitches[i];
            ++i;
        }
        int j = 0;
        while (j < 2) {
            // Loop index j drives side head j, whose target is in slot j + 1.
            final int slotInt = this.getSlotInt(j + 1);
            Entity entityByIndex2 = null;
            if (slotInt > 0) {
                entityByIndex2 = this.world.getEntityByIndex(slotInt);
            }
            if (entityByIndex2 != null) {
                final double slotX = this.getSlotX(j + 1);
                final double slotY = this.getSlotY(j + 1);
                final double slotZ = this.getSlotZ(j + 1);
                final double deltaX = entityByIndex2.posX - slotX;
                final double deltaY = entityByIndex2.posY + entityByIndex2.getEyeHeight() - slotY;
                final double deltaZ = entityByIndex2.posZ - slotZ;
                final double sqrtDouble2 = MathHelper.sqrtDouble(deltaX * deltaX + deltaZ * deltaZ);
                // The yaw is converted from the atan2 angle to degrees minus 90, and the pitch is
                // negated, so a target above gives a negative pitch.
                final float targetYaw = (float)(Math.atan2(deltaZ, deltaX) * 180.0 / 3.141592653589793) - 90.0f;
                final float targetPitch = (float)(-(Math.atan2(deltaY, sqrtDouble2) * 180.0 / 3.141592653589793));
                // Pitch turns up to 40 degrees per tick and yaw up to 10.
                this.headPitches[j] = this.rotateTowards(this.headPitches[j], targetPitch, 40.0f);
                this.headYaws[j] = this.rotateTowards(this.headYaws[j], targetYaw, 10.0f);
            }
            else {
                // Without a target the head turns back toward the body yaw; its pitch stays where
                // it was.
                this.headYaws[j] = this.rotateTowards(this.headYaws[j], renderYawOffset, 10.0f);
            }
            ++j;
        }
        final boolean lowHealth = this.isLowHealth();
        int k = 0;
        // Particles appear at all three head points, centre included, and below half health an
        // extra one is added with a 1 in 4 chance.
        while (k < 3) {
            final double slotX2 = this.getSlotX(k);
            final double slotY2 = this.getSlotY(k);
            final double slotZ2 = this.getSlotZ(k);
            this.world.spawnParticle(FormattedException.decodeString(""), slotX2 + this.rand.nextGaussian() * 0.30000001192092896, slotY2 + this.rand.nextGaussian() * 0.30000001192092896, slotZ2 + this.rand.nextGaussian() * 0.30000001192092896, 0.0, 0.0, 0.0);
            if (lowHealth && this.world.random.nextInt(4) == 0) {
                this.world.spawnParticle(ContextualException.decodeString(""), slotX2 + this.rand.nextGaussian() * 0.30000001192092896, slotY2 + this.rand.nextGaussian() * 0.30000001192092896, slotZ2 + this.rand.nextGaussian() * 0.30000001192092896, 0.699999988079071, 0.699999988079071, 0.5);
            }
            ++k;
        }
        // The extra body particles appear only during the spawn phase.
        if (this.getCooldown() <= 0) {
            return;
        }
        int l = 0;
        while (l < 3) {
            this.world.spawnParticle(FormattedException.decodeString(""), this.posX + this.rand.nextGaussian() * 1.0, this.posY + this.rand.nextFloat() * 3.3f, this.posZ + this.rand.nextGaussian() * 1.0, 0.699999988079071, 0.699999988079071, 0.8999999761581421);
            ++l;
        }
    }

    public int getCooldown() {
        return this.dataWatcher.getWatchedInt(20);
    }

    private float rotateTowards(final float current, final float target, final float maxStep) {
        // The step is the wrapped angle difference clamped to plus or minus maxStep. From 0 toward
        // 30 with a max of 10, the result is 10.
        float step = MathHelper.wrapDegreesF(target - current);
        if (step > maxStep) {
            step = maxStep;
        }
        if (step < -maxStep) {
            step = -maxStep;
        }
        return current + step;
    }

    @Override
    public String getDeathSound() {
        return ContextualException.decodeString("");
    }

    public float getHeadPitch(final int head) {
        return this.headPitches[head];
    }

    @Override
    public void setTarget(final Entity entity) {
        // The argument is ignored and the stored target is always cleared.
        this.target = null;
    }

    public ShootingMob(final World2 world) {
        super(world);
        // Every per-head array has two entries, one for each side head; headPitches is sized where
        // it is declared.
        this.headYaws = new float[2];
        this.prevHeadPitches = new float[2];
        this.prevHeadYaws = new float[2];
        this.slotNextTimes = new int[2];
        this.slotTimers = new int[2];
        this.setHealth(this.getMaxHealth());
        this.setSize(0.9f, 4.0f);
        this.isImmuneToFire = true;
        this.getNavigator().setAvoidsWater(true);
        this.goalSelector.addTask(0, new WanderTask(this));
        this.goalSelector.addTask(2, new ThrottleController(this, 1.0, 40, 20.0f));
        this.goalSelector.addTask(5, new WanderGoal(this, 1.0));
        this.goalSelector.addTask(6, new EntityAIHuntTarget(this, PlayerEntity.class, 8.0f));
        this.goalSelector.addTask(7, new SparkParticle2(this));
        this.targetSelector.addTask(1, new GroupMoveGoal(this, false));
        // The nearest-target goal uses targetFilter, so undead creatures are never chosen as
        // attack targets.
        this.targetSelector.addTask(2, new NearestTargetGoal(this, EntityBase.class, 0, false, false, targetFilter));
        this.attackBonus = 50;
    }
}
