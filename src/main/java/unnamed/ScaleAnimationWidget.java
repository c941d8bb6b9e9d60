/*
 * Renders a slime's overlay pass and squash-and-stretch scaling. onPreRender interpolates the
 * slime's smoothed speed and scales it wider and flatter or taller and narrower. getOverlayState
 * runs a pass per index, and getEntityTexture always returns one fixed texture.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ScaleAnimationWidget extends RopeRenderer {
    private static final String EMPTY = "";
    private NodeBase node;
    private static final ResourceLocation DEFAULT_TEXTURE = new ResourceLocation(StringLiteral.unscramble(EMPTY));

    @Override
    public int getOverlayState(Creature3 livingEntity, int i, float f) {
        return this.computeRenderPass((SlimeEntity)livingEntity, i, f);
    }

    public ScaleAnimationWidget(NodeBase renderer, NodeBase node, float f) {
        super(renderer, f);
        this.node = node;
    }

    public ResourceLocation getEntityTexture(SlimeEntity slime) {
        return DEFAULT_TEXTURE;
    }

    @Override
    public void onPreRender(Creature3 livingEntity, float f) {
        this.applyScale((SlimeEntity)livingEntity, f);
    }

    public void applyScale(SlimeEntity slime, float f) {
        float size = slime.getSize();
        // Interpolates between the previous and current smoothed speed by the partial tick f, then
        // divides by size*0.5+1, so bigger slimes deform less.
        float f2 = (slime.prevSmoothedSpeed + (slime.smoothedSpeed - slime.prevSmoothedSpeed) * f) / (size * 0.5f + 1.0f);
        // Example: size 1 with an interpolated speed of 0.5 gives f2 = 0.5/1.5 ≈ 0.333 and xz =
        // 0.75, so x and z scale by 0.75 and y by 1.333.
        float xz = 1.0f / (f2 + 1.0f);
        GL11.glScalef(xz * size, 1.0f / xz * size, xz * size);
    }

    public int computeRenderPass(SlimeEntity entity, int i, float f) {
        // Dead slimes get no overlay pass.
        if (entity.isDead()) {
            return 0;
        }
        // Pass 0 binds the second node, sets up blending and returns 1 so that the pass is drawn.
        if (i == 0) {
            this.bindNode(this.node);
            GL11.glEnable(2977);
            GL11.glEnable(3042);
            GL11.glBlendFunc(770, 771);
            return 1;
        }
        if (i == 1) {
            // Pass 1 turns off the capability switched on in pass 0 and resets the colour so that
            // later draws are not tinted.
            GL11.glDisable(3042);
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        }
        // Every pass except 0 returns -1.
        return -1;
    }

    @Override
    public ResourceLocation getEntityTexture(Entity entity) {
        return this.getEntityTexture((SlimeEntity)entity);
    }
}
