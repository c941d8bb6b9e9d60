package unnamed;

/** The base of the entity renderers that the render manager keeps by entity class. */
public abstract class EntityRenderer {

	protected RenderManager renderManager;
	protected float shadowSize;
	protected float shadowOpaque = 1.0F;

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

	public void updateEntities(LivingEntityRenderer renderer) {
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
