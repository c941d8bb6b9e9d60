/*
 * Draws item stacks in a GUI. renderItemIntoGui puts the stack's first icon on a 16 by 16 quad at
 * zLevel. renderItemOverlay draws the count text and a damage bar over that square. Both write
 * into the shared VertexBatch, beginning quads and flushing them within each call, so nothing is
 * left pending between calls. The player and world overloads take the font and texture manager
 * from the GameContext singleton. useShadow picks shadowed or flat count text.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class FontRenderer {

    /**
     * Depth given to each icon vertex; the overlay bars are always drawn at depth 0.
     */
    public float zLevel;
    public boolean useShadow = true;

    /**
     * Returns without drawing when the stack, its item, or the item's pass 0 icon is null.
     * Otherwise the icon's U and V bounds are mapped onto the square from (x, y) to (x + 16, y +
     * 16).
     */
    public void renderItemIntoGui(TextureFontRenderer font, TextureManager textures, ItemStack2 stack, int x, int y) {
        if (stack == null || stack.getItem() == null) {
            return;
        }
        IIcon icon = stack.getItem().getIcon(stack, 0);
        if (icon == null) {
            return;
        }
        textures.bindTexture(TextureAtlas.MISSING_LOCATION);
        VertexBatch batch = VertexBatch.shared;
        batch.beginQuads();
        // Vertices go bottom left, bottom right, top right, top left, with maxV on the bottom edge
        // (y + 16), so the icon keeps its orientation.
        batch.addVertexWithUV(x, y + 16, zLevel, icon.getMinU(), icon.getMaxV());
        batch.addVertexWithUV(x + 16, y + 16, zLevel, icon.getMaxU(), icon.getMaxV());
        batch.addVertexWithUV(x + 16, y, zLevel, icon.getMaxU(), icon.getMinV());
        batch.addVertexWithUV(x, y, zLevel, icon.getMinU(), icon.getMinV());
        batch.flush();
    }

    public void renderItemOverlay(TextureFontRenderer font, TextureManager textures, ItemStack2 stack, int x, int y) {
        renderItemOverlay(font, textures, stack, x, y, null);
    }

    /**
     * Draws the count when the stack holds more than one item or text is given, and draws the
     * damage bar whenever the stack reports damage. A null stack draws nothing.
     */
    public void renderItemOverlay(TextureFontRenderer font, TextureManager textures, ItemStack2 stack, int x, int y, String text) {
        if (stack == null) {
            return;
        }
        if (stack.stackSize > 1 || text != null) {
            String count = text == null ? String.valueOf(stack.stackSize) : text;
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            if (useShadow) {
                // Right-aligned so the text ends at x + 17: a text 12 pixels wide starts at x + 5,
                // nine pixels below the slot top.
                font.drawStringWithShadow(count, x + 17 - font.getStringWidth(count), y + 9, 0xFFFFFF);
            } else {
                font.drawStringNoShadow(count, x + 17 - font.getStringWidth(count), y + 9, 0xFFFFFF);
            }
            GL11.glEnable(GL11.GL_DEPTH_TEST);
        }
        if (stack.isDamaged()) {
            // left is the fraction of durability remaining. Example: damage 25 of 100 gives left
            // 0.75, a bar width of round(9.75) = 10 of 13 pixels, and green round(191.25) = 191.
            float left = 1.0F - (float)stack.getItemDamage() / (float)stack.getMaxDamage();
            int width = Math.round(13.0F * left);
            int green = Math.round(255.0F * left);
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            // Texturing is off so the bars take their vertex colours; it is turned back on after
            // the flush.
            GL11.glDisable(GL11.GL_TEXTURE_2D);
            VertexBatch batch = VertexBatch.shared;
            batch.beginQuads();
            // Three layers at y + 13: a black 13 by 2 backing, a dim 12 by 1 track, then the width
            // by 1 fill. With green 191 the red part is 64, so the track is 0x103F00 and the fill
            // 0x40BF00; the fill moves from green toward red as the item wears.
            drawBar(batch, x + 2, y + 13, 13, 2, 0x000000);
            drawBar(batch, x + 2, y + 13, 12, 1, (255 - green) / 4 << 16 | 0x3F00);
            drawBar(batch, x + 2, y + 13, width, 1, (255 - green) << 16 | green << 8);
            batch.flush();
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
        }
    }

    /**
     * Takes the font renderer and texture manager from the GameContext singleton, so the context
     * must exist before this is called.
     */
    public void renderItem(PlayerEntity player, World2 world, ItemStack2 stack, int x, int y) {
        GameContext context = GameContext.getInstance();
        renderItemIntoGui(context.fontRenderer, context.getTextureManager(), stack, x, y);
    }

    public void renderItemOverlay(PlayerEntity player, World2 world, ItemStack2 stack, int x, int y) {
        GameContext context = GameContext.getInstance();
        renderItemOverlay(context.fontRenderer, context.getTextureManager(), stack, x, y);
    }

    /**
     * Appends one quad of the given colour to a batch that is already begun; the caller must call
     * beginQuads first and flush afterwards. Corners go top left, bottom left, bottom right, top
     * right.
     */
    private void drawBar(VertexBatch batch, int x, int y, int width, int height, int color) {
        batch.setColorOpaque(color);
        batch.addVertex(x, y, 0.0D);
        batch.addVertex(x, y + height, 0.0D);
        batch.addVertex(x + width, y + height, 0.0D);
        batch.addVertex(x + width, y, 0.0D);
    }

    public void renderItem(TextureFontRenderer font, TextureManager textures, ItemStack2 stack, int x, int y) {
        renderItemIntoGui(font, textures, stack, x, y);
    }
}
