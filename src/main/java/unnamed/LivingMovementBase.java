/*
 * Base movement for entities that never count as in water and take no fall damage: fall and
 * updateFallState do nothing. moveEntityWithHeading applies one tick of input, movement and
 * friction, then updates the limb-swing animation.
 */
package unnamed;

public abstract class LivingMovementBase extends EntityBase
{

    private static final String EMPTY = "";

    public LivingMovementBase(World2 level)
    {
        super(level);
    }

    @Override
    public boolean isInWater()
    {
        return false;
    }

    @Override
    public void fall(float f)
    {
    }

    @Override
    public void updateFallState(double d, boolean flag)
    {
    }

    @Override
    public void moveEntityWithHeading(float f, float f1)
    {
        LivingMovementBase mover;
        // Here isInWater returns false, so this branch runs only if a subclass overrides it.
        if (isInWater())
        {
            moveFlying(f, f1, 0.02F);
            mover = this;
            moveEntity(motionX, motionY, motionZ);
            motionX *= 0.800000011920929D;
            motionY *= 0.800000011920929D;
            motionZ *= 0.800000011920929D;
        } else if (handleLavaMovement())
        {
            mover = this;
            mover.moveFlying(f, f1, 0.02F);
            moveEntity(mover.motionX, motionY, motionZ);
            mover.motionX *= 0.5D;
            mover.motionY *= 0.5D;
            mover.motionZ *= 0.5D;
        } else
        {
            // 0.91 friction in the air; on the ground it is the slipperiness of the block below
            // the feet times 0.91.
            float f2 = 0.91F;
            if (onGround)
            {
                f2 = worldObj.getBlockAt(FastMath.floorToInt(posX), FastMath.floorToInt(boundingBox.minY) - 1, FastMath.floorToInt(posZ)).slipperiness * 0.91F;
            }
            // Ground push scales with 1/f2³, so slipperier ground pushes less. With slipperiness
            // 0.6, f2 = 0.546 and f2³ ≈ 0.1628, which gives a factor of about 0.1.
            moveFlying(f, f1, onGround ? 0.1F * (0.16277136F / (f2 * f2 * f2)) : 0.02F);
            float f3 = 0.91F;
            if (onGround)
            {
                f3 = worldObj.getBlockAt(FastMath.floorToInt(posX), FastMath.floorToInt(boundingBox.minY) - 1, FastMath.floorToInt(posZ)).slipperiness * 0.91F;
            }
            mover = this;
            moveEntity(motionX, motionY, motionZ);
            motionX *= (double)f3;
            motionY *= (double)f3;
            motionZ *= (double)f3;
        }
        mover.prevLimbSwingAmount = limbSwingAmount;
        // Horizontal distance moved this tick, times 4 and capped at 1, becomes the target swing
        // amount. The current amount moves 40% of the way toward it each tick.
        double d = posX - prevPosX;
        double d1 = posZ - prevPosZ;
        float f5;
        if ((f5 = FastMath.sqrtDouble(d * d + d1 * d1) * 4.0F) > 1.0F)
        {
            f5 = 1.0F;
        }
        limbSwingAmount += (f5 - limbSwingAmount) * 0.4F;
        limbSwing += limbSwingAmount;
    }
}
