/*
 * A spark particle that sinks under light gravity, slows by drag and ground friction, and fades
 * over the second half of its life while easing toward an optional fade colour. When enabled it
 * blinks while rendering and leaves a trail of copies, which are added to the ParticleManager
 * given at construction.
 */
package unnamed;

public final class SmokeParticle4 extends Particle {

    private boolean hasSpawned;

    private float greenComponent;

    private static final String EMPTY_STRING = "";

    private float blueComponent;

    private boolean spawnsChildren;

    private final ParticleManager parentEmitter;

    private float redComponent;

    private boolean hasColor;

    private int lifetime3 = 160;

    @Override
    public BoundingBox getBoundingBox() {

        return null;

    }

    @Override
    public int getBrightnessForRender(float partialGameTicks) {

        return 0xf000f0;

    }

    /**
     * Blinks come in runs of three ticks: with lifetime 54, age 20 gives 74 / 3 = 24, even, so it
     * is drawn; age 21 gives 25, odd, so it is skipped.
     */
    @Override
    public void renderParticle(VertexBatch VertexBatch, float partialTicks, float rotX, float rotZ, float rotYZ,
            float rotXY, float rotXZ) {

        // blinks during the last two thirds of its life when enabled
        if (!this.hasSpawned || this.age < this.lifetime / 3 || (this.age + this.lifetime) / 3 % 2 == 0)

            super.renderParticle(VertexBatch, partialTicks, rotX, rotZ, rotYZ, rotXY, rotXZ);

    }

    /**
     * Sets the fade target, not the current colour: the middle byte goes into blueComponent and
     * the low byte into greenComponent, and update pairs them back, so 0x00FF00 eases the green
     * channel toward 1.0.
     */
    public void setColor(int color) {

        this.redComponent = ((color & 0xFF0000) >> 16) / 255.0F;

        this.blueComponent = ((color & 0xFF00) >> 8) / 255.0F;

        this.greenComponent = ((color & 0xFF) >> 0) / 255.0F;

        this.hasColor = true;

    }

    public void setHasSpawned(boolean hasSpawned) {

        this.hasSpawned = hasSpawned;

    }

    @Override
    public float getBrightness(float partialTicks) {

        return 1.0F;

    }

    public SmokeParticle4(World2 world, double x, double y, double z, double motionX, double motionY,
            double motionZ, ParticleManager parentEmitter) {

        super(world, x, y, z);

        this.motionX = motionX;

        this.motionY = motionY;

        this.motionZ = motionZ;

        this.parentEmitter = parentEmitter;

        this.scale *= 0.75F;

        this.lifetime = 48 + this.rand.nextInt(12);

        this.noClip = false;

    }

    @Override
    public boolean isTranslucent() {

        return false;

    }

    @Override
    public void update() {

        this.prevPosX = this.posX;

        this.prevPosY = this.posY;

        this.prevPosZ = this.posZ;

        // The post-increment compares the old age, and markDead does not stop this update, so the
        // rest of the tick still runs.
        if (this.age++ >= this.lifetime)

            this.markDead();

        if (this.age > this.lifetime / 2) {

            // Alpha falls from 1 at half-life to about 0.5 at death: with lifetime 54, age 54
            // gives 1 − 27/54 = 0.5.
            this.setAlpha(1.0F - ((float) this.age - (float) (this.lifetime / 2))
                    / (float) this.lifetime);

            if (this.hasColor) {

                this.red += (this.redComponent - this.red) * 0.2F;

                this.green += (this.blueComponent - this.green) * 0.2F;

                this.blue += (this.greenComponent - this.blue) * 0.2F;

            }

        }

        // The index is 167 minus age × 8 / lifetime, stepping down through the frames: with
        // lifetime 48, age 24 gives 163.
        this.setTextureIndex(this.lifetime3 + 7 - this.age * 8 / this.lifetime);

        // Gravity is applied before the move, drag of about 0.91 after it, and ground friction of
        // about 0.7 to horizontal motion only.
        this.motionY -= 0.004D;

        this.move(this.motionX, this.motionY, this.motionZ);

        this.motionX *= 0.9100000262260437D;

        this.motionY *= 0.9100000262260437D;

        this.motionZ *= 0.9100000262260437D;

        if (this.onGround) {

            this.motionX *= 0.699999988079071D;

            this.motionZ *= 0.699999988079071D;

        }

        if (this.spawnsChildren && this.age < this.lifetime / 2 && (this.age + this.lifetime) % 2 == 0) {

            SmokeParticle4 child = new SmokeParticle4(this.world, this.posX, this.posY, this.posZ, 0.0D, 0.0D, 0.0D,
                    this.parentEmitter);

            child.setColor(this.red, this.green, this.blue);

            // Starting at half its lifetime makes the child begin already fading; it never sets
            // spawnsChildren, so trails do not branch.
            child.age = child.lifetime / 2;

            if (this.hasColor) {

                child.hasColor = true;

                child.redComponent = this.redComponent;

                child.blueComponent = this.blueComponent;

                child.greenComponent = this.greenComponent;

            }

            child.hasSpawned = this.hasSpawned;

            this.parentEmitter.addParticle(child);

        }

    }

    public void setSpawnsChildren(boolean spawnsChildren) {

        this.spawnsChildren = spawnsChildren;

    }

    /**
     * Sets the current colour at once in plain 0xRRGGBB order; 0xFF8000 gives 1.0, about 0.5 and
     * 0.0.
     */
    public void setCurrentColor(int color) {

        float red = ((color & 0xFF0000) >> 16) / 255.0F;

        float green = ((color & 0xFF00) >> 8) / 255.0F;

        float blue = ((color & 0xFF) >> 0) / 255.0F;

        float factor = 1.0F;

        this.setColor(red * factor, green * factor, blue * factor);

    }

}
