package unnamed;

/** The renderer RenderManager registers with a model and a render-pass model; its drawing is the living renderer's. */
public class RenderSheep extends LivingEntityRenderer {

	public RenderSheep(NodeBase model, NodeBase passModel, float shadowSize) {
		super(model, shadowSize);
		setRenderPassModel(passModel);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return new ResourceLocation("");
	}
}
