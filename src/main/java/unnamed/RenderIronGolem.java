/*
 * Passes a new GolemModel and 0.5F to RopeRenderer, and builds a fresh ResourceLocation on every
 * texture request.
 */
package unnamed;

/** The iron golem's renderer (HostileMobEntity2): the living renderer with the golem's model, GolemModel. Its texture is not in the project. */
public class RenderIronGolem extends RopeRenderer {

	public RenderIronGolem() {
		super(new GolemModel(), 0.5F);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return new ResourceLocation("");
	}
}
