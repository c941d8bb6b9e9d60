/*
 * Renders Tile2 entities as a cube model with one fixed texture. doRender casts the entity and
 * delegates to renderCube, which wraps its GL changes in a matrix push and pop, binds the texture
 * and draws the model; callers must pass a Tile2 or the casts fail.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class CubeRenderer extends EntityRenderer
{
    private static final ResourceLocation TEXTURE;
    private CubeModel cubeModel;
    private static final String emptyString;
    
    static {
        emptyString = "";
        TEXTURE = new ResourceLocation(Gradient.decodeString(""));
    }
    
    public CubeRenderer() {
        this.cubeModel = new CubeModel();
    }
    
    public void renderCube(final Tile2 entity, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
        GL11.glPushMatrix();
        GL11.glDisable(2884);
        GL11.glTranslatef((float)x, (float)y, (float)z);
        final float f2 = 0.0625f;
        GL11.glEnable(32826);
        // Scaling by -1 on X and Y turns the model upside down and mirrors it left to right before
        // it is drawn.
        GL11.glScalef(-1.0f, -1.0f, 1.0f);
        GL11.glEnable(3008);
        this.bindEntityTexture(entity);
        // 0.0625 is one sixteenth, the scale at which each model unit is drawn.
        this.cubeModel.render(entity, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, f2);
        GL11.glPopMatrix();
    }
    
    @Override
    public void doRender(final Entity entity, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
        this.renderCube((Tile2)entity, x, y, z, entityYaw, partialTicks);
    }
    
    @Override
    public ResourceLocation getEntityTexture(final Entity entity) {
        return this.getTexture((Tile2)entity);
    }
    
    public ResourceLocation getTexture(final Tile2 entity) {
        return CubeRenderer.TEXTURE;
    }
}
