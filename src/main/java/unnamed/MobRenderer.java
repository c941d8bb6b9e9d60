/*
 * Renders an EntityMount as the block state it carries, drawn at the entity's floored position,
 * unless that same state already occupies the block there. SidedBlock2 and SpreadingPlantBlock
 * states are emitted into the shared VertexBatch through a QuadBuilder bound to the entity's
 * world. Any other state goes through the builder's generic renderBlock. Both texture overloads
 * return the empty atlas location, and the shadow size is 0.5.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class MobRenderer extends EntityRenderer {
    private final QuadBuilder renderer = new QuadBuilder();

    @Override
    public ResourceLocation getEntityTexture(Entity entity) {
        return getEntityTexture((EntityMount) entity);
    }

    public void renderLiving(EntityMount entity, double x, double y, double z, float yaw, float partialTicks) {
        World2 world = entity.getWorld();
        BlockState state = entity.getSpecies();
        int blockX = FastMath.floorToInt(entity.posX);
        int blockY = FastMath.floorToInt(entity.posY);
        int blockZ = FastMath.floorToInt(entity.posZ);
        // Nothing to draw when the block already stands in the world at this spot
        if (state == null || state == world.getBlockAt(blockX, blockY, blockZ)) {
            return;
        }

        GL11.glPushMatrix();
        GL11.glTranslatef((float) x, (float) y, (float) z);
        preRender(entity);

        GL11.glDisable(GL11.GL_LIGHTING);
        if (state instanceof SidedBlock2) {
            renderer.world = world;
            VertexBatch batch = VertexBatch.shared;
            batch.beginQuads();
            // World block coordinates are shifted back by the block position plus 0.5, so the
            // quads are centered on the origin already translated to x, y, z.
            batch.setOffset(-blockX - 0.5f, -blockY - 0.5f, -blockZ - 0.5f);
            renderer.renderSidedBlock((SidedBlock2) state, blockX, blockY, blockZ, entity.variant);
            // The offset is reset before flushing so the shared batch's offset does not carry over
            // to its next use.
            batch.setOffset(0, 0, 0);
            batch.flush();
        } else if (state instanceof SpreadingPlantBlock) {
            renderer.world = world;
            VertexBatch batch = VertexBatch.shared;
            batch.beginQuads();
            batch.setOffset(-blockX - 0.5f, -blockY - 0.5f, -blockZ - 0.5f);
            renderer.renderSpreadingPlant((SpreadingPlantBlock) state, blockX, blockY, blockZ);
            batch.setOffset(0, 0, 0);
            batch.flush();
        } else {
            renderer.setState(state);
            renderer.renderBlock(state, world, blockX, blockY, blockZ, entity.variant);
        }
        GL11.glEnable(GL11.GL_LIGHTING);

        GL11.glPopMatrix();
    }

    public ResourceLocation getEntityTexture(EntityMount entity) {
        return TextureAtlas.EMPTY_LOCATION;
    }

    public MobRenderer() {
        shadowSize = 0.5f;
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        renderLiving((EntityMount) entity, x, y, z, yaw, partialTicks);
    }
}
