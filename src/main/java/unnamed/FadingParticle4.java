/*
 * A short-lived particle that plays a 16-frame animation from a 4-by-4 texture sheet over a random
 * life of 6 to 9 ticks. The constructor sets one random grey tint and a size factor from damping.
 * update only advances age and keeps previous positions for interpolation. render picks the frame
 * from age plus delta and draws one camera-facing quad with lighting switched off.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class FadingParticle4
extends
Particle
{
    private int age, maxAge;
    private float sizeFactor;
    private TextureManager atlas;

    private static final String EMPTY = "";

    private static final ResourceLocation texture = new ResourceLocation(
        IndexedSlot.decodeString(EMPTY)
    );

    public FadingParticle4(final TextureManager manager, final World2 world, final double posX, final double posY, final double posZ, final double damping, final double velocityX, final double velocityY) {
        super(world, posX, posY, posZ, 0.0, 0.0, 0.0);
        this.atlas = manager;
        // nextInt(4) yields 0 to 3, so maxAge is 6 to 9 ticks.
        this.maxAge = 6 + this.rand.nextInt(4);
        final float blue;
        // One random value in 0.4 to 1.0 is used for all three channels, so the tint is always
        // grey.
        red = (blue = (this.rand.nextFloat() * 0.6f + 0.4f));
        this.green = blue;
        this.blue = blue;
        // The half-width of the quad is 2 times this factor: damping 0 gives 2, damping 1 gives 1.
        this.sizeFactor = 1.0f - (float)damping * 0.5f;
    }

    @Override
    public int
    getBrightnessForRender(final float partialTick)
    {
        // full block and sky light
        return 61680;
    }

    @Override
    public void
    update()
    {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        ++this.age;
        // The particle dies on the tick when age reaches maxAge, so the last frame index drawn
        // stays below 15.
        if (this.age == this.maxAge) {
            this.setDead();
        }
    }


    @Override
    public int getFxLayer() { return 3; }

    @Override
    public void
    render(
        final VertexBatch stream,
        final float delta,
        final float rotX, final float rotXZ, final float rotZ, final float rotYZ, final float rotXY)
    {
        int frame;
        // The frame index scales life progress to 0 to 15; for example age 3, delta 0.5 and maxAge
        // 7 give 3.5 * 15 / 7 = 7.5, which becomes frame 7.
        if ((frame = (int)((this.age + delta) * 15.0f / this.maxAge)) <= 15)
        {
            atlas.bindTexture(texture);
            // Frame 7 maps to column 7 % 4 = 3 and row 7 / 4 = 1, giving U 0.75 and V 0.25. Each
            // span is just under a quarter, so it stays within its cell.
            final float
                minU = (frame % 4) / 4.0f,
                maxU = minU + 0.24975f,
                minV = (frame / 4) / 4.0f,
                maxV = minV + 0.24975f,
                off = 2.0f * this.sizeFactor,
                signX = (float)(this.prevPosX + (this.posX - this.prevPosX) * delta - cameraOffsetX),
                signY = (float)(this.prevPosY + (this.posY - this.prevPosY) * delta - cameraOffsetY),
                signZ = (float)(this.prevPosZ + (this.posZ - this.prevPosZ) * delta - cameraOffsetZ);
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            // GL_LIGHTING
            GL11.glDisable('\u0b50');
            Lighting.disableLighting();
            stream.beginQuads();
            stream.setColor(this.red, this.green, this.blue, 1.0f);
            stream.setNormal(0.0f, 1.0f, 0.0f);
            stream.setAux(240);
            // The four corners combine the camera-facing axis vectors at the interpolated,
            // camera-relative position.
            stream.setOffsets(signX - rotX * off - rotYZ * off, signY - rotXZ * off, signZ - rotZ * off - rotXY * off, maxU, maxV);
            stream.setOffsets(signX - rotX * off + rotYZ * off, signY + rotXZ * off, signZ - rotZ * off + rotXY * off, maxU, minV);
            stream.setOffsets(signX + rotX * off + rotYZ * off, signY + rotXZ * off, signZ + rotZ * off + rotXY * off, minU, minV);
            stream.setOffsets(signX + rotX * off - rotYZ * off, signY - rotXZ * off, signZ + rotZ * off - rotXY * off, minU, maxV);
            stream.flush();
            GL11.glPolygonOffset(0.0f, 0.0f);
            // Lighting is switched back on after the quad has been flushed.
            GL11.glEnable('\u0b50');
        }
    }
}
