/*
 * Passes an ArmsModel and 0.5F to the held-item renderer, and builds a fresh skin location on each
 * lookup.
 */
package unnamed;

/** The zombie's renderer (HostileMob2): the humanoid renderer (armour, held item) with ArmsModel, the model the giant is drawn with. Its texture is not in the project. */
public class RenderZombie extends HeldItemRenderer {

	public RenderZombie() {
		super(new ArmsModel(), 0.5F);
	}

	@Override
	public ResourceLocation getSkinTexture(EntityBase target) {
		return new ResourceLocation("");
	}
}
