/*
 * Renders a spider-like entity with one texture for the body and a second texture drawn on top in
 * an extra pass. The base class asks getTexture for the body texture and getOverlayState for each
 * overlay pass. renderLayer answers those calls. It sets up the overlay only on pass 0 and returns
 * -1 on every other pass.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class BlendLayer extends RopeRenderer {

    private static final ResourceLocation blendTexture = new ResourceLocation(ArrayAppender.decodeString(""));
    private static final String placeholder = "";
    private static final ResourceLocation overlayTexture = new ResourceLocation(EventBus.decodeString(placeholder));

    public ResourceLocation resolveTexture(EntitySpider spider) {
        return blendTexture;
    }

    public BlendLayer() {
        super(new ModelSpider(), 1.0F);
        this.setOverlayRenderer(new ModelSpider());
    }

    /**
     * Returns 1 on pass 0 after binding the overlay texture and setting the blend and colour
     * state, and -1 on any other pass.
     */
    public int renderLayer(EntitySpider spider, int pass, float partialTicks) {
        if (pass != 0) {
            return -1;
        } else {
            this.bindTexture(overlayTexture);
            GL11.glEnable(3042);
            GL11.glDisable(3008);
            GL11.glBlendFunc(1, 1);

            if (spider.isInvisible()) {
                // An invisible spider's overlay is drawn without depth writes.
                GL11.glDepthMask(false);
            } else {
                GL11.glDepthMask(true);
            }

            // Splits the packed value into two coordinates: 61680 % 65536 gives 61680 and 61680 /
            // 65536 gives 0.
            int i = 61680;
            int j = i % 65536;
            int k = i / 65536;
            GlStateHelper.setMultiTexCoord(GlStateHelper.texture0Id, (float) j / 1.0F, (float) k / 1.0F);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            return 1;
        }
    }

    /**
     * A fixed 180 is handed back for the death rotation, whatever the spider's state.
     */
    public float getRotation(EntitySpider spider) {
        return 180.0F;
    }

    @Override
    public float getDeathMaxRotation(Creature3 entity) {
        return this.getRotation((EntitySpider) entity);
    }

    @Override
    public int getOverlayState(Creature3 entity, int pass, float partialTicks) {
        return this.renderLayer((EntitySpider) entity, pass, partialTicks);
    }

    @Override
    public ResourceLocation getTexture(Entity entity) {
        return this.resolveTexture((EntitySpider) entity);
    }
}
