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

	protected void bindTexture(ResourceLocation location) {
		renderManager.options.bindTexture(location);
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
}
