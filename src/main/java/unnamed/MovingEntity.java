/*
 * An abstract self-propelled projectile that, each tick, moves by its motion, adds a fixed
 * acceleration vector of length 0.1 set at construction, applies drag, and passes the first block
 * or entity on its path to the subclass's onHitTarget. The navigator field holds the shooter,
 * which cannot be hit early in flight and is replaced when an attack deflects the projectile. A
 * stored block position and expected state let it wait in place while that block is unchanged.
 * Those fields and the acceleration are saved to and restored from NBT.
 */
package unnamed;

import java.util.List;

public abstract class MovingEntity extends Entity {

    private static final String EMPTY = "";

    public MovingEntity(World2 world) {
        super(world);
        variant = -1;
        color = -1;
        setSize(1.0F, 1.0F);
    }

    public MovingEntity(World2 world, double x, double y, double z,
            double velocityX, double velocityY, double velocityZ) {
        super(world);
        variant = -1;
        color = -1;
        setSize(1.0F, 1.0F);
        setPositionAndRotation(x, y, z, rotationYaw, rotationPitch);
        setPosition(x, y, z);
        // Only the direction of the velocity matters, since it is normalized to length 0.1: (3, 0,
        // 4) has length 5 and gives acceleration (0.06, 0, 0.08).
        double distance = MathHelper
                .sqrtDouble(velocityX * velocityX + velocityY * velocityY + velocityZ * velocityZ);
        accelerationX = (velocityX / distance) * 0.10000000000000001D;
        accelerationY = (velocityY / distance) * 0.10000000000000001D;
        accelerationZ = (velocityZ / distance) * 0.10000000000000001D;
    }

    public MovingEntity(World2 world, Creature3 navigator, double velocityX, double velocityY, double velocityZ) {
        super(world);
        variant = -1;
        color = -1;
        this.navigator = navigator;
        setSize(1.0F, 1.0F);
        // Starts at the navigator's position and facing; setPosition then places the bounding box
        // there.
        setPositionAndRotation(navigator.posX, navigator.posY, navigator.posZ, navigator.rotationYaw, navigator.rotationPitch);
        setPosition(posX, posY, posZ);
        fallDistance = 0F;
        // Motion starts at zero, so speed comes only from the acceleration added each tick.
        this.motionX = this.motionY = this.motionZ = 0.0D;
        // Gaussian noise with standard deviation 0.4 per axis scatters the aim before normalizing,
        // so larger input velocities are deflected proportionally less.
        velocityX += random.nextGaussian() * 0.40000000000000002D;
        velocityY += random.nextGaussian() * 0.40000000000000002D;
        velocityZ += random.nextGaussian() * 0.40000000000000002D;
        double distance = MathHelper
                .sqrtDouble(velocityX * velocityX + velocityY * velocityY + velocityZ * velocityZ);
        accelerationX = (velocityX / distance) * 0.10000000000000001D;
        accelerationY = (velocityY / distance) * 0.10000000000000001D;
        accelerationZ = (velocityZ / distance) * 0.10000000000000001D;
    }

    @Override
    public void entityInit() {
    }

    @Override
    public float getBrightness(float partialTicks) {
        return 1.0F;
    }

    @Override
    public int getBrightnessForRender(float tickDelta) {
        return 0xf000f0;
    }

    @Override
    public float getCollisionBorderSize() {
        return 1.0F;
    }

    public abstract void onHitTarget(ChunkLink movingobjectposition);

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    @Override
    public float getShadowSize() {
        return 0.0F;
    }

