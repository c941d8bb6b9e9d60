/*
 * A small airborne mob that switches between hanging still under a solid block and flying toward
 * random nearby points. Its hiding state is bit 0 of data-watcher slot 16, which entityInit
 * registers, setHiding sets and clears, and NBT saves as the whole byte. onUpdate, updateAITasks,
 * attackEntityFrom and getAmbientSound all read that bit. Spawning is limited to dark spots below
 * height 63, with a looser light limit during a calendar window.
 */
package unnamed;

import java.util.Calendar;

public final class WanderingMob extends AbstractDefaultEntity {
    public WanderingMob(final World2 world) {
        super(world);
        // Width 0.5 and height 0.9, and the mob starts out hiding.
        this.setSize(0.5f, 0.9f);
        this.setHiding(true);
    }

    @Override
    public void fall(final float fallDistance) {
    }

    @Override
    public void entityInit() {
        super.entityInit();
        this.dataWatcher.addObject(16, (byte)0);
    }

    /**
     * Left empty, together with applyEntityCollision, so the mob neither pushes nor is pushed by
     * others, although canBeCollidedWith still returns true.
     */
    @Override
    public void collideWithNearbyEntities() {
    }

    @Override
    public void updateFallState(final double y, final boolean onGround) {
    }

    @Override
    public boolean isAIEnabled() {
        return true;
    }

    public boolean isHiding() {
        // Only bit 0 is read; the other bits of slot 16 are ignored.
        return (this.dataWatcher.getByte(16) & 0x1) != 0x0;
    }

    @Override
    public String getHurtSound() {
        return EntityStrings.unscramble("");
    }

    @Override
    public float getEyeHeight() {
        return 0.1f;
    }

    @Override
    public boolean attackEntityFrom(final DamageSource source, final float amount) {
        if (this.isInvulnerable()) {
            return false;
        }
        // Only the server side wakes the mob when it is hit; the invulnerability check above
        // returns early, so an invulnerable mob keeps hiding.
        if (!this.world.isRemote && this.isHiding()) {
            this.setHiding(false);
        }
        return super.attackEntityFrom(source, amount);
    }

    public void setHiding(final boolean hiding) {
        // Reads the current byte so that setting or clearing bit 0 leaves the other bits intact;
        // slot 16 must already have been added by entityInit.
        final byte value = this.dataWatcher.getByte(16);
        if (hiding) {
            this.dataWatcher.updateObject(16, (byte)(value | 0x1));
        } else {
            // The mask clears only bit 0, so 0b0011 becomes 0b0010.
            this.dataWatcher.updateObject(16, (byte)(value & 0xFFFFFFFE));
        }
    }

    @Override
    public void writeEntityToNBT(final CompoundTag compound) {
        super.writeEntityToNBT(compound);
        // Stores the whole slot byte, so bits besides the hiding flag are saved too, and
        // readEntityFromNBT writes the stored byte back as read.
        compound.setByte(EntityStrings.unscramble(""), this.dataWatcher.getByte(16));
    }

    @Override
    public void readEntityFromNBT(final CompoundTag compound) {
        super.readEntityFromNBT(compound);
        this.dataWatcher.updateObject(16, compound.getByte(ResourceKey.unscramble("")));
    }

    @Override
    public boolean canSpawnHere() {
        // A mob whose bottom is at block height 63 or above never spawns here.
        final int i = FastMath.floorToInt(this.boundingBox.minY);
        if (i >= 63) {
            return false;
        }
        final int j = FastMath.floorToInt(this.posX);
        final int k = FastMath.floorToInt(this.posZ);
        final int l = this.world.getLightValue(j, i, k);
        int maxLightMob = 4;
        // Calendar field 2 is the zero-based month, hence the + 1, and field 5 is the day of the
        // month.
        final Calendar calendar = this.world.getCalendar();
        // from October 20th to November 3rd darker spots are not required
        if ((calendar.get(2) + 1 == 10 && calendar.get(5) >= 20) || (calendar.get(2) + 1 == 11 && calendar.get(5) <= 3)) {
            maxLightMob = 7;
        } else if (this.random.nextBoolean()) {
            return false;
        }
        // A spawn passes only when the light is no greater than a random value below the limit:
        // with limit 4, light 0 always passes, light 2 passes half the time and light 4 or more
        // never passes; with limit 7, light up to 6 can pass.
        if (l > this.random.nextInt(maxLightMob)) {
            return false;
        }
        return super.canSpawnHere();
    }

    @Override
    public String getAmbientSound() {
        // While hiding, three out of four calls give no sound; otherwise the sound is always
        // returned.
        if (this.isHiding() && this.random.nextInt(4) != 0) {
            return null;
        }
        return ResourceKey.unscramble("");
    }

    @Override
    public boolean canTriggerWalking() {
        return false;
    }

