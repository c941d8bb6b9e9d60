/*
 * draws the entity as a small quad that always faces the camera. the quad is textured with one
 * 16-pixel cell of a 64-pixel sheet, chosen by the chicken's size tier, and tinted with a color
 * that pulses over time. doRender and getEntityTexture cast the entity to Chicken, so this
 * renderer must receive only chickens. the matrix push and pop keep the translate, rotations and
 * scale local to this draw.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

// renders the entity as a camera-facing quad cut from a sprite sheet with 16-pixel cells
public final class TextureQuadRenderer extends EntityRenderer
{
    private static final ResourceLocation texture = new ResourceLocation(AppleJack.unscramble(""));
    private static final String emptyText = "";

    public TextureQuadRenderer()
    {
        shadowSize = 0.15F;
        shadowOpaque = 0.75F;
    }

    /**
     * the same texture is returned for every chicken; renderQuad picks the cell through the uv
     * coordinates.
     */
    public ResourceLocation getTexture(Chicken chicken)
    {
        return TextureQuadRenderer.texture;
    }

    @Override
    public void doRender(Entity entity, double offsetX, double offsetY, double offsetZ, float yaw, float interpolationSecond)
    {
        renderQuad((Chicken)entity, offsetX, offsetY, offsetZ, yaw, interpolationSecond);
    }
    public void renderQuad(Chicken chicken, double offsetX, double offsetY, double offsetZ, float yaw, float interpolationPartial)
    {
        // constants
        final float farView = 1.0f;
        // before scaling, the quad spans -0.5..0.5 horizontally and -0.25..0.75 vertically, so it
        // is centered left to right with a quarter of it below the entity origin.
        final float col = 0.5f;
        final float topView = 1.0f;
        final float row = 0.25f;

        GL11.glPushMatrix();
        GL11.glTranslatef((float)offsetX, (float)offsetY, (float)offsetZ);
        bindEntityTexture(chicken);

        int index = chicken.getSizeTier();
        final int spriteIndex = index;
        // the sheet holds 4 cells per row; e.g. tier 5 gives column 1 and row 1, so u and v both
        // run 0.25..0.5.
        int xIndex = spriteIndex % 4;
        int yIndex = spriteIndex / 4;
        final float u1 = (xIndex * 16 + 0) / 64f;
        final float u2 = (xIndex * 16 + 16) / 64f;
        final float v1 = (yIndex * 16 + 0) / 64f;
        final float v2 = (yIndex * 16 + 16) / 64f;

        int luminosityRaw = chicken.getLightLevel(interpolationPartial);
        // the packed light value is split into its low 16 bits and the rest, which become the two
        // lightmap coordinates; a ratio of 1 applies no scaling.
        final int luminosityNative = luminosityRaw % 65536;
        final int luminosityMax = luminosityRaw / 65536;
        final float luminosityRatio = 1.0f;
        GlStateHelper.setMultiTexCoord(GlStateHelper.texture0Id, luminosityNative / luminosityRatio, luminosityMax / luminosityRatio);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        // pulse between yellow and green over time
        final float maxColor = 255.0f;
        // halving the time makes the pulse run at half the tick rate, and the partial tick keeps
        // it smooth between frames.
        final float time = (chicken.ticks + interpolationPartial) / 2.0f;
        // red swings over 0..255, green stays at 255 and blue swings over 0..51 out of phase with
        // red, so the tint shifts between yellow and green.
        int lightColor = ((int)((FastMath.sinLookup(time + 0) + 1) * 0.5f * maxColor)) << 16 |
                          (int)(maxColor                                         )  << 8  |
                         ((int)((FastMath.sinLookup(time + 4.1887903F) + 1) * 0.1f * maxColor)) << 0;

        // rotate around the Y axis (up) then around the x axis (side)
        GL11.glRotatef(180 - this.renderManager.yaw, 0.0f, 1.0f, 0.0f);
        // undoing the camera yaw and pitch turns the face of the quad toward the viewer.
        GL11.glRotatef(    -this.renderManager.pitch, 1.0f, 0.0f, 0.0f);

        // scale the quad
        final float size = 0.3f;
        GL11.glScalef(size, size, size);

        VertexBatch batcher = VertexBatch.shared;
        batcher.beginQuads();
        batcher.setColor(lightColor, 128);
        batcher.setNormal(0.0f, 1.0f, 0.0f);
        // the bottom vertices take v2 and the top vertices take v1 because v grows downward in the
        // sheet.
        batcher.setOffsets(0x00000000 - col, 0x00000000 - row, 0.0, u1, v2);
        batcher.setOffsets(farView     - col, 0x00000000 - row, 0.0, u2, v2);
        batcher.setOffsets(farView     - col, topView    - row, 0.0, u2, v1);
        batcher.setOffsets(0x00000000 - col, topView    - row, 0.0, u1, v1);
        batcher.flush();

        // blend and rescale normal are switched off after the draw, before the matrix is restored.
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);

        GL11.glPopMatrix();
    }

    @Override
    public ResourceLocation getEntityTexture(Entity entity)
    {
        return getTexture((Chicken)entity);
    }
}