    @Override
    public void onUpdate() {
        // Server side only: it dies before moving when its navigator is dead or its block position
        // is not loaded.
        if (!world.isRemote && ((navigator != null && navigator.isDead)
                || !world.blockExists((int) posX, (int) posY, (int) posZ))) {
            setDead();
            return;
        }
        super.onUpdate();
        // Refreshed every tick so the entity stays burning while it exists.
        setFire(1);
        MovingEntity projectile;
        if (active) {
            // While active it stays put as long as the block at the stored coordinates still
            // equals direction, and dies after 600 such ticks.
            if (world.getBlockAt(countdown, variant, color) == direction) {
                idleCounter++;
                if (idleCounter == 600) {
                    setDead();
                }
                return;
            }
            projectile = this;
            // Once that block changes, it leaves the active state, keeps a random fraction below
            // 0.2 of each motion component, and restarts both counters.
            active = false;
            projectile.motionX *= random.nextFloat() * 0.2F;
            projectile.motionY *= random.nextFloat() * 0.2F;
            projectile.motionZ *= random.nextFloat() * 0.2F;
            idleCounter = 0;
            stuckCount = 0;
        } else {
            projectile = this;
            // stuckCount counts ticks in flight; below 25 the navigator cannot be hit.
            projectile.stuckCount++;
        }
        Vec3 vector3D = Vec3.create(projectile.posX, projectile.posY, projectile.posZ);
        Vec3 vector3D1 = Vec3.create(projectile.posX + projectile.motionX,
                projectile.posY + projectile.motionY, projectile.posZ + projectile.motionZ);
        // Block trace over this tick's movement; on a hit the end point is pulled back to it, so
        // entities behind the block are ignored.
        ChunkLink movingobjectposition = world.rayTrace(vector3D, vector3D1);
        vector3D = Vec3.create(projectile.posX, projectile.posY, projectile.posZ);
        vector3D1 = Vec3.create(projectile.posX + projectile.motionX,
                projectile.posY + projectile.motionY, projectile.posZ + projectile.motionZ);
        if (movingobjectposition != null) {
            vector3D1 = Vec3.create(movingobjectposition.value.x, movingobjectposition.value.y, movingobjectposition.value.z);
        }
        Entity entity = null;
        // Candidates lie in the box swept by this tick's motion, grown by 1 on each side.
        List list = world.getEntitiesWithin(projectile,
                projectile.boundingBox
                        .expand(projectile.motionX, projectile.motionY, projectile.motionZ)
                        .inflate(1.0D, 1.0D, 1.0D));
        double d = 0.0D;
        for (int i = 0; i < list.size(); i++) {
            Entity entity1;
            // Skips non-collidable entities, and the navigator during the first 25 ticks of
            // flight, so a freshly fired projectile does not strike its shooter.
            if (!(entity1 = (Entity) list.get(i)).canBeCollidedWith() || entity1.isEntityEqual(navigator) && stuckCount < 25) {
                continue;
            }
            float f = 0.3F;
            // Each candidate's box is padded by 0.3 so near misses still count.
            BoundingBox box = entity1.boundingBox.inflate(f, f, f);
            ChunkLink hit;
            double d1;
            // Keeps the hit nearest the start point; d of 0 means no hit has been found yet.
            if ((hit = box.clipLine(vector3D, vector3D1)) != null
                    && ((d1 = vector3D.distanceTo(hit.value)) < d || d == 0.0D)) {
                entity = entity1;
                d = d1;
            }
        }

        // An entity hit replaces any block hit, since the segment was already cut short at the
        // block.
        if (entity != null) {
            movingobjectposition = new ChunkLink(entity);
        }
        if (movingobjectposition != null) {
            onHitTarget(movingobjectposition);
        }
        projectile.posX += projectile.motionX;
        projectile.posY += projectile.motionY;
        projectile.posZ += projectile.motionZ;
        float f1 = MathHelper.sqrtDouble(projectile.motionX * projectile.motionX
                + projectile.motionZ * projectile.motionZ);
        // Yaw and pitch in degrees from the motion: yaw from the horizontal components plus 90,
        // pitch from horizontal speed against vertical motion minus 90.
        projectile.rotationYaw = (float) ((Math.atan2(projectile.motionZ, projectile.motionX) * 180D)
                / Math.PI) + 90F;
        // These loops shift the previous angles by 360 until each difference lies in [-180, 180),
        // so the blend below turns the short way; yaw 10 with previous 350 differs by -340,
        // previous becomes -10, difference 20.
        for (projectile.rotationPitch = (float) ((Math.atan2(f1, projectile.motionY) * 180D) / Math.PI)
                - 90F; projectile.rotationPitch - projectile.prevRotationPitch < -180F; projectile.prevRotationPitch -= 360F) {
        }
        for (; projectile.rotationPitch - projectile.prevRotationPitch >= 180F; projectile.prevRotationPitch += 360F) {
            projectile = this;
        }

        for (; projectile.rotationYaw - projectile.prevRotationYaw < -180F; projectile.prevRotationYaw -= 360F) {
            projectile = this;
        }

        for (; projectile.rotationYaw - projectile.prevRotationYaw >= 180F; projectile.prevRotationYaw += 360F) {
            projectile = this;
        }

        // Turns only a fifth of the way toward the new angle each tick; in the example above yaw
        // becomes -10 + 20 * 0.2 = -6.
        projectile.rotationPitch = projectile.prevRotationPitch + (projectile.rotationPitch - projectile.prevRotationPitch) * 0.2F;
        projectile.rotationYaw = projectile.prevRotationYaw + (projectile.rotationYaw - projectile.prevRotationYaw) * 0.2F;
        float f2 = getWaterSlowdown();
        if (isInWater()) {
            // Four particles at the same point, a quarter step behind the projectile.
            for (int k = 0; k < 4; k++) {
                float f3 = 0.25F;
                world.spawnParticle(ErrorStringsHelper.key(""),
                        projectile.posX - projectile.motionX * f3,
                        projectile.posY - projectile.motionY * f3,
                        projectile.posZ - projectile.motionZ * f3, projectile.motionX,
                        projectile.motionY, projectile.motionZ);
            }

            f2 = 0.8F;
        }
        // Acceleration is added before drag, so at steady state v = (v + a) * f2: with a = 0.1
        // along one axis, speed tends to 0.095 / 0.05 = 1.9 per tick at 0.95, and to 0.4 in water
        // where f2 is 0.8.
        projectile.motionX += accelerationX;
        projectile.motionY += accelerationY;
        projectile.motionZ += accelerationZ;
        projectile.motionX *= f2;
        projectile.motionY *= f2;
        projectile.motionZ *= f2;
        world.spawnParticle(StringTable.key(""), projectile.posX, projectile.posY + 0.5D,
                projectile.posZ, 0.0D, 0.0D, 0.0D);
        // Syncs the bounding box with the position fields changed directly above.
        setPosition(projectile.posX, projectile.posY, projectile.posZ);
    }

