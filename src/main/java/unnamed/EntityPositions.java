package unnamed;

public final class EntityPositions {

	/** The entity's position in this frame, relative to the camera. */
	public static double[] getPosition(Entity entity) {
		float partialTicks = GameContext.getInstance().getTimer().partialTicks;
		RenderManager view = RenderManager.instance;
		return new double[] {
				entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks - view.renderX,
				entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks - view.renderY,
				entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks - view.renderZ };
	}
}
