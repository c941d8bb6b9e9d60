/*
 * doRender is empty, so any entity routed here draws nothing; inFrame is a public static flag that
 * this class never touches.
 */
package unnamed;

/** The renderer RenderManager registers; how it draws is not in the project, so it draws nothing. */
public class RenderItem extends EntityRenderer {

	public static boolean inFrame;

	@Override
	public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return new ResourceLocation("");
	}
}
