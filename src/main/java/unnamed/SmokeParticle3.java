/*
 * Particle that drifts from its spawn point along its initial velocity and sinks as it ages, while
 * its brightness rises toward full. onUpdate recomputes position from the stored start rather than
 * integrating motion, and both brightness methods use the age fraction raised to the fourth power.
 */
package unnamed;

public final class SmokeParticle3 extends Particle {
    private float baseBrightness;
    private double startX;
    private double startY;
    private double startZ;

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // f falls from 1 to 0 over the particle's life, and f1 is (age/lifetime)^4. At half life
        // the drop is 0.0625 × 1.2 = 0.075.
        float f = 1f - (float) this.age / (float) this.lifetime;
        float f1 = 1f - f;
        f1 *= f1;
        f1 *= f1;
        this.posX = startX + this.motionX * f;
        this.posY = startY + this.motionY * f - f1 * 1.2f;
        this.posZ = startZ + this.motionZ * f;
        if (this.age++ >= this.lifetime) {
            onDeath();
        }
    }

    @Override
    public float getBrightness(float f) {
        float f1 = super.getBrightness(f);
        float f2 = (float) this.age / (float) this.lifetime;
        f2 *= f2;
        f2 *= f2;
        return f1 * (1f - f2) + f2;
    }

    @Override
    public int getBrightnessForRender(float f) {
        int i = super.getBrightnessForRender(f);
        float f1 = (float) this.age / (float) this.lifetime;
        f1 *= f1;
        f1 *= f1;
        int j = i & 255;
        int k = i >> 16 & 255;
        // Raises the byte at bits 16 to 23 by up to 240 with age, capped at 240, while the low
        // byte is kept.
        k += (int) (f1 * 15.0f * 16.0f);
        if (k > 240) {
            k = 240;
        }
        return j | k << 16;
    }

    public SmokeParticle3(World2 world, double x, double y, double z, double xVel, double yVel, double zVel) {
        super(world, x, y, z, xVel, yVel, zVel);
        this.motionX = xVel;
        this.motionY = yVel;
        this.motionZ = zVel;
        this.startX = this.posX = x;
        this.startY = this.posY = y;
        this.startZ = this.posZ = z;
        float f = rand.nextFloat() * 0.6f + 0.4f;
        this.scale = this.baseBrightness = rand.nextFloat() * 0.5f + 0.2f;
        this.red = this.green = this.blue = 1f * f;
        this.green *= 0.9f;
        this.red *= 0.9f;
        // Lifetime is 30 to 39 ticks.
        this.lifetime = (int) (Math.random() * 10d) + 30;
        this.noClip = true;
        // The char literal is 224, so the texture index falls in the range 225 to 250.
        this.setTexture((int) (Math.random() * 26d + 1d + '\340'));
    }
}