    /**
     * Per-tick motion multiplier out of water; subclasses may override it.
     */
    public float getWaterSlowdown() {
        return 0.95F;
    }

    @Override
    public void writeEntityToNBT(CompoundTag nbttagcompound) {
        // Coordinates are narrowed to short and the state id to byte; readEntityFromNBT reads the
        // same keys in the same order and masks that byte with 0xff.
        nbttagcompound.setShort(ErrorStringsHelper.key(""), (short) countdown);
        nbttagcompound.setShort(StringTable.key(""), (short) variant);
        nbttagcompound.setShort(ErrorStringsHelper.key(""), (short) color);
        nbttagcompound.setByte(StringTable.key(""), (byte) BlockState.getId(direction));
        nbttagcompound.setByte(ErrorStringsHelper.key(""), (byte) (active ? 1 : 0));
        nbttagcompound.setTag(StringTable.key(""), newDoubleNBTList(accelerationX, accelerationY, accelerationZ));
    }

    @Override
    public void readEntityFromNBT(CompoundTag nbttagcompound) {
        countdown = nbttagcompound.getShort(ErrorStringsHelper.key(""));
        variant = nbttagcompound.getShort(StringTable.key(""));
        color = nbttagcompound.getShort(ErrorStringsHelper.key(""));
        direction = BlockState.fromId(nbttagcompound.getByte(StringTable.key(""))
                & 0xff);
        active = nbttagcompound.getByte(ErrorStringsHelper.key("")) == 1;
        // Without the acceleration list the entity is killed rather than loaded with zero
        // acceleration.
        if (nbttagcompound.hasKey(StringTable.key(""), 9)) {
            ListTag nbttaglist = nbttagcompound.getList(ErrorStringsHelper.key(""), 6);
            accelerationX = nbttaglist.getDouble(0);
            accelerationY = nbttaglist.getDouble(1);
            accelerationZ = nbttaglist.getDouble(2);
        } else {
            setDead();
        }
    }

    @Override
    public boolean attackEntityFrom(DamageSource damagesource, float f) {
        if (isDead()) {
            return false;
        }
        setBeenAttacked();
        if (damagesource.getSourceEntity() != null) {
            Vec3 lastHit;
            // Being struck redirects the projectile along the attacker's look vector, with
            // acceleration set to one tenth of it.
            if ((lastHit = damagesource.getSourceEntity().getLookVec()) != null) {
                motionX = lastHit.x;
                motionY = lastHit.y;
                motionZ = lastHit.z;
                accelerationX = motionX * 0.10000000000000001D;
                accelerationY = motionY * 0.10000000000000001D;
                accelerationZ = motionZ * 0.10000000000000001D;
            }
            // A living attacker becomes the new navigator, so the navigator checks in onUpdate now
            // apply to it.
            if (damagesource.getSourceEntity() instanceof Creature3) {
                navigator = (Creature3) damagesource.getSourceEntity();
            }
            // Returns true for any attack with a source entity, even when no look vector was
            // available.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isInRangeToRender(double d) {
        double d1;
        // The threshold is the square of 256 times the average edge length, so d is compared as a
        // squared distance; an edge of 1.0 gives 65536.
        if (d < (d1 = boundingBox.getAverageEdgeLength() * 4D) * 64D * (d1 * 64D)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * countdown, variant and color are the block coordinates checked while active, and direction
     * is the block state expected there.
     */
    private int countdown = -1;
    private int variant;
    private int color;
    public Creature3 navigator;
    private BlockState direction;
    private boolean active;
    public double accelerationX;
    public double accelerationY;
    public double accelerationZ;
    /**
     * Ticks spent waiting in the active state; reaching 600 kills the entity.
     */
    private int idleCounter;
    private int stuckCount;
}
