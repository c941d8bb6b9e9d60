/*
 * Renders a WolfEntity with a humanoid model, adding a blinking white overlay, a swelling scale
 * and an extra glowing, scrolling textured pass. The overridden hooks take Creature3 or Entity and
 * cast to WolfEntity, so any other entity type fails with ClassCastException. The overlay and the
 * scale both read getInterpolatedHealth(partialTicks). setupRenderPass drives renderGlow, while
 * getInheritedPass always returns -1.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class PulseLayer extends RopeRenderer {
    
    private static final ResourceLocation voidHelper = new ResourceLocation(AbstractRegistry.unscramble(""));
    private static final ResourceLocation finalHelper = new ResourceLocation(MoveHelper.decodeString(""));
    /**
     * A second model, built with 2.0F, which the glow pass passes to applyScaleSetting.
     */
    private NodeBase scaleSetting = new HumanoidModel3(2.0F);
    private static final String EMPTY_STRING = "";

    public PulseLayer() {
        super(new HumanoidModel3(), 0.5F);
    }

    /**
     * Returns 0, meaning no overlay, when (int)(intensity*10) is even. Otherwise it returns white
     * with alpha intensity*0.2*255 clamped to 0..255, so the overlay blinks as intensity rises.
     * For example, 0.15 gives 1, which is odd, and alpha 7.
     */
    public int getFlashColor(WolfEntity entity, float brightness, float partialTicks) {
        float intensity = entity.getInterpolatedHealth(partialTicks);
        if(((int)(intensity * 10.0F)) % 2 == 0) {
            return 0;
        } else {
            int alpha = (int)(intensity * 0.2F * 255.0F);
            if(alpha < 0) {
                alpha = 0;
            }

            if(alpha > 255) {
                alpha = 255;
            }

            return alpha << 24 | 255 << 16 | 255 << 8 | 255;
        }
    }

    public void applyScale(WolfEntity entity, float partialTicks) {
        float intensity = entity.getInterpolatedHealth(partialTicks);
        float wobble;
        // The wobble uses the unclamped intensity, because clamping happens below.
        wobble = 1.0F + FastMath.sinLookup(intensity * 100.0F) * intensity * 0.01F;
        if(intensity < 0.0F) {
            intensity = 0.0F;
        }

        if(intensity > 1.0F) {
            intensity = 1.0F;
        }

        // Growth follows the fourth power. At 0.5 the quartic is 0.0625, giving width 1.025 times
        // the wobble and height 1.00625 divided by it; at 1 the factors are 1.4 and 1.1. Dividing
        // the height by the wobble makes the axes pulse opposite to each other.
        float squared = intensity * intensity;
        float quartic = squared * squared;
        float horizontalScale;
        horizontalScale = (1.0F + quartic * 0.4F) * wobble;
        float verticalScale;
        verticalScale = (1.0F + quartic * 0.1F) / wobble;
        GL11.glScalef(horizontalScale, verticalScale, horizontalScale);
    }

    public ResourceLocation getDrawable(WolfEntity entity) {
        return finalHelper;
    }

    @Override
    public int getColorOverlay(Creature3 entity, float brightness, float partialTicks) {
        return this.getFlashColor((WolfEntity) entity, brightness, partialTicks);
    }

    @Override
    public void applyRenderScale(Creature3 entity, float partialTicks) {
        this.applyScale((WolfEntity) entity, partialTicks);
    }

    /**
     * Glows only for glowing wolves, with depth writes off when isTransparent is true. Pass 1
     * binds the glow texture, resets the matrix selected by mode 5890 and translates it by
     * time*0.01, then sets grey additive blending with lighting off and returns 1. Pass 2 resets
     * that matrix, turns lighting back on and turns blending off. Every other case returns -1.
     */
    public int renderGlow(WolfEntity entity, int pass, float partialTicks) {
        if(entity.isGlowing()) {
            if(entity.isTransparent()) {
                GL11.glDepthMask(false);
            } else {
                GL11.glDepthMask(true);
            }

            if(pass == 1) {
                float time = (float)entity.ticksExisted + partialTicks;
                this.bindTexture(voidHelper);
                GL11.glMatrixMode(5890);
                GL11.glLoadIdentity();
                GL11.glTranslatef(time * 0.01F, time * 0.01F, 0.0F);
                this.applyScaleSetting(this.scaleSetting);
                GL11.glMatrixMode(5888);
                GL11.glEnable(GL11.GL_BLEND);
                GL11.glColor4f(0.5F, 0.5F, 0.5F, 1.0F);
                GL11.glDisable(GL11.GL_LIGHTING);
                GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
                return 1;
            }

            if(pass == 2) {
                GL11.glMatrixMode(5890);
                GL11.glLoadIdentity();
                GL11.glMatrixMode(5888);
                GL11.glEnable(GL11.GL_LIGHTING);
                GL11.glDisable(GL11.GL_BLEND);
            }
        }

        return -1;
    }

    @Override
    public ResourceLocation getEntityTexture(Entity entity) {
        return this.getDrawable((WolfEntity) entity);
    }

    @Override
    public int getInheritedPass(Creature3 entity, int pass, float partialTicks) {
        return this.renderBlank((WolfEntity) entity, pass, partialTicks);
    }

    public int renderBlank(WolfEntity entity, int pass, float partialTicks) {
        return -1;
    }

    @Override
    public int setupRenderPass(Creature3 entity, int pass, float partialTicks) {
        return this.renderGlow((WolfEntity) entity, pass, partialTicks);
    }
}
