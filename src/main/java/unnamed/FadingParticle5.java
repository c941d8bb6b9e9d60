/*
 * Renders a short-lived, non-colliding particle that starts white, drifts on a damped velocity,
 * shrinks and brightens as it ages, and expires once its age passes a random lifetime. Brightness,
 * packed light and scale all derive from the same age-over-lifetime progress fraction.
 */
package unnamed;

public final class FadingParticle5 extends Particle
{
    private float initialScale;
    private static final String EMPTY = "";

    @Override
    public float getBrightness(float f)
    {
        // Progress through the lifetime, clamped to 0..1 so partial ticks past expiry cannot
        // overshoot.
        float f1 = ((float)super.age + f) / (float)super.lifetime;
        if(f1 < 0.0F)
        {
            f1 = 0.0F;
        }
        if(f1 > 1.0F)
        {
            f1 = 1.0F;
        }
        float f2 = super.getBrightness(f);
        // Blends toward full brightness as the particle ages: with parent brightness 0.4 and
        // progress 0.5, this returns 0.2 + 0.5 = 0.7.
        return f2 * f1 + (1.0F - f1);
    }

    public FadingParticle5(World2 world, double d, double d1, double d2, double d3, double d4,
            double d5)
    {
        super(world, d, d1, d2, d3, d4, d5);
        super.motionX = super.motionX * 0.009999999776482582D + d3;
        super.motionY = super.motionY * 0.009999999776482582D + d4;
        super.motionZ = super.motionZ * 0.009999999776482582D + d5;
        d += (double)((super.rand.nextFloat() - super.rand.nextFloat()) * 0.05F);
        d1 += (double)((super.rand.nextFloat() - super.rand.nextFloat()) * 0.05F);
        d2 += (double)((super.rand.nextFloat() - super.rand.nextFloat()) * 0.05F);
        initialScale = super.scale;
        red = blue = green = 1.0F;
        // The divisor lies in [0.2, 1.0), so the lifetime ranges from 12 ticks (8/~1.0 + 4) to 44
        // ticks (8/0.2 + 4).
        super.lifetime = (int)(8D / (Math.random() * 0.80000000000000004D + 0.20000000000000001D)) +
                         4;
        super.noClip = true;
        setParticleTextureIndex(48);
    }

    @Override
    public void update()
    {
        prevPosX = super.posX;
        prevPosY = super.posY;
        prevPosZ = super.posZ;
        // Compares the age before incrementing, and the particle still moves on the tick it is
        // marked expired.
        if(super.age++ >= super.lifetime)
        {
            setExpired();
        }
        moveEntity(super.motionX, super.motionY, super.motionZ);
        // Motion decays 4% per tick; on the ground, horizontal motion is further cut to 70%.
        super.motionX *= 0.95999997854232788D;
        super.motionY *= 0.95999997854232788D;
        super.motionZ *= 0.95999997854232788D;
        if(super.onGround)
        {
            super.motionX *= 0.69999998807907104D;
            super.motionZ *= 0.69999998807907104D;
        }
    }


    @Override
    public int getBrightnessForRender(float f)
    {
        float f1 = ((float)super.age + f) / (float)super.lifetime;
        if(f1 < 0.0F)
        {
            f1 = 0.0F;
        }
        if(f1 > 1.0F)
        {
            f1 = 1.0F;
        }
        int i = super.getBrightnessForRender(f);
        // Unpacks the light value into its low byte and its bits 16 to 23.
        int j = i & 255;
        int k = i >> 16 & 255;
        // Adds up to 240 as progress reaches 1 (progress 0.5 adds 120), capped at 240.
        j += (int)(f1 * 15F * 16F);
        if(j > 240)
        {
            j = 240;
        }
        return j | k << 16;
    }

    @Override
    public void renderParticle(VertexBatch tessellator, float f, float f1, float f2,
            float f3, float f4, float f5)
    {
        float f6 = ((float)super.age + f) / (float)super.lifetime;
        // Scale shrinks quadratically and reaches half of initialScale at the end of the lifetime;
        // progress is not clamped here.
        super.scale = initialScale * (1.0F - f6 * f6 * 0.5F);
        super.renderParticle(tessellator, f, f1, f2, f3, f4, f5);
    }
}
