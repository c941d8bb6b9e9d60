package unnamed;

import org.lwjgl.opengl.GL11;

/** The base of the entity renderers that the render manager keeps by entity class. */
public abstract class EntityRenderer {

	protected RenderManager renderManager;
	protected float shadowSize;
	protected float shadowOpaque = 1.0F;
	/** The block renderer that draws blocks as part of an entity. */
	protected QuadBuilder model = new QuadBuilder();

	public abstract void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks);

	protected abstract ResourceLocation getEntityTexture(Entity entity);

	public void setRenderManager(RenderManager renderManager) {
		this.renderManager = renderManager;
	}

	public RenderManager getRenderManager() {
		return renderManager;
	}

	protected void bindEntityTexture(Entity entity) {
		bindTexture(getEntityTexture(entity));
	}

	protected void preRender(Entity entity) {
		bindEntityTexture(entity);
	}

	protected void bindTexture(ResourceLocation location) {
		renderManager.options.bindTexture(location);
	}

	/** Whether the world renderer draws this renderer's entities once into its static entity list; none of the project's renderers is drawn so. */
	public boolean isStaticRendered() {
		return false;
	}

	/** Whether the entity is drawn by another pass, so that the manager skips it here. */
	public boolean renderOutlinesEnabled() {
		return false;
	}

	public void renderEntityBase(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
		doRender(entity, x, y, z, yaw, partialTicks);
	}

	public void renderName(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
	}

	public TextureFontRenderer getFontRenderer() {
		return renderManager.getWorld();
	}

	/** Draws a text label facing the camera above the entity, when the viewer is within maxDistance of it. */
	protected void renderLayerName(Entity entity, String text, double x, double y, double z, int maxDistance) {
		if (renderManager.subject == null || entity.getDistanceTo(renderManager.subject) > maxDistance) {
			return;
		}
		TextureFontRenderer font = getFontRenderer();
		float scale = 0.016666668F * 1.6F;
		GL11.glPushMatrix();
		GL11.glTranslatef((float) x, (float) y + entity.height + 0.5F, (float) z);
		GL11.glNormal3f(0.0F, 1.0F, 0.0F);
		GL11.glRotatef(-renderManager.yaw, 0.0F, 1.0F, 0.0F);
		GL11.glRotatef(renderManager.pitch, 1.0F, 0.0F, 0.0F);
		GL11.glScalef(-scale, -scale, scale);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDepthMask(false);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		int half = font.getStringWidth(text) / 2;
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		VertexBatch batch = VertexBatch.shared;
		batch.beginQuads();
		batch.setColorRGBA(0.0F, 0.0F, 0.0F, 0.25F);
		batch.addVertex(-half - 1, -1, 0.0D);
		batch.addVertex(-half - 1, 8, 0.0D);
		batch.addVertex(half + 1, 8, 0.0D);
		batch.addVertex(half + 1, -1, 0.0D);
		batch.flush();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		font.drawString(text, -half, 0, 0x20FFFFFF);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glDepthMask(true);
		font.drawString(text, -half, 0, -1);
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glPopMatrix();
	}

	protected void renderLabel(Entity entity, String text, double x, double y, double z, int maxDistance) {
		renderLayerName(entity, text, x, y, z, maxDistance);
	}

	public void updateEntities(LivingEntityRenderer renderer) {
	}

	public void loadIcon(IconRegister register) {
	}

	/** Draws the box's six faces, moved by the given offset. */
	public void translate(BoundingBox box, double x, double y, double z) {
		VertexBatch batch = VertexBatch.shared;
		batch.beginQuads();
		batch.setTranslation(x, y, z);
		double[][] faces = {
			{box.minX, box.maxY, box.minZ, box.maxX, box.maxY, box.minZ, box.maxX, box.minY, box.minZ, box.minX, box.minY, box.minZ},
			{box.minX, box.minY, box.maxZ, box.maxX, box.minY, box.maxZ, box.maxX, box.maxY, box.maxZ, box.minX, box.maxY, box.maxZ},
			{box.minX, box.minY, box.minZ, box.maxX, box.minY, box.minZ, box.maxX, box.minY, box.maxZ, box.minX, box.minY, box.maxZ},
			{box.minX, box.maxY, box.maxZ, box.maxX, box.maxY, box.maxZ, box.maxX, box.maxY, box.minZ, box.minX, box.maxY, box.minZ},
			{box.minX, box.minY, box.maxZ, box.minX, box.maxY, box.maxZ, box.minX, box.maxY, box.minZ, box.minX, box.minY, box.minZ},
			{box.maxX, box.minY, box.minZ, box.maxX, box.maxY, box.minZ, box.maxX, box.maxY, box.maxZ, box.maxX, box.minY, box.maxZ}};
		for (double[] face : faces) {
			for (int i = 0; i < 12; i += 3) {
				batch.addVertex(face[i], face[i + 1], face[i + 2]);
			}
		}
		batch.setTranslation(0, 0, 0);
		batch.flush();
	}
}
