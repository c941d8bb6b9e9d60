/*
 * Draws a sign block entity by placing and rotating it as a standing post or a wall sign, drawing
 * the model, then drawing each text line centred. The selected line is wrapped in extra text. The
 * matrix push at the start is matched by the pop at the end, so every transform stays local to
 * this sign.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class SignRenderer2 extends RenderableElement
{
    public SignRenderer2()
    {
        model = new SignModel();
    }

    public void renderSign(SlotConfig tileentity, double x, double y, 
            double z, float partialTicks)
    {
        Block block = tileentity.getBlock();
        GL11.glPushMatrix();
        float scale = 0.6666667F;
        if(block == Block.signPost)
        {
            GL11.glTranslatef((float)x + 0.5F, (float)y + 0.75F * scale, (float)z + 0.5F);
            // Rotation is counted in sixteenths of a turn, so a value of 4 gives 90 degrees.
            float rotation = tileentity.getRotation() * 360 / 16F;
            GL11.glRotatef(-rotation, 0.0F, 1.0F, 0.0F);
            model.post.visible = true;
        } else
        {
            int facing = tileentity.getRotation();
            float angle = 0.0F;
            // Facing 2, 4 and 5 map to 180, 90 and -90 degrees, and any other value keeps 0.
            if(facing == 2)
            {
                angle = 180F;
            }
            if(facing == 4)
            {
                angle = 90F;
            }
            if(facing == 5)
            {
                angle = -90F;
            }
            GL11.glTranslatef((float)x + 0.5F, (float)y + 0.75F * scale, (float)z + 0.5F);
            GL11.glRotatef(-angle, 0.0F, 1.0F, 0.0F);
            // This runs after the rotation, so the offset moves the sign along its own facing.
            GL11.glTranslatef(0.0F, -0.3125F, -0.4375F);
            model.post.visible = false;
        }
        setTarget(textHolder);
        // The inner push and pop keep the model scale out of the text transform that follows.
        GL11.glPushMatrix();
        GL11.glScalef(scale, -scale, -scale);
        model.applyScale();
        GL11.glPopMatrix();
        TextureFontRenderer renderer = getRenderer();
        float textScale = 0.016666668F * scale;
        GL11.glTranslatef(0.0F, 0.5F * scale, 0.07F * scale);
        GL11.glScalef(textScale, -textScale, textScale);
        GL11.glNormal3f(0.0F, 0.0F, -1F * textScale);
        // Depth writes are off while the text is drawn and are turned back on after the loop.
        GL11.glDepthMask(false);
        int color = 0;
        for(int line = 0; line < tileentity.names.length; line++)
        {
            String text = tileentity.names[line];
            if(line == tileentity.index)
            {
                text = (new StringBuilder()).insert(0, WhiteListCache.decodeString("")).append(text).append(ItemListParser.decode("")).toString();
                // Each line is centred horizontally, and its vertical offset is line*10 - count*5,
                // so four lines sit at -20, -10, 0 and 10.
                renderer.drawStringNoShadow(text, -renderer.getStringWidth(text) / 2, line * 10 - tileentity.names.length * 5, color);
            } else
            {
                renderer.drawStringNoShadow(text, -renderer.getStringWidth(text) / 2, line * 10 - tileentity.names.length * 5, color);
            }
        }

        GL11.glDepthMask(true);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glPopMatrix();
    }

    @Override
    public void draw(BlockEntity tileentity, double x, double y, double z, float partialTicks)
    {
        renderSign((SlotConfig)tileentity, x, y, z, partialTicks);
    }

    private final SignModel model;
    private static final ResourceLocation textHolder;
    private static final String emptyString = "";

    static 
    {
        textHolder = new ResourceLocation(ItemListParser.decode(""));
    }
}
