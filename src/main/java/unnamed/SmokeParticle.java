/*
 * Smoke-like particle with its own update. It subtracts gravity directly each tick and counts
 * lifetime down. Each tick it is on the ground, it has an even chance of dying. It is removed once
 * its position is below the top of a liquid or opaque block.
 */
package unnamed;

public class SmokeParticle extends Particle {
    private static final String EMPTY = "";

    public SmokeParticle(World2 worldIn, double x, double y, double z) {
        super(worldIn, x, y, z, 0.0D, 0.0D, 0.0D);

        // The horizontal jitter from the superclass is kept at 30%, and the vertical motion is
        // replaced by an upward 0.1 to 0.3.
        this.motionX *= 0.30000001192092896D;
        this.motionY = (float) Math.random() * 0.2F + 0.1F;
        this.motionZ *= 0.30000001192092896D;
        
        this.red = 1.0F;
        this.green = 1.0F;
        this.blue = 1.0F;
        
        // A random atlas index from 19 to 22: row 1, columns 3 to 6.
        this.setTextureIndex(19 + this.rand.nextInt(4));
        setSize(0.01F, 0.01F);
        gravity = 0.06F;
        // 8 / (0.2..1.0) gives 8 to 40 ticks, replacing the lifetime set by the superclass.
        lifetime = (int) (8.0d / (Math.random() * 0.8 + 0.2));
    }

    @Override
    public void update() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;

        // The full 0.06 is subtracted every tick, not 0.04 × gravity as in the base update.
        this.motionY -= gravity;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.9800000190734863D;
        this.motionY *= 0.9800000190734863D;
        this.motionZ *= 0.9800000190734863D;

        // The post-decrement means death comes on update number lifetime + 1.
        if (lifetime-- <= 0) {
            setDead();
        }

        if (this.onGround) {
            if (Math.random() < 0.5D) {
                setDead();
            }

            this.motionX *= 0.699999988079071D;
            this.motionZ *= 0.699999988079071D;
        }

        // Remove the particle once it sinks below the surface of a liquid or solid block
        Material2 material = world.getBlockAt(FastMath.floorToInt(posX), FastMath.floorToInt(posY), FastMath.floorToInt(posZ)).getMaterial();

        if (material.isLiquid() || material.isOpaque()) {
            // The surface is the top of the block cell minus the liquid height fraction from that
            // block's metadata, and the same formula is used for opaque blocks. For example, if
            // posY is 64.3 and the fraction is 0.2, the surface is 64.8 and the particle dies.
            double surfaceY = (double) (FastMath.floorToInt(posY) + 1) - BlockLiquid.getLiquidHeightPercent(world.getMetadata(FastMath.floorToInt(this.posX), FastMath.floorToInt(this.posY), FastMath.floorToInt(this.posZ)));

            if (this.posY < surfaceY) {
                this.setDead();
            }
        }
    }
}
