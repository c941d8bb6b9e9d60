/*
 * Renders a held block by picking one of three prebuilt hand-state entities and drawing it at the
 * origin through the shared EntityRenderDispatcher. The states are built once in the constructor
 * and reused on every call, and one shared holder is exposed as INSTANCE.
 */
package unnamed;

public final class HandStateHolder {
	public static HandStateHolder INSTANCE = new HandStateHolder();
	private HandState headState;
	private LeftHandState leftState;
	private HandState defaultState;

	public HandStateHolder() {
		this.defaultState = new HandState(0);
		this.headState = new HandState(1);
		this.leftState = new LeftHandState();
	}

	public void renderHeld(final Block block, final int meta,
			final float partialTicks) {
		// Blocks are compared by identity, so any block other than the two special ones, including
		// null, falls through to the default state.
		if (block == Blocks.leftBlock)
			EntityRenderDispatcher.instance.renderEntity(this.leftState, 0.0D,
					0.0D, 0.0D, 0.0F);
		else if (block == Blocks.headBlock)
			EntityRenderDispatcher.instance.renderEntity(this.headState, 0.0D,
					0.0D, 0.0D, 0.0F);
		else
			EntityRenderDispatcher.instance.renderEntity(this.defaultState, 0.0D,
					0.0D, 0.0D, 0.0F);

	}
}
