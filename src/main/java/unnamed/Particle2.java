/*
 * Short-lived rising particle whose colour comes from a hue value and whose drawn size grows from
 * zero to full scale early in its life. The seven-argument constructor uses a size factor of 2.0.
 * update moves and damps the particle each tick and kills it after its lifetime.
 */
package unnamed;

public final class Particle2 extends Particle {
    public float initialScale;
    private static final String EMPTY = "";

    public Particle2(World2 world, double x, double y, double z, double hue, double speedY, double speedZ) {
        this(world, x, y, z, hue, speedY, speedZ, 2.0F);
    }

    public Particle2(World2 world, double x, double y, double z, double hue, double speedY, double speedZ, float sizeFactor) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        // The base constructor receives zero speeds, so these lines only dampen whatever motion it
        // set; the particle then gets a fixed 0.2 upward.
        this.motionX *= 0.01F;
        this.motionY *= 0.01F;
        this.motionZ *= 0.01F;
        this.motionY += 0.2D;
        // Each channel samples sinLookup at the hue shifted by a third of a turn, scaled by 0.65
        // and raised by 0.35, giving three out-of-phase colour curves.
        this.red = FastMath.sinLookup(((float) hue + 0.0F) * 3.1415927F * 2.0F) * 0.65F + 0.35F;
        this.green = FastMath.sinLookup(((float) hue + 0.33333334F) * 3.1415927F * 2.0F) * 0.65F + 0.35F;
        this.blue = FastMath.sinLookup(((float) hue + 0.6666667F) * 3.1415927F * 2.0F) * 0.65F + 0.35F;
        this.scale *= 0.75F;
        this.scale *= sizeFactor;
        this.initialScale = this.scale;
        this.lifetime = 6;
        this.noClip = false;
        this.setLayer(1 << 6);
    }

    @Override
    public void renderParticle(VertexBatch batch, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        // With lifetime 6, progress = (age + partialTicks) / 6 * 32 hits the clamp of 1 once age +
        // partialTicks passes 0.1875, so the growth is nearly instant.
        float progress = ((float) this.age + partialTicks) / (float) this.lifetime * 32.0F;
        if (progress < 0.0F) {
            progress = 0.0F;
        }

        if (progress > 1.0F) {
            progress = 1.0F;
        }

        this.scale = this.initialScale * progress;
        super.renderParticle(batch, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
    }

    @Override
    public void update() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // Because of the post-increment, the particle is marked dead on the update where age was
        // already 6, and it still moves during that update.
        if (this.age++ >= this.lifetime) {
            this.setDead();
        }

        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        // An unchanged height means vertical motion was blocked, so horizontal speed gets a 1.1
        // boost before the shared 0.66 drag.
        if (this.posY == this.prevPosY) {
            this.motionX *= 1.1D;
            this.motionZ *= 1.1D;
        }

        this.motionX *= 0.66F;
        this.motionY *= 0.66F;
        this.motionZ *= 0.66F;
        if (this.onGround) {
            this.motionX *= 0.7F;
            this.motionZ *= 0.7F;
        }

    }
}
