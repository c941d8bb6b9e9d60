/*
 * A small grey particle that drifts with damped motion, passes through blocks and removes itself
 * after a random number of ticks. The constructor randomises its shade, size, speed and lifetime,
 * and update advances it by one tick.
 */
package unnamed;

public final class ProbeEffect extends Particle {
    private static final String EMPTY_TEXT = "";

    @Override
    public void update() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        this.move(motionX, motionY, motionZ);
        // Drag keeps 99% of the speed on each tick.
        motionX *= 0.99D;
        motionY *= 0.99D;
        motionZ *= 0.99D;

        if (lifetime-- <= 0) {
            this.setDead();
        }
    }

    public ProbeEffect(World2 world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        super(world, x, y, z, motionX, motionY, motionZ);
        this.red = this.green = this.blue = rand.nextFloat() * 0.1f + 0.2f;
        setSpriteIndex(0);
        setSize(0.02f, 0.02f);
        scale *= rand.nextFloat() * 0.6f + 0.5f;
        this.motionX *= 0.02f;
        this.motionY *= 0.02f;
        this.motionZ *= 0.02f;
        // The denominator lies in [0.2, 1.0), so the particle lives from 20 to 100 ticks.
        lifetime = (int) (20.0D / (Math.random() * 0.8D + 0.2D));
        this.noClip = true;
    }
}
