package unnamed;

/** The renderer RenderManager registers with a model; its drawing is the living renderer's. */
public class RenderCow extends LivingEntityRenderer {

	public RenderCow(NodeBase model, float shadowSize) {
		super(model, shadowSize);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return new ResourceLocation("");
	}
}