    @Override
    public void applyEntityAttributes() {
        super.applyEntityAttributes();
        // The base maximum health is set to 6.
        this.getEntityAttribute(ItemDataLoader.maxHealth).setBaseValue(6.0);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (this.isHiding()) {
            // Hiding freezes all motion and pins the mob to a fixed height within its block: posY
            // 64.3 with yOffset 0.9 becomes 64 + 1 - 0.9 = 64.1.
            this.motionZ = 0.0;
            this.motionY = 0.0;
            this.motionX = 0.0;
            this.posY = FastMath.floorToInt(this.posY) + 1.0 - this.yOffset;
        } else {
            // In flight, vertical speed decays to 60 percent on each update.
            this.motionY *= 0.6000000238418579;
        }
    }

    @Override
    public void updateAITasks() {
        super.updateAITasks();
        if (this.isHiding()) {
            // Checks the block directly above; once it is no longer solid the mob wakes and an
            // event is played at its position.
            if (!this.world.getBlockAt(FastMath.floorToInt(this.posX), (int)this.posY + 1, FastMath.floorToInt(this.posZ)).isSolid()) {
                this.setHiding(false);
                this.world.playEvent(null, 1015, (int)this.posX, (int)this.posY, (int)this.posZ, 0);
            } else {
                // About once in 200 calls, the head turns to a random yaw while the mob hangs.
                if (this.random.nextInt(200) == 0) {
                    this.rotationYawHead = this.random.nextInt(360);
                }
                // A player within 4 blocks wakes the mob, and the early return skips the rest of
                // this call.
                if (this.world.getClosestPlayer(this, 4.0) != null) {
                    this.setHiding(false);
                    this.world.playEvent(null, 1015, (int)this.posX, (int)this.posY, (int)this.posZ, 0);
                    return;
                }
            }
        } else {
            // A target that is no longer air or lies below height 1 is dropped so that a new one
            // is picked.
            if (this.targetPos != null && (!this.world.isAirBlock(this.targetPos.x, this.targetPos.y, this.targetPos.z) || this.targetPos.y < 1)) {
                this.targetPos = null;
            }
            // A new target is chosen when none exists, at random one time in 30, or once the mob
            // is within 2 blocks (squared distance under 4).
            if (this.targetPos == null || this.random.nextInt(30) == 0 || this.targetPos.squaredDistance((int)this.posX, (int)this.posY, (int)this.posZ) < 4.0f) {
                // The offset runs from -6 to 6 blocks on x and z, since nextInt(7) - nextInt(7)
                // spans that range, and from -2 to 3 on y.
                this.targetPos = new Point3D((int)this.posX + this.random.nextInt(7) - this.random.nextInt(7), (int)this.posY + this.random.nextInt(6) - 2, (int)this.posZ + this.random.nextInt(7) - this.random.nextInt(7));
            }
            double moveX = this.targetPos.x + 0.5 - this.posX;
            double moveY = this.targetPos.y + 0.1 - this.posY;
            double moveZ = this.targetPos.z + 0.5 - this.posZ;
            // Each axis moves 10 percent of the way toward a fixed speed in the target's
            // direction, 0.5 horizontally and 0.7 vertically; from rest toward a target in +x,
            // motionX becomes 0.05, then 0.095.
            this.motionX += (Math.signum(moveX) * 0.5 - this.motionX) * 0.10000000149011612;
            this.motionY += (Math.signum(moveY) * 0.699999988079071 - this.motionY) * 0.10000000149011612;
            this.motionZ += (Math.signum(moveZ) * 0.5 - this.motionZ) * 0.10000000149011612;
            // Turns the motion direction into a yaw in degrees, shifted by 90 to match the
            // entity's facing, and the wrapped difference is then added so the mob turns the short
            // way round.
            final float angle = (float)(Math.atan2(this.motionZ, this.motionX) * 180.0 / 3.141592653589793) - 90.0f;
            final float yaw = FastMath.wrapDegreesF(angle - this.rotationYaw);
            this.moveForward = 0.5f;
            this.rotationYaw += yaw;
            // About once in 100 calls, the mob starts hiding again if the block above it is solid.
            if (this.random.nextInt(100) == 0 && this.world.getBlockAt(FastMath.floorToInt(this.posX), (int)this.posY + 1, FastMath.floorToInt(this.posZ)).isSolid()) {
                this.setHiding(true);
            }
        }
    }

    @Override
    public boolean isPushedByWater() {
        return false;
    }

    @Override
    public String getDeathSound() {
        return ResourceKey.unscramble("");
    }

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    @Override
    public void applyEntityCollision(final Entity entity) {
    }

    @Override
    public float getAIMoveSpeed() {
        // Movement speed is 95 percent of the superclass value.
        return super.getAIMoveSpeed() * 0.95f;
    }

    private static final String emptyString = "";
    /**
     * The current flight destination; it is null until first chosen and again whenever it is
     * discarded as blocked.
     */
    private Point3D targetPos;
}
