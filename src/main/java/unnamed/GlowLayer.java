/*
 * Renders a ShootingMob with a SnowGolemModel, scaling and retexturing it from its cooldown and
 * adding a scrolling additive glow while its health is low. The three full-render entry points all
 * lead into renderWithState, which refreshes stats, rebuilds the model if its segment count
 * changed, and then hands off to the superclass render. onPreRender scales the body and
 * getLayerTexture picks a blinking texture. renderPass drives the two-pass glow in renderGlint,
 * where pass 1 leaves GL state changed until pass 2 restores it.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class GlowLayer extends RopeRenderer {

    private static final String EMPTY = "";

    /**
     * Field initializers run after the super constructor, so mainModel here is already the
     * SnowGolemModel passed in. Its count seeds the change check in renderWithState.
     */
    private int lastVersion = ((SnowGolemModel)mainModel).getSegmentCount();
    private static final TextureHandle visibleTexture = new TextureHandle(TextureLocation.decodeString(""));
    private static final TextureHandle invisibleTexture = new TextureHandle(TexturePath.decodeString(""));

    public GlowLayer() {
        super(new SnowGolemModel(), 1);
    }

    /**
     * Returns -1 for every pass, and resolvePassStatus forwards here.
     */
    public int getPassStatus(ShootingMob entity, int pass, float partialTicks) {
        return -1;
    }

    @Override
    public void renderLayerDefault(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        renderWithState((ShootingMob)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public void doRenderEntity(Creature3 entity, double x, double y, double z, float yaw, float partialTicks) {
        renderWithState((ShootingMob)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public void onPreRender(Creature3 entity, float partialTicks) {
        applyScaleForEntity((ShootingMob)entity, partialTicks);
    }

    public void applyScaleForEntity(ShootingMob entity, float partialTicks) {
        int i;

        if ((i = entity.getCooldown()) > 0) {
            // A cooldown of 220 at partialTicks 0 gives 2 - 1 * 0.5 = 1.5. As the cooldown falls
            // toward 0 the scale grows toward 2, which is the fixed scale used once the cooldown
            // reaches 0.
            float f = 2 - (i - partialTicks) / 220 * 0.5f;
            GL11.glScalef(f, f, f);
        }
        else
            GL11.glScalef(2, 2, 2);
    }

    @Override
    public TextureHandle getLayerTexture(Entity entity) {
        return getTextureForEntity((ShootingMob)entity);
    }

    public TextureHandle getTextureForEntity(ShootingMob entity) {
        int i;
        // blinks between the two textures while the cooldown runs out
        if ((i = entity.getCooldown()) > 0 && (i > 80 || (i / 5) % 2 != 1)) {
            // Above 80 the visible texture is used. From 80 down, the parity of i / 5 flips every
            // 5 ticks: 80 gives 16 (visible), 75 gives 15 (invisibleTexture) and 70 gives 14
            // (visible). A cooldown of 0 uses invisibleTexture.
            return visibleTexture;
        }
        else
            return invisibleTexture;
    }

    @Override
    public void renderCreature(EntityBase entity, double x, double y, double z, float yaw, float partialTicks) {
        renderWithState((ShootingMob)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public int resolvePassStatus(Creature3 entity, int pass, float partialTicks) {
        return getPassStatus((ShootingMob)entity, pass, partialTicks);
    }

    public int renderGlint(ShootingMob entity, int i, float partialTicks) {
        if (entity.isLowHealth()) {
            // The depth mask is set on every pass while health is low, and it is not reset here.
            boolean flag = entity.isTransparent();
            if (flag)
                GL11.glDepthMask(false);
            else
                GL11.glDepthMask(true);

            if (i == 1) {
                // At ticksExisted 100 and partialTicks 0, the texture shifts by sin(2) * 3 ≈ 2.73
                // horizontally and 1.0 vertically, so the glow scrolls as time passes.
                float f = entity.ticksExisted + partialTicks;
                bindTexture(visibleTexture);

                GL11.glMatrixMode(GL11.GL_TEXTURE);
                GL11.glLoadIdentity();

                GL11.glTranslatef(MathHelper.sin(f * 0.02f) * 3f, f * 0.01f, 0);
                drawModel(mainModel);

                GL11.glMatrixMode(GL11.GL_MODELVIEW);
                // On return the model-view matrix is active again, with additive blending, a grey
                // colour, lighting off and a 1.1 scale still in place.
                GL11.glEnable(GL11.GL_BLEND);
                GL11.glColor4f(0.5f, 0.5f, 0.5f, 1);
                GL11.glDisable(GL11.GL_LIGHTING);
                GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);

                GL11.glTranslatef(0, -0.01f, 0);
                GL11.glScalef(1.1f, 1.1f, 1.1f);
                return 1;
            }
            else {
                if (i == 2) {
                    // Pass 2 undoes pass 1: it restores the identity texture matrix, turns
                    // lighting back on and turns blending off.
                    GL11.glMatrixMode(GL11.GL_TEXTURE);
                    GL11.glLoadIdentity();
                    GL11.glMatrixMode(GL11.GL_MODELVIEW);
                    GL11.glEnable(GL11.GL_LIGHTING);
                    GL11.glDisable(GL11.GL_BLEND);
                }
            }
        }
        return -1;
    }

    public void renderWithState(ShootingMob entity, double x, double y, double z, float yaw, float partialTicks) {
        StatsSnapshot.updateStats(entity, true);
        int i;
        // rebuild the model when its segment count has changed
        if ((i = ((SnowGolemModel)mainModel).getSegmentCount()) != lastVersion) {
            lastVersion = i;
            mainModel = new SnowGolemModel();
        }

        // Calls the superclass version directly because this class's own renderCreature routes
        // back into this method, so calling it would recurse.
        super.renderCreature(entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public int renderPass(Creature3 entity, int i, float partialTicks) {
        return renderGlint((ShootingMob)entity, i, partialTicks);
    }
}
