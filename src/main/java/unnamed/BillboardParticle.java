package unnamed;

public final class BillboardParticle extends Particle {

    private static final String EMPTY = "";

    /**
     * Create a particle.
     * @param world The world.
     * @param x The x position.
     * @param y The y position.
     * @param z The z position.
     * @param texture The texture.
     * @param layer The texture layer.
     */
    public BillboardParticle( final World2 world, final double x, final double y, final double z, final Item texture, final int layer ) {
        super(world, x, y, z, 0.0, 0.0, 0.0);

        this.setTexture(texture.getTexture(layer));

        this.blue = 1f;
        this.green = 1f;
        this.red = 1f;

        this.gravity = Items.SMOKE.unbreakable;

        this.scale = this.scale / 2.0f;
    }

    /**
     * Create a particle.
     * @param world The world.
     * @param x The x position.
     * @param y The y position.
     * @param z The z position.
     * @param texture The texture.
     */
    public BillboardParticle( final World2 world, final double x, final double y, final double z, final Item texture ) {
        this(world, x, y, z, texture, 0);
    }

    /**
     * Create a particle.
     * @param world The world.
     * @param x The x position.
     * @param y The y position.
     * @param z The z position.
     * @param xSpeed The x speed.
     * @param ySpeed The y speed.
     * @param zSpeed The z speed.
     * @param texture The texture.
     * @param layer The texture layer.
     */
    public BillboardParticle( final World2 world, final double x, final double y, final double z, final double xSpeed, final double ySpeed, final double zSpeed, final Item texture, final int layer ) {
        this(world, x, y, z, texture, layer);

        this.motionX *= 0.10000000149011612;
        this.motionY *= 0.10000000149011612;
        this.motionZ *= 0.10000000149011612;

        this.motionX += xSpeed;
        this.motionY += ySpeed;
        this.motionZ += zSpeed;
    }

    @Override
    public int getFxLayer() {
        return 2;
    }

    @Override
    public void renderParticle( final VertexBatch tess, final float partial, final float xa, final float ya, final float za, final float xn, final float zn ) {
        float u2 = ( this.textureColumn + this.spinX / 4.0f ) / 16f;
        float u1 = u2 + 0.015609375f;

        float v2 = ( this.textureRow + this.spinY / 4.0f ) / 16f;
        float v1 = v2 + 0.015609375f;

        final float su = 0.1f * this.scale;

        if ( this.icon != null) {
            u2 = this.icon.lerpFirst(this.spinX / 4.0f * 16.0f);
            u1 = this.icon.lerpFirst((this.spinX + 1.0f) / 4.0f * 16.0f);
            v2 = this.icon.lerpSecond(this.spinY / 4.0f * 16.0f);
            v1 = this.icon.lerpSecond((this.spinY + 1.0f) / 4.0f * 16.0f);
        }

        final float x = (float)(this.prevPosX + (this.posX - this.prevPosX) * partial - this.cameraOffsetX);
        final float y = (float)(this.prevPosY + (this.posY - this.prevPosY) * partial - this.cameraOffsetY);
        final float z = (float)(this.prevPosZ + (this.posZ - this.prevPosZ) * partial - this.cameraOffsetZ);

        tess.setColor(this.red, this.green, this.blue);
        tess.addVertex(x - xa * su - xn * su, y - ya * su, z - za * su - zn * su, u2, v1);
        tess.addVertex(x - xa * su + xn * su, y + ya * su, z - za * su + zn * su, u2, v2);
        tess.addVertex(x + xa * su + xn * su, y + ya * su, z + za * su + zn * su, u1, v2);
        tess.addVertex(x + xa * su - xn * su, y - ya * su, z + za * su - zn * su, u1, v1);
    }
}
