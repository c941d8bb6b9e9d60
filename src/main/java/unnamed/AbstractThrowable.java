/*
 * A base for small projectiles that move one step per tick, lose speed to friction, fall by a
 * per-subclass amount and can stay stuck in a block. Each onUpdate traces the segment from the
 * current position to position plus motion against blocks and, off the remote side, against nearby
 * collidable entities. The nearest hit goes to the subclass's onHit, or to setInPortal for a
 * portal block. While stuck, it stays put as long as the remembered tile holds the remembered
 * block state, and removes itself after 1200 such ticks. A player owner's name is saved with the
 * entity, so getOwner can find that player again after loading.
 */
package unnamed;

import java.util.List;

public abstract class AbstractThrowable extends Entity implements LightCallback
{
    /**
     * Counted down by one per tick until zero; saved as a byte, so a value above 255 reloads as
     * only its low eight bits.
     */
    public int shakeTime;

    /**
     * X tile location the throwable is stuck in.
     */
    private int tileX = -1;

    /**
     * Y tile location the throwable is stuck in.
     */
    private int tileY = -1;

    /**
     * Z tile location the throwable is stuck in.
     */
    private int tileZ = -1;

    /**
     * Inside tile used for stuck checks
     */
    private BlockState facing;
    /**
     * While true, onUpdate skips all movement for as long as the block at tileX/tileY/tileZ still
     * equals facing.
     */
    public boolean inGround;
    /**
     * May be null, for instance after loading; getOwner fills it in lazily from customName.
     */
    private Creature3 owner;
    /**
     * Counts ticks spent stuck; it is reset to zero when the throwable breaks free or is re-aimed
     * by setThrowableHeading.
     */
    private int ticksAlive = 0;
    /**
     * Counts ticks in flight since the last release; entity hits ignore the owner until this
     * reaches 5, so a throwable launched at the owner's eyes does not strike them at once.
     */
    private int idleTicks;
    /**
     * Name of a player owner, saved so the owner can be looked up again; null and the empty string
     * mean the same thing.
     */
    private String customName;
    private static final String EMPTY = "";
    @Override
    public void entityInit()
    {

    }

    @Override
    public boolean isInRangeToRender(double distanceSq)
    {
        // With the 0.25 box, range is 0.25 * 4 * 64 = 64, so it renders while the squared distance
        // is below 4096.
        double range = this.boundingBox.getAverageEdgeLength() * 4.0D;
        range *= 64.0D;
        return distanceSq < range * range;
    }

    public AbstractThrowable(World2 world)
    {
        super(world);
        this.setSize(0.25F, 0.25F);
    }

