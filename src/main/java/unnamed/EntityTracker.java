package unnamed;

import java.util.List;

public interface EntityTracker {
	void collectEntities(Container entity, List before);

	void setBlock(Container entity, int index, ItemStack stack);

	void moveEntity(Container entity, int to, int from);
}
