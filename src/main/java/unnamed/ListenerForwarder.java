/*
 * Forwards only slot changes. Each setBlock sends the stack and slot through the world's
 * controller, ignoring the container, while entity collection and moves do nothing.
 */
package unnamed;

import java.util.List;

public final class ListenerForwarder implements EntityTracker {
	private final GameContext trackedWorld;
	private static final String emptyText = "";

	public ListenerForwarder(GameContext trackedWorld) {
		this.trackedWorld = trackedWorld;
	}

	public void setBlock(Container container, int slot, ItemStack2 stack) {
		this.trackedWorld.controller.sendSlotPacket(stack, slot);
	}

	public void collectEntities(Container container, List stacks) {
	}

	public void moveEntity(Container container, int id, int value) {
	}
}
