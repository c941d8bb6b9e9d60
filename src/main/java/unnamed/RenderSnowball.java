package unnamed;

/** The renderer RenderManager registers for thrown entities, with the item they show; how it draws is not in the project, so it draws nothing. */
public class RenderSnowball extends EntityRenderer {

	private final Item item;
	private final int damage;

	public RenderSnowball(Item item) {
		this(item, 0);
	}

	public RenderSnowball(Item item, int damage) {
		this.item = item;
		this.damage = damage;
	}

	@Override
	public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return new ResourceLocation("");
	}
}
