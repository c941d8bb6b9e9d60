/*
 * A grey smoke puff that drifts upward, slows by drag, grows to full size over a short ramp, and
 * steps through texture frames before removing itself once its lifetime runs out.
 */
package unnamed;

public final class SmokeParticle2 extends Particle {
    public float baseScale;
    private static final String emptyString = "";

    public SmokeParticle2(World2 world, double x, double y, double z, double dx, double dy, double dz) {
        this(world, x, y, z, dx, dy, dz, 1.0F);
    }

    public SmokeParticle2(World2 world, double x, double y, double z, double dx, double dy, double dz, float scaleFactor) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);

        // Whatever motion the superclass set is cut to a tenth before the given velocity is added.
        motionX *= 0.10000000149011612D;
        motionY *= 0.10000000149011612D;
        motionZ *= 0.10000000149011612D;
        motionX += dx;
        motionY += dy;
        motionZ += dz;
        float brightness = (float)(Math.random() * 0.30000001192092896D);
        blue = brightness;
        green = brightness;
        red = brightness;
        scale *= 0.75F;
        scale *= scaleFactor;
        baseScale = scale;
        // 8 divided by a value from 0.2 to 1.0 gives 8 up to just under 40 ticks, then scaled by
        // scaleFactor.
        lifetime = (int)(8.0D / (Math.random() * 0.8D + 0.2D));
        lifetime = (int)(lifetime * scaleFactor);
        noClip = false;
    }

    @Override
    public void renderParticle(VertexBatch t, float partialTicks, float offsetX, float offsetY, float offsetZ, float shiftX, float shiftZ) {
        float alpha;

        // This factor ramps scale, not colour, from 0 to full over the first 1/32 of the lifetime;
        // with lifetime 32 it reaches 1 after one tick.
        if ((alpha = (age + partialTicks) / lifetime * 32.0F) < 0.0F) {
            alpha = 0.0F;
        }

        if (alpha > 1.0F) {
            alpha = 1.0F;
        }

        scale = baseScale * alpha;
        super.renderParticle(t, partialTicks, offsetX, offsetY, offsetZ, shiftX, shiftZ);
    }

    @Override
    public void update() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;

        if (age++ >= lifetime) {
            remove();
        }

        // The frame counts down with age: lifetime 16 at age 8 gives 7 - 4 = 3.
        setTextureIndex(7 - age * 8 / lifetime);
        motionY += 0.004D;
        move(motionX, motionY, motionZ);

        // An unchanged height after move means vertical motion was blocked, so horizontal speed
        // grows by a tenth.
        if (posY == prevPosY) {
            motionX *= 1.1D;
            motionZ *= 1.1D;
        }

        motionX *= 0.9599999785423279D;
        motionY *= 0.9599999785423279D;
        motionZ *= 0.9599999785423279D;

        if (onGround) {
            motionX *= 0.699999988079071D;
            motionZ *= 0.699999988079071D;
        }
    }
}
