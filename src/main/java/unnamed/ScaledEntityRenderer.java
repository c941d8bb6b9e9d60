/*
 * Renders a HoveringMob with a SpiderModel, squashing it vertically and widening it as its
 * interpolated charge time grows. While the mob is charging, it swaps to a second texture.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ScaledEntityRenderer extends RopeRenderer {

    private static final String EMPTY = "";

    public ScaledEntityRenderer() {
        super(new SpiderModel(), 0.5F);
    }

    public void renderModel(HoveringMob creeper, float f) {
        float f1;
        if ((f1 = (creeper.prevChargeTicks
                + (creeper.chargeTicks - creeper.prevChargeTicks) * f)
                / 20F) < 0.0F) {
            f1 = 0;
        }
        // f1 maps the charge in seconds into (0, 1]: 0 gives 1 and a scale of 4.5 on every axis,
        // while 20 ticks gives 1/3, a height of about 4.17 and a width of 5.5.
        f1 = 1.0F / (f1 * f1 * f1 * f1 * f1 * 2.0F + 1.0F);
        float f2 = (8F + f1) / 2.0F;
        float f3 = (8F + 1.0F / f1) / 2.0F;
        GL11.glScalef(f3, f2, f3);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public TextureHandle getEntityTexture(Entity entity) {
        // The cast assumes that only HoveringMob entities reach this renderer.
        return getEntityTexture((HoveringMob) entity);
    }

    @Override
    public void onPreRender(Creature3 entityliving, float f) {
        renderModel((HoveringMob) entityliving, f);
    }

    public TextureHandle getEntityTexture(HoveringMob creeper) {
        if (creeper.isCharging()) {
            return PADDED_TEXTURE;
        } else {
            return DEFAULT_TEXTURE;
        }
    }

    private static final TextureHandle PADDED_TEXTURE;
    private static final TextureHandle DEFAULT_TEXTURE = new TextureHandle(
            TextUtil.decode(""));

    static {
        PADDED_TEXTURE = new TextureHandle(Labels.decode(""));
    }
}
