/*
 * Makes a dust particle tinted by the given color, which grows quickly, slows by drag and steps
 * through its texture frames until its lifetime runs out. The scale argument sizes it and
 * stretches its life.
 */
package unnamed;

public final class RedDustParticle extends Particle
{
    public float baseScale;

    public RedDustParticle(final World2 world2, final double x, final double y, final double z, final float scale, float red, final float green, final float blue) {
        super(world2, x, y, z, 0.0, 0.0, 0.0);
        this.motionX *= 0.10000000149011612;
        this.motionY *= 0.10000000149011612;
        this.motionZ *= 0.10000000149011612;
        if (red == 0.0f) {
            red = 1.0f;
        }
        final float brightness = (float)Math.random() * 0.4f + 0.6f;
        // Each channel is the input times a random 0.8 to 1, times the shared brightness of 0.6 to
        // 1; red 1 with draws of 0.9 and 0.8 gives 0.72.
        this.red = ((float)(Math.random() * 0.20000000298023224) + 0.8f) * red * brightness;
        this.green = ((float)(Math.random() * 0.20000000298023224) + 0.8f) * green * brightness;
        this.blue = ((float)(Math.random() * 0.20000000298023224) + 0.8f) * blue * brightness;
        this.scale *= 0.75f;
        this.scale *= scale;
        this.baseScale = this.scale;
        // The divisor runs from 0.2 to just under 1, so the base life is 8 to 40 ticks before
        // scale multiplies it.
        this.lifetime = (int)(8.0 / (Math.random() * 0.8 + 0.2));
        this.lifetime = (int)(this.lifetime * scale);
        this.noClip = false;
    }
    
    @Override
    public void renderParticle(final VertexBatch verts, final float partialTicks, final float rotX, final float rotY, final float rotZ, final float rotXY, final float rotXZ) {
        // Full size is reached after one thirty-second of the life: with a lifetime of 32 the
        // particle is full size one tick in.
        float growth = (this.age + partialTicks) / this.lifetime * 32.0f;
        if (growth < 0.0f) {
            growth = 0.0f;
        }
        if (growth > 1.0f) {
            growth = 1.0f;
        }
        this.scale = this.baseScale * growth;
        super.renderParticle(verts, partialTicks, rotX, rotY, rotZ, rotXY, rotXZ);
    }
    
    @Override
    public void update() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        if (this.age++ >= this.lifetime) {
            this.setDead();
        }
        this.setTextureFrame(7 - this.age * 8 / this.lifetime);
        this.move(this.motionX, this.motionY, this.motionZ);
        // When move leaves the height unchanged, horizontal speed is boosted by 1.1 before the
        // usual 0.96 drag, and ground contact cuts it further by 0.7.
        if (this.posY == this.prevPosY) {
            this.motionX *= 1.1;
            this.motionZ *= 1.1;
        }
        this.motionX *= 0.9599999785423279;
        this.motionY *= 0.9599999785423279;
        this.motionZ *= 0.9599999785423279;
        if (this.onGround) {
            this.motionX *= 0.699999988079071;
            this.motionZ *= 0.699999988079071;
        }
    }
    
    public RedDustParticle(final World2 world2, final double x, final double y, final double z, final float red, final float green, final float blue) {
        this(world2, x, y, z, 1.0f, red, green, blue);
    }
}
