/*
 * Draws an item's icon as a flat quad turned to face the viewer, at half size around the entity's
 * position. doRender looks up the icon by the stored index. For one particular icon it first draws
 * a second icon tinted with a colour from the SwarmEntity's steering level, then the main icon.
 * renderQuad does the rotation and emits the four vertices.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public final class
ItemModelRenderer
    extends EntityRenderer
{
    private static final String KEY = "";

    private Item    item;
    private int      index;

    /**
     * Uses icon index 0.
     */
    public
    ItemModelRenderer(Item item) {
        this(item,
             0);
    }

    public
    ItemModelRenderer(Item item, int damage)
    {
        this.item = item;
        this.index = damage;
    }

    @Override
    public ResourceLocation
    getEntityTexture(Entity entity) {
        return TextureAtlas.MISSING_LOCATION;
    }

    @Override
    public void
    doRender(Entity entity,
             double  x,
             double  y,
             double  z,
             float   yaw,
             float   pitch)
    {
        IIcon iicon = this.item.getIcon(this.index);

        // A null icon draws nothing and pushes no matrix, so push and pop stay balanced.
        if (iicon != null)
        {
            GL11.glPushMatrix();
            GL11.glTranslatef((float)x,
                              (float)y,
                              (float)z);
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);
            GL11.glScalef(0.5F,
                          0.5F,
                          0.5F);
            this.bindEntityTexture(entity);
            VertexBatch
            vertexBatch = VertexBatch.shared;

            // In this branch the entity is cast to SwarmEntity, so any other entity type throws
            // ClassCastException. The packed colour is split into RGB bytes: 0xFF8000 gives 1.0,
            // 128/255 ≈ 0.50 and 0.0.
            if (iicon == ItemModelDefinition.getIcon(ConfigHolder.decodeString("")))
            {
                int color = SpecParser.cachedAverageColor(((SwarmEntity)entity).getSteeringLevel(), false);
                float f3 = (float)(color >> 16 & 255) / 255.0F;
                float f4 = (float)(color >> 8 & 255) / 255.0F;
                float f5 = (float)(color & 255) / 255.0F;
                GL11.glColor3f(f3,
                               f4,
                               f5);
                // renderQuad rotates the current matrix, so the overlay is drawn inside its own
                // push and pop; without them the main icon would be rotated twice.
                GL11.glPushMatrix();
                this.renderQuad(vertexBatch,
                                ItemModelDefinition.getIcon(SpawnPlacer.xorDecode("")));
                GL11.glPopMatrix();
                // Colour goes back to white so the main icon is not tinted.
                GL11.glColor3f(1.0F,
                               1.0F,
                               1.0F);
            }

            this.renderQuad(vertexBatch,
                            iicon);
            GL11.glDisable(GL12.GL_RESCALE_NORMAL);
            GL11.glPopMatrix();
        }
    }

    private void
    renderQuad(VertexBatch vertexBatch, IIcon icon)
    {
        // The quad spans -0.5 to 0.5 in X and -0.25 to 0.75 in Y, so it sits slightly above the
        // origin. Max V is used on the bottom edge and min V on the top, which keeps the icon
        // upright.
        float f = icon.getMinU();
        float f1 = icon.getMaxU();
        float f2 = icon.getMinV();
        float f3 = icon.getMaxV();

        float f4 = 1.0F;
        float f5 = 0.5F;
        float f6 = 0.25F;
        // Undoes the camera yaw and pitch taken from renderManager so the quad faces the viewer.
        GL11.glRotatef(180.0F - this.renderManager.yaw,
                       0.0F,
                       1.0F,
                       0.0F);
        GL11.glRotatef(-this.renderManager.pitch,
                       1.0F,
                       0.0F,
                       0.0F);
        vertexBatch.beginQuads();
        vertexBatch.setNormal(0.0F,
                              1.0F,
                              0.0F);
        vertexBatch.setOffsets(0.0F - f5,
                               0.0F - f6,
                               0.0,
                               f,
                               f3);
        vertexBatch.setOffsets(f4 - f5,
                               0.0F - f6,
                               0.0,
                               f1,
                               f3);
        vertexBatch.setOffsets(f4 - f5,
                               f4 - f6,
                               0.0,
                               f1,
                               f2);
        vertexBatch.setOffsets(0.0F - f5,
                               f4 - f6,
                               0.0,
                               f,
                               f2);
        vertexBatch.flush();
    }
}
