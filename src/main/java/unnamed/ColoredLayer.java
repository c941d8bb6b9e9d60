/*
 * For a palette entity that is not dynamic, the first overlay pass binds one fixed texture and
 * tints it with a row of the shared color table, picked by the entity's palette index. Every other
 * pass, and every dynamic entity, gets -1. The main texture location is a single constant that
 * never depends on the entity.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ColoredLayer extends RopeRenderer
{
    private static final ResourceLocation activeColor;
    private static final ResourceLocation defaultColor;
    
    /**
     * The first node and the shadow size go to the parent renderer, and the second node is
     * installed as the overlay renderer.
     */
    public ColoredLayer(final NodeBase renderer, final NodeBase innerRenderer, final float shadowSize) {
        super(renderer, shadowSize);
        this.setOverlayRenderer(innerRenderer);
    }
    
    /**
     * This returns 1 only when the pass is 0 and the entity is not dynamic. It reads the first
     * three components of the color-table row at the palette index, so that index must be in
     * range. In all other cases it returns -1 and binds nothing.
     */
    public int renderColor(final ColorPalette entityIn, final int partialTicks, final float scale) {
        if (partialTicks == 0 && !entityIn.isDynamic()) {
            this.bindTexture(ColoredLayer.defaultColor);
            final int i = entityIn.getPaletteIndex();
            GL11.glColor3f(ColorPalette.colors[i][0], ColorPalette.colors[i][1], ColorPalette.colors[i][2]);
            return 1;
        }
        return -1;
    }
    
    @Override
    public int getOverlayState(final Creature3 entitylivingbaseIn, final int pass, final float scale) {
        // The cast throws ClassCastException if the entity is not a ColorPalette.
        return this.renderColor((ColorPalette)entitylivingbaseIn, pass, scale);
    }
    
    @Override
    public ResourceLocation getColor(final Entity entity) {
        return this.getFixedColor((ColorPalette)entity);
    }
    
    public ResourceLocation getFixedColor(final ColorPalette palette) {
        // The palette argument is ignored, so every entity maps to the same location.
        return ColoredLayer.activeColor;
    }
    
    static {
        defaultColor = new ResourceLocation(Launcher2.decodeString(""));
        activeColor = new ResourceLocation(CryptManager.decodeString(""));
    }
}
