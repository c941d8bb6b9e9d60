/*
 * Picks textures and colours for a tameable dog that is drawn with a base model plus an overlay
 * model. getTexture picks the body texture from the tamed and sitting flags. getOverlayState is
 * called per pass through renderLayer: pass 0 tints a wet dog and pass 1 colours a tamed dog's
 * collar. getBrightness returns the dog's tail angle.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class HurtOverlayLayer extends RopeRenderer {

    private static final ResourceLocation hurtTexture = new ResourceLocation(AbstractRegistry.unscramble(""));
    private static final ResourceLocation deathTexture = new ResourceLocation(EncodedTextException.unscrambleText(""));
    private static final String emptyKey = "";
    private static final ResourceLocation normalTexture = new ResourceLocation(EncodedTextException.unscrambleText(emptyKey));
    private static final ResourceLocation collarTexture = new ResourceLocation(AbstractRegistry.unscramble(""));

    /**
     * Tamed wins over sitting: a tamed dog that is sitting still gets hurtTexture, and only an
     * untamed dog is checked for sitting.
     */
    public ResourceLocation resolveTexture(TameableDog dog) {
        return dog.isTamed() ? hurtTexture : (dog.isSitting() ? deathTexture : normalTexture);
    }

    public int renderLayer(TameableDog dog, int pass, float partialTicks) {
        if (pass == 0 && dog.isWet()) {
            // The tint is the product of the two shade values, so at 0.5 and 0.8 each channel gets
            // 0.4.
            float f1 = dog.getWetShade(partialTicks) * dog.getShadeFactor(partialTicks);
            this.bindTexture(normalTexture);
            GL11.glColor3f(f1, f1, f1);
            return 1;
        } else if (pass == 1 && dog.isTamed()) {
            this.bindTexture(collarTexture);
            // The collar colour indexes a row of ColorPalette.colors, and that row's first three
            // entries become the red, green and blue passed to glColor3f.
            int colorIdx = dog.getCollarColor();
            GL11.glColor3f(ColorPalette.colors[colorIdx][0], ColorPalette.colors[colorIdx][1], ColorPalette.colors[colorIdx][2]);
            return 1;
        } else {
            // Returns -1 on pass 0 for a dry dog, on pass 1 for an untamed dog, and on every pass
            // above 1.
            return -1;
        }
    }

    @Override
    public float getBrightness(Creature3 entity, float partialTicks) {
        return this.getLightLevel((TameableDog) entity, partialTicks);
    }

    @Override
    public int getOverlayState(Creature3 entity, int pass, float partialTicks) {
        return this.renderLayer((TameableDog) entity, pass, partialTicks);
    }

    /**
     * The base model draws the body and the overlay model is used for the per-pass layers.
     */
    public HurtOverlayLayer(NodeBase baseRenderer, NodeBase overlayRenderer, float shadowSize) {
        super(baseRenderer, shadowSize);
        this.setOverlayRenderer(overlayRenderer);
    }

    public float getLightLevel(TameableDog dog, float partialTicks) {
        return dog.getTailAngle();
    }

    @Override
    public ResourceLocation getTexture(Entity entity) {
        return this.resolveTexture((TameableDog) entity);
    }
}