    /**
     * Spawns the throwable just in front of the owner's eyes, moving along the owner's look direction.
     */
    public AbstractThrowable(World2 world, Creature3 owner)
    {
        super(world);
        this.owner = owner;
        this.setSize(0.25F, 0.25F);
        // Starts at the owner's eye height, then moves 0.16 sideways, at right angles to the yaw,
        // and 0.1 down; at yaw 0 this is posX - 0.16 and posZ unchanged.
        this.setLocationAndAngles(owner.posX, owner.posY + owner.getEyeHeight(), owner.posZ, owner.rotationYaw, owner.rotationPitch);
        this.posX -= (double)(MathHelper.cos(this.rotationYaw / 180.0F * 3.1415927F) * 0.16F);
        this.posY -= 0.10000000149011612D;
        this.posZ -= (double)(MathHelper.sin(this.rotationYaw / 180.0F * 3.1415927F) * 0.16F);
        this.setPosition(this.posX, this.posY, this.posZ);
        this.yOffset = 0.0F;
        float speed = 0.4F;
        // Unit look direction times 0.4: yaw 0 and pitch 0 give (0, 0, 0.4), and a positive pitch
        // makes motionY negative.
        this.motionX = -MathHelper.sin(this.rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(this.rotationPitch / 180.0F * 3.1415927F) * speed;
        this.motionZ = MathHelper.cos(this.rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(this.rotationPitch / 180.0F * 3.1415927F) * speed;
        this.motionY = -MathHelper.sin((this.rotationPitch + this.getSpeedOffset()) / 180.0F * 3.1415927F) * speed;
        // setThrowableHeading normalises this vector, so only its direction counts; the launch
        // speed becomes getEyeHeight(), 1.5, with inaccuracy 1.0.
        this.setThrowableHeading(this.motionX, this.motionY, this.motionZ, this.getEyeHeight(), 1.0F);
    }

    public float getEyeHeight() {
        return 1.5f;
    }

    @Override
    public float getShadowSize() {
        return 0.0f;
    }

    @Override
    public void writeEntityToNBT(final CompoundTag compoundTag) {
        // Tile coordinates are saved as shorts; -1 on all three means the throwable has never been
        // stuck.
        compoundTag.putShort(RuntimeChecks.unscramble(""), (short)this.tileX);
        compoundTag.putShort(BoxFactory.decodeString(""), (short)this.tileY);
        compoundTag.putShort(RuntimeChecks.unscramble(""), (short)this.tileZ);
        compoundTag.putByte(BoxFactory.decodeString(""), (byte)BlockState.getId(this.facing));
        compoundTag.putByte(RuntimeChecks.unscramble(""), (byte)this.shakeTime);
        compoundTag.putByte(BoxFactory.decodeString(""), (byte)(this.inGround ? 1 : 0));
        // Only a player owner leaves a name here, so an owner of any other kind is not restored
        // after loading.
        if (this.customName == null || this.customName.length() == 0) {
            if (this.owner != null && this.owner instanceof PlayerEntity) {
                this.customName = this.owner.getName();
            }
        }
        // A null name is written as the empty string, and readEntityFromNBT turns the empty string
        // back into null.
        compoundTag.putString(RuntimeChecks.unscramble(""), (this.customName == null) ? "" : this.customName);
    }

    /**
     * Places the throwable with no owner and no motion; the caller must then set its motion
     * through setVelocity or setThrowableHeading.
     */
    public AbstractThrowable(final World2 world, final double x, final double y, final double z) {
        super(world);
        this.setSize(0.25f, 0.25f);
        this.setPosition(x, y, z);
        this.yOffset = 0.0f;
    }

    @Override
    public void setVelocity(double velx, double vely, double velz) {
        this.motionX = velx;
        this.motionY = vely;
        this.motionZ = velz;
        // Rotation is derived only while both previous angles are exactly zero, so velocity set
        // later leaves an existing heading alone; velx 0, velz 1, vely 1 gives yaw 0 and pitch 45.
        if (this.prevRotationYaw == 0.0f && this.prevRotationPitch == 0.0f) {
            final float sqrt = MathHelper.sqrtDouble(velx * velx + velz * velz);
            this.prevRotationYaw = this.rotationYaw = (float)(Math.atan2(velx, velz) * 180.0 / 3.141592653589793);
            this.prevRotationPitch = this.rotationPitch = (float)(Math.atan2(vely, sqrt) * 180.0 / 3.141592653589793);
        }
    }

    @Override
    public void readEntityFromNBT(final CompoundTag compoundTag) {
        this.tileX = compoundTag.getInt(BoxFactory.decodeString(""));
        this.tileY = compoundTag.getInt(RuntimeChecks.unscramble(""));
        this.tileZ = compoundTag.getInt(BoxFactory.decodeString(""));
        // Masking with 0xFF reads the signed byte back as 0..255, so ids above 127 round-trip.
        this.facing = BlockState.fromId(compoundTag.getByte(RuntimeChecks.unscramble("")) & 0xFF);
        this.shakeTime = (compoundTag.getByte(BoxFactory.decodeString("")) & 0xFF);
        // Only the exact value 1 counts as stuck.
        this.inGround = (compoundTag.getByte(RuntimeChecks.unscramble("")) == 1);
        this.customName = compoundTag.getString(BoxFactory.decodeString(""));
        if (this.customName != null && this.customName.length() == 0) {
            this.customName = null;
        }
    }

    @Override
    public void onUpdate() {
        this.lastTickPosX = this.posX;
        this.lastTickPosY = this.posY;
        this.lastTickPosZ = this.posZ;
        super.onUpdate();
        if (this.shakeTime > 0) {
            --this.shakeTime;
        }
        if (this.inGround) {
            // Stays stuck only while the tile holds the same state it had at impact; if that block
            // changes, the throwable drops free.
            if (this.world.getBlockState(this.tileX, this.tileY, this.tileZ) == this.facing) {
                ++this.ticksAlive;
                // The counter rises by one per tick, so the equality is met exactly once.
                if (this.ticksAlive == 1200) {
                    this.setDead();
                }
                return;
            }
            this.inGround = false;
            // Each axis keeps a random 0 to 20 percent of its speed, so the freed throwable falls
            // almost straight down.
            this.motionX *= this.rand.nextFloat() * 0.2f;
            this.motionY *= this.rand.nextFloat() * 0.2f;
            this.motionZ *= this.rand.nextFloat() * 0.2f;
            this.ticksAlive = 0;
            this.idleTicks = 0;
        }
        else {
            this.idleTicks++;
        }
        Vec3 vec3 = this.world.getVec3Pool().getVec3(this.posX, this.posY, this.posZ);
        Vec3 vec4 = this.world.getVec3Pool().getVec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
        ChunkLink chunkLink = this.world.rayTraceBlocks(vec3, vec4);
        vec3 = this.world.getVec3Pool().getVec3(this.posX, this.posY, this.posZ);
        vec4 = this.world.getVec3Pool().getVec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
        // After a block hit, the segment ends at the hit point, so entities behind the block are
        // not considered.
        if (chunkLink != null) {
            vec4 = this.world.getVec3Pool().getVec3(chunkLink.value.x, chunkLink.value.y, chunkLink.value.z);
        }
        if (!this.world.isRemote) {
            Entity entity = null;
            // Candidates lie in the bounding box stretched along this tick's motion and grown by 1
            // on every side.
            final List list = this.world.getEntitiesInBox(this, this.boundingBox.stretch(this.motionX, this.motionY, this.motionZ).expand(1.0, 1.0, 1.0));
            double closestDistance = 0.0;
            final Creature3 owner = this.getOwner();
            for (int i = 0; i < list.size(); ++i) {
                final Entity entity2 = (Entity)list.get(i);
                if (entity2.canBeCollidedWith() && (entity2 != owner || this.idleTicks >= 5)) {
                    final float margin = 0.3f;
                    // Each candidate box is grown by 0.3, which widens the target.
                    final ChunkLink intercept = entity2.boundingBox.expand(margin, margin, margin).clipLine(vec3, vec4);
                    if (intercept != null) {
                        final double distanceTo = vec3.distanceTo(intercept.value);
                        // A distance of 0.0 doubles as the marker for no hit yet.
                        if (distanceTo < closestDistance || closestDistance == 0.0) {
                            entity = entity2;
                            closestDistance = distanceTo;
                        }
                    }
                }
            }
            if (entity != null) {
                // Any entity hit replaces the block hit, since it lies on the segment before that
                // block.
                chunkLink = new ChunkLink(entity);
            }
        }
        if (chunkLink != null) {
            // For a block hit, count, start and length carry the block coordinates.
            if (chunkLink.mode == LinkMode.BLOCK && this.world.getBlockState(chunkLink.count, chunkLink.start, chunkLink.length) == Block.PORTAL) {
                this.setInPortal();
            }
            else {
                this.onHit(chunkLink);
            }
        }
        // The full step is applied after onHit, which may already have changed motion or state.
        this.posX += this.motionX;
        this.posY += this.motionY;
        this.posZ += this.motionZ;
        final float sqrt = MathHelper.sqrtDouble(this.motionX * this.motionX + this.motionZ * this.motionZ);
        this.rotationYaw = (float)(Math.atan2(this.motionX, this.motionZ) * 180.0 / 3.141592653589793);
        this.rotationPitch = (float)(Math.atan2(this.motionY, sqrt) * 180.0 / 3.141592653589793);
        // These loops shift the previous angles by 360 until the difference lies in [-180, 180),
        // so the easing below takes the short way round.
        while (this.rotationPitch - this.prevRotationPitch < -180.0f) {
            this.prevRotationPitch -= 360.0f;
        }
        while (this.rotationPitch - this.prevRotationPitch >= 180.0f) {
            this.prevRotationPitch += 360.0f;
        }
        while (this.rotationYaw - this.prevRotationYaw < -180.0f) {
            this.prevRotationYaw -= 360.0f;
        }
        while (this.rotationYaw - this.prevRotationYaw >= 180.0f) {
            this.prevRotationYaw += 360.0f;
        }
        // Each tick the angle moves 20 percent of the way to the flight direction; prev 170 and
        // target -170 give prev -190 and a result of -186.
        this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2f;
        this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2f;
        // Motion keeps 0.99 per tick in air and 0.8 in water, and the water case also trails four
        // particles a quarter step behind.
        float friction = 0.99f;
        final float dragFactor = this.getDragFactor();
        if (this.isInWater()) {
            for (int j = 0; j < 4; ++j) {
                this.world.spawnParticle(BoxFactory.decodeString(""), this.posX - this.motionX * 0.25, this.posY - this.motionY * 0.25, this.posZ - this.motionZ * 0.25, this.motionX, this.motionY, this.motionZ);
            }
            friction = 0.8f;
        }
        this.motionX *= friction;
        this.motionY *= friction;
        this.motionZ *= friction;
        // The drop is applied after friction: from rest motionY becomes -0.03, then -0.0597.
        this.motionY -= dragFactor;
        this.setPosition(this.posX, this.posY, this.posZ);
    }

    @Override
    public void setThrowableHeading(double velx, double vely, double velz, final float velocity, float inaccuracy) {
        // Normalises the direction, adds Gaussian noise of 0.0075 * inaccuracy to each axis, then
        // scales by velocity. Both current and previous angles are set, so no easing follows the
        // new aim.
        float sqrt = MathHelper.sqrtDouble(velx * velx + vely * vely + velz * velz);
        velx /= sqrt;
        vely /= sqrt;
        velz /= sqrt;
        velx += this.rand.nextGaussian() * 0.007499999832361937 * inaccuracy;
        vely += this.rand.nextGaussian() * 0.007499999832361937 * inaccuracy;
        velz += this.rand.nextGaussian() * 0.007499999832361937 * inaccuracy;
        velx *= velocity;
        vely *= velocity;
        velz *= velocity;
        this.motionX = velx;
        this.motionY = vely;
        this.motionZ = velz;
        sqrt = MathHelper.sqrtDouble(velx * velx + velz * velz);
        this.prevRotationYaw = this.rotationYaw = (float)(Math.atan2(velx, velz) * 180.0 / 3.141592653589793);
        this.prevRotationPitch = this.rotationPitch = (float)(Math.atan2(vely, sqrt) * 180.0 / 3.141592653589793);
        this.ticksAlive = 0;
    }

    /**
     * Added to the pitch only when computing the initial vertical motion in the owner constructor.
     */
    public float getSpeedOffset() {
        return 0.0f;
    }

    /**
     * Subtracted from motionY once per tick after friction.
     */
    public float getDragFactor() {
        return 0.03f;
    }

    public Creature3 getThrower() {
        return getOwner();
    }

    /**
     * The name lookup runs only while owner is null; if no player with that name is found, it is
     * tried again on the next call.
     */
    public Creature3 getOwner() {
        if (this.owner == null && this.customName != null && this.customName.length() > 0) {
            this.owner = this.world.getPlayerByName(this.customName);
        }
        return this.owner;
    }

    /**
     * Receives the nearest block or entity hit of this tick; a portal block hit goes to
     * setInPortal instead.
     */
    public abstract void onHit(final ChunkLink p0);
}
