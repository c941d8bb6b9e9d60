package unnamed;

public final class RedDustParticle extends Particle
{
    public float baseScale;

    public RedDustParticle(final World2 world2, final double n, final double n2, final double n3, final float n4, float red, final float n5, final float n6) {
        super(world2, n, n2, n3, 0.0, 0.0, 0.0);
        this.motionX *= 0.10000000149011612;
        this.motionY *= 0.10000000149011612;
        this.motionZ *= 0.10000000149011612;
        if (red == 0.0f) {
            red = 1.0f;
        }
        final float n7 = (float)Math.random() * 0.4f + 0.6f;
        this.red = ((float)(Math.random() * 0.20000000298023224) + 0.8f) * red * n7;
        this.green = ((float)(Math.random() * 0.20000000298023224) + 0.8f) * n5 * n7;
        this.blue = ((float)(Math.random() * 0.20000000298023224) + 0.8f) * n6 * n7;
        this.scale *= 0.75f;
        this.scale *= n4;
        this.baseScale = this.scale;
        this.lifetime = (int)(8.0 / (Math.random() * 0.8 + 0.2));
        this.lifetime = (int)(this.lifetime * n4);
        this.noClip = false;
    }
    
    @Override
    public void renderParticle(final VertexBatch verts, final float partialTicks, final float n, final float n2, final float n3, final float n4, final float n5) {
        float n6 = (this.age + partialTicks) / this.lifetime * 32.0f;
        if (n6 < 0.0f) {
            n6 = 0.0f;
        }
        if (n6 > 1.0f) {
            n6 = 1.0f;
        }
        this.scale = this.baseScale * n6;
        super.renderParticle(verts, partialTicks, n, n2, n3, n4, n5);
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
    
    public RedDustParticle(final World2 world2, final double n, final double n2, final double n3, final float n4, final float n5, final float n6) {
        this(world2, n, n2, n3, 1.0f, n4, n5, n6);
    }
}
