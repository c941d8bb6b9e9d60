/*
 * Draws a painting-like entity as a grid of 16×16-pixel tiles, each built as a six-faced box one
 * pixel deep. renderModel saves the GL matrix, moves and turns to the entity, binds the texture
 * and scales to pixel units, then calls drawBox. drawBox calls applyLight once per tile before
 * emitting that tile's quads through the shared VertexBatch. The matrix push/pop and the
 * rescale-normal enable/disable pair bracket all drawing, so GL state is restored afterwards.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class BoxRenderer extends EntityRenderer {

    private static final String EMPTY = "";

    private static final ResourceLocation TEXTURE = new ResourceLocation(StringUnscrambler.unscramble(EMPTY));

    public ResourceLocation getTexture(ItemEnumTile painting) {
        return TEXTURE;
    }

    @Override
    public void doRender(Entity entity, double d, double d1, double d2, float f, float f1) {
        renderModel((ItemEnumTile) entity, d, d1, d2, f, f1);
    }

    public void renderModel(ItemEnumTile painting, double d, double d1, double d2, float f, float f1) {
        GL11.glPushMatrix();
        GL11.glTranslated(d, d1, d2);
        // Yaw only: f is an angle in degrees about the vertical axis.
        GL11.glRotatef(f, 0, 1, 0);
        GL11.glEnable(0x803a); // GL_RESCALE_NORMAL (EXT)
        bindEntityTexture(painting);
        PaintingArt art = painting.art;
        // One unit becomes 1/16 block, so the art's pixel sizes can be used directly as
        // coordinates.
        GL11.glScalef(1.0f / 16, 1.0f / 16, 1.0f / 16);
        drawBox(
                painting,
                art.width,
                art.height,
                art.textureX,
                art.textureY);
        GL11.glDisable(0x803a); // GL_RESCALE_NORMAL (EXT)
        GL11.glPopMatrix();
    }

    @Override
    public ResourceLocation getEntityTexture(Entity entity) {
        return getTexture((ItemEnumTile) entity);
    }

    private void drawBox(ItemEnumTile bt, int i, int j, int k, int l) {
        // Centres the art on the origin; a width of 32 gives f = -16, so tiles span x from -16 to
        // 16.
        float f = -i / 2F;
        float f1 = -j / 2F;
        // Half the box depth: faces sit at z = ±0.5, one pixel apart.
        float f2 = 0.5F;
        // The constants from here to f14 are fixed UVs in 1/256 texture units, used for the back
        // face and the four edges of every tile.
        float f3 = 0.75F;
        float f4 = 0.8125F;
        float f5 = 0.0F;
        float f6 = 0.0625F;
        float f7 = 0.75F;
        float f8 = 0.8125F;
        float f9 = 0.001953125F;
        float f10 = 0.001953125F;
        float f11 = 0.7519531F;
        float f12 = 0.7519531F;
        float f13 = 0.0F;
        float f14 = 0.0625F;
        // Integer division: a width or height that is not a multiple of 16 drops the remainder,
        // and one under 16 draws nothing.
        for (int i1 = 0; i1 < i / 16; i1++) {
            for (int j1 = 0; j1 < j / 16; j1++) {
                // f15/f16 are the tile's high and low x, and f17/f18 its high and low y; for width
                // 32 and i1 = 0 they give x from -16 to 0.
                float f15 = f + (i1 + 1) * 16;
                float f16 = f + i1 * 16;
                float f17 = f1 + (j1 + 1) * 16;
                float f18 = f1 + j1 * 16;
                applyLight(bt, (f15 + f16) / 2.0F, (f17 + f18) / 2.0F);
                // The art is mapped mirrored: the low-x edge f16 gets the larger u f19. With
                // textureX 0, width 32 and i1 = 0, u runs from 32/256 to 16/256.
                float f19 = (k + i - i1 * 16) / 256F;
                float f20 = (k + i - (i1 + 1) * 16) / 256F;
                float f21 = (l + j - j1 * 16) / 256F;
                float f22 = (l + j - (j1 + 1) * 16) / 256F;
                VertexBatch tessellator = VertexBatch.shared;
                tessellator.startQuads();
                // Front face at z = -0.5 shows the art; the faces after it use only the fixed UVs.
                tessellator.setNormal(0.0F, 0.0F, -1F);
                tessellator.addVertexWithUV(f15, f18, -f2, f20, f21);
                tessellator.addVertexWithUV(f16, f18, -f2, f19, f21);
                tessellator.addVertexWithUV(f16, f17, -f2, f19, f22);
                tessellator.addVertexWithUV(f15, f17, -f2, f20, f22);
                tessellator.setNormal(0.0F, 0.0F, 1.0F);
                tessellator.addVertexWithUV(f15, f17, f2, f3, f5);
                tessellator.addVertexWithUV(f16, f17, f2, f4, f5);
                tessellator.addVertexWithUV(f16, f18, f2, f4, f6);
                tessellator.addVertexWithUV(f15, f18, f2, f3, f6);
                tessellator.setNormal(0.0F, 1.0F, 0.0F);
                tessellator.addVertexWithUV(f15, f17, -f2, f7, f9);
                tessellator.addVertexWithUV(f16, f17, -f2, f8, f9);
                tessellator.addVertexWithUV(f16, f17, f2, f8, f10);
                tessellator.addVertexWithUV(f15, f17, f2, f7, f10);
                tessellator.setNormal(0.0F, -1F, 0.0F);
                tessellator.addVertexWithUV(f15, f18, f2, f7, f9);
                tessellator.addVertexWithUV(f16, f18, f2, f8, f9);
                tessellator.addVertexWithUV(f16, f18, -f2, f8, f10);
                tessellator.addVertexWithUV(f15, f18, -f2, f7, f10);
                tessellator.setNormal(-1F, 0.0F, 0.0F);
                tessellator.addVertexWithUV(f15, f17, f2, f12, f13);
                tessellator.addVertexWithUV(f15, f18, f2, f12, f14);
                tessellator.addVertexWithUV(f15, f18, -f2, f11, f14);
                tessellator.addVertexWithUV(f15, f17, -f2, f11, f13);
                tessellator.setNormal(1.0F, 0.0F, 0.0F);
                tessellator.addVertexWithUV(f16, f17, -f2, f12, f13);
                tessellator.addVertexWithUV(f16, f18, -f2, f12, f14);
                tessellator.addVertexWithUV(f16, f18, f2, f11, f14);
                tessellator.addVertexWithUV(f16, f17, f2, f11, f13);
                // Each tile is a separate batch because applyLight has to set its lightmap value
                // before that tile's vertices.
                tessellator.draw();
            }

        }

    }

    /**
     * Samples world light at the tile centre, with f and f1 given in pixels and divided by 16 to
     * convert to blocks. The vertical offset always applies. The horizontal offset goes along X
     * for rotations 0 and 2, with opposite signs, and along Z for 1 and 3. Any other rotation
     * keeps only the vertical offset.
     */
    private void applyLight(ItemEnumTile bt, float f, float f1) {
        int i = FastMath.floorToInt(bt.posX);
        int j = FastMath.floorToInt(bt.posY + f1 / 16F);
        int k = FastMath.floorToInt(bt.posZ);
        if (bt.rotation == 2) {
            i = FastMath.floorToInt(bt.posX + f / 16F);
        }
        if (bt.rotation == 1) {
            k = FastMath.floorToInt(bt.posZ - f / 16F);
        }
        if (bt.rotation == 0) {
            i = FastMath.floorToInt(bt.posX - f / 16F);
        }
        if (bt.rotation == 3) {
            k = FastMath.floorToInt(bt.posZ + f / 16F);
        }
        // packed light value: low and high 16-bit halves
        int l = bt.worldObj.getLightBrightnessForSkyBlocks(i, j, k, 0);
        // For example, 0xF000F0 splits into 240 and 240, which become the second texture unit's
        // coordinates.
        int i1 = l % 65536;
        int j1 = l / 65536;
        GlStateHelper.setMultiTexCoord(GlStateHelper.texture0Id, i1, j1);
        // White, so no earlier colour tints the tile.
        GL11.glColor3f(1.0f, 1.0f, 1.0f);
    }

}
