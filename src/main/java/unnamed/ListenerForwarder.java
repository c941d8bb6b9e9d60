package unnamed;

import java.util.List;

public final class ListenerForwarder implements EntityTracker {
	private final GameContext trackedWorld;
	private static final String emptyText = "";

	public ListenerForwarder(GameContext trackedWorld) {
		this.trackedWorld = trackedWorld;
	}

	public void setBlock(Container holder, int fieldIndex, ItemStack2 block) {
		this.trackedWorld.controller.sendSlotPacket(block, fieldIndex);
	}

	public void collectEntities(Container arg0, List arg1) {
	}

	public void moveEntity(Container arg0, int arg1, int arg2) {
	}
}
