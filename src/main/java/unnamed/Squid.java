/*
 * Small particle-trailing entity that steers toward a target set by pickNewTarget and ends after a
 * fixed number of updates. pickNewTarget stores the target, resets idleTicks and decides
 * canSquirt. onUpdate moves by the current motion and eases rotation toward the heading. On the
 * server it also steers toward the target, counts idleTicks and finally removes the entity, either
 * dropping an item or playing a world event. Brightness is constant, nothing collides with it and
 * it writes no NBT data.
 */
package unnamed;

public final class Squid extends Entity
{
    private double targetX, targetY, targetZ;
    private int    idleTicks;

    private boolean canSquirt;

    @Override
    public boolean isInRangeToRender(double distanceSq) {
        // The render radius is 256 times the average box edge. With 0.25 edges that is 64, so it
        // renders while distanceSq is below 4096.
        double radRender = boundingBox.getAverageEdgeLength() * 4 * 64;
        return distanceSq < radRender * radRender;
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        return 0xf000f0;
    }

    @Override
    public boolean canBeCollidedWith() {
        return false;
    }

    public Squid(World2 world) {
        super(world);
        setSize(0.25f, 0.25f);
    }

    public Squid(World2 world, double x, double y, double z) {
        super(world);
        idleTicks = 0;
        setSize(0.25f, 0.25f);
        setPosition(x, y, z);
        yOffset = 0.0f;
    }

    @Override
    public float getEyeHeight() {
        return 0.0f;
    }

    @Override
    protected void entityInit() {}

    @Override
    protected void writeEntityToNBT(CompoundTag compound) {}

    @Override
    public void setVelocity(double x, double y, double z) {
        motionX = x;
        motionY = y;
        motionZ = z;
        // Initialise the rotation from the first velocity only
        if (prevRotationPitch == 0.0f && prevRotationYaw == 0.0f) {
            float horSpd = FastMath.sqrtDouble(x * x + z * z);
            prevRotationYaw = rotationYaw = (float) (Math.atan2(x, z) * 180.0 / Math.PI);
            prevRotationPitch = rotationPitch = (float) (Math.atan2(y, horSpd) * 180.0 / Math.PI);
        }
    }

    @Override
    protected void readEntityFromNBT(CompoundTag compound) {}

    public void pickNewTarget(double x, int y, double z) {
        double dX   = x - posX;
        double dZ   = z - posZ;
        float  dist = FastMath.sqrtDouble(dX * dX + dZ * dZ);

        // A target more than 12 away horizontally is pulled in to 12 along the same direction and
        // placed 8 above the current height, ignoring y. For example, a target 30 east becomes
        // posX + 12.
        if (dist > 12f) {
            targetX = posX + dX / dist * 12;
            targetZ = posZ + dZ / dist * 12;
            targetY = posY + 8f;
        } else {
            targetX = x;
            targetY = y;
            targetZ = z;
        }
        idleTicks = 0;
        // nextInt(5) gives 0 to 4, so canSquirt is true four times in five.
        canSquirt = rand.nextInt(5) > 0;
    }

    @Override
    public float getBrightness(float multiplier) {
        return 1f;
    }

    @Override
    public void onUpdate() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        super.onUpdate();
        posX += motionX;
        posY += motionY;
        posZ += motionZ;
        float horSpd = FastMath.sqrtDouble(motionX * motionX + motionZ * motionZ);
        rotationYaw = (float) (Math.atan2(motionX, motionZ) * 180.0 / Math.PI);
        rotationPitch = (float) (Math.atan2(motionY, horSpd) * 180.0 / Math.PI);
        // The previous angles are shifted by whole turns so the gap lies in [-180, 180), which
        // makes the 20% easing turn the short way. For example, prev 170 and new -170 become prev
        // -190, gap 20, result -186.
        while (rotationPitch - prevRotationPitch < -180f)
            prevRotationPitch -= 360f;
        while (rotationPitch - prevRotationPitch >= 180f)
            prevRotationPitch += 360f;
        while (rotationYaw - prevRotationYaw < -180f)
            prevRotationYaw -= 360f;
        while (rotationYaw - prevRotationYaw >= 180f)
            prevRotationYaw += 360f;
        rotationPitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * 0.2f;
        rotationYaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * 0.2f;
        if (!worldObj.isRemote) {
            double dX   = targetX - posX;
            double dZ   = targetZ - posZ;
            float  dsit = (float) Math.sqrt(dX * dX + dZ * dZ);
            float  yaw  = (float) Math.atan2(dZ, dX);
            // Each tick, horizontal speed moves 0.25% of the way from its current value toward the
            // remaining distance. Within one block, both horizontal and vertical speed are damped
            // by 0.8.
            double mtnX = (horSpd + (dsit - horSpd) * 0.0025);

            if (dsit < 1.0f) {
                mtnX *= 0.8;
                motionY *= 0.8;
            }
            motionX = Math.cos(yaw) * mtnX;
            motionZ = Math.sin(yaw) * mtnX;

            // Vertical speed closes 1.5% of its gap to +1 or -1 each tick, depending on whether
            // the target is above.
            if (posY < targetY)
                motionY += ((1.0 - motionY) * 0.014999999664723873); else
                motionY += ((-1.0 - motionY) * 0.014999999664723873);
        }
        // Particles start a quarter of a tick's motion behind the entity. In water there are four
        // swim particles; otherwise there is one trail particle, jittered ±0.3 horizontally and
        // 0.5 lower.
        float offset = 0.25f;

        if (isInWater()) {
            for (int i = 0; i < 4; i++) {
                worldObj.spawnParticle(SwimParticleNames.decodeString(""),
                        posX - motionX * (double) offset,
                        posY - motionY * (double) offset,
                        posZ - motionZ * (double) offset,
                        motionX, motionY, motionZ);
            }
        } else {
            worldObj.spawnParticle(TrailParticleNames.decodeString(""),
                    posX - motionX * (double) offset + rand.nextDouble() * 0.6 - 0.3,
                    posY - motionY * (double) offset - 0.5,
                    posZ - motionZ * (double) offset + rand.nextDouble() * 0.6 - 0.3,
                    motionX, motionY, motionZ);
        }

        if (!worldObj.isRemote) {
            setPosition(posX, posY, posZ);
            idleTicks++;
            // Only pickNewTarget resets idleTicks, so the entity ends on the 81st server update
            // after it. canSquirt then chooses between dropping an item and playing a world event.
            if (idleTicks > 80 && !worldObj.isRemote) {
                setDead();
                if (canSquirt) {
                    worldObj.spawnEntity(new ItemEntity(worldObj, posX, posY, posZ, new ItemStack2(ItemList.bouldHubris)));
                } else {
                    worldObj.playEvent(2003, (int) Math.round(posX), (int) Math.round(posY), (int) Math.round(posZ), 0);
                }
            }
        }
    }
}
