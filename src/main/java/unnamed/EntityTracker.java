/*
 * Callbacks about a Container; both default senders forward their id and value to moveEntity as
 * its to and from arguments.
 */
package unnamed;

import java.util.List;

public interface EntityTracker {
	void collectEntities(Container entity, List before);

	void setBlock(Container entity, int index, ItemStack2 stack);

	void moveEntity(Container entity, int to, int from);

	default void sendProgressBar(Container entity, int id, int value) {
		moveEntity(entity, id, value);
	}

	default void sendSlotValue(Container entity, int id, int value) {
		moveEntity(entity, id, value);
	}
}
