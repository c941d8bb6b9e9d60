/*
 * Renders animal entities, choosing a texture from the animal's variant and shrinking children.
 * Every doRender overload and getRenderer(Entity) casts its argument to AnimalEntity and forwards
 * to one typed method, so passing any other entity throws ClassCastException. doRenderAnimal hands
 * the drawing to the superclass, and renderModel routes through renderModelScaled.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ScaledEntityRenderer2 extends RopeRenderer {
    @Override
    public void doRender(final Entity arg0, final double arg1, final double arg2, final double arg3, final float arg4, final float arg5) {
        this.doRenderAnimal((AnimalEntity)arg0, arg1, arg2, arg3, arg4, arg5);
    }

    @Override
    public void doRender(final EntityBase arg0, final double arg1, final double arg2, final double arg3, final float arg4, final float arg5) {
        this.doRenderAnimal((AnimalEntity)arg0, arg1, arg2, arg3, arg4, arg5);
    }

    @Override
    public void renderModel(final Creature3 arg0, final float arg1) {
        this.renderModelScaled((AnimalEntity)arg0, arg1);
    }

    /**
     * Runs the superclass step first, then for a child scales the current matrix to 80 percent on
     * every axis, which affects the drawing that follows within the same matrix.
     */
    public void renderModelScaled(final AnimalEntity arg0, final float arg1) {
        super.renderModel(arg0, arg1);
        if (arg0.isChild()) {
            GL11.glScalef(0.8f, 0.8f, 0.8f);
        }
    }

    @Override
    public void doRender(final Creature3 arg0, final double arg1, final double arg2, final double arg3, final float arg4, final float arg5) {
        this.doRenderAnimal((AnimalEntity)arg0, arg1, arg2, arg3, arg4, arg5);
    }

    /**
     * Shared target of the three doRender overloads; it adds nothing beyond delegating to the
     * superclass.
     */
    public void doRenderAnimal(final AnimalEntity arg0, final double arg1, final double arg2, final double arg3, final float arg4, final float arg5) {
        super.doRender(arg0, arg1, arg2, arg3, arg4, arg5);
    }

    /**
     * Both arguments are passed unchanged to the superclass.
     */
    public ScaledEntityRenderer2(final NodeBase art, final float shadowSize) {
        super(art, shadowSize);
    }

    @Override
    public ResourceLocation getRenderer(final Entity arg0) {
        return this.getRenderer((AnimalEntity)arg0);
    }

    /**
     * Variants 1, 2 and 3 each map to their own texture; any other value, such as 0 or a negative
     * number, falls back to defaultModelRenderer.
     */
    public ResourceLocation getRenderer(final AnimalEntity arg0) {
        switch (arg0.getVariant()) {
            case 1: {
                return defaultTexture;
            }
            case 2: {
                return headModelRenderer;
            }
            case 3: {
                return bodyModelRenderer;
            }
            default: {
                return defaultModelRenderer;
            }
        }
    }

    private static final String emptyString = "";
    private static final ResourceLocation defaultTexture;
    private static final ResourceLocation defaultModelRenderer;
    private static final ResourceLocation headModelRenderer;
    private static final ResourceLocation bodyModelRenderer;

    static {
        // All four locations are built once at class load and returned as shared instances.
        defaultTexture = new ResourceLocation(NbtKeysB.unscramble(""));
        defaultModelRenderer = new ResourceLocation(KeywordMapWriter.unscramble(""));
        headModelRenderer = new ResourceLocation(NbtKeysB.unscramble(""));
        bodyModelRenderer = new ResourceLocation(KeywordMapWriter.unscramble(""));
    }
}
