package unnamed;

import java.util.Random;

public interface Feature {
	boolean place(GameWorld map, Random gen, int x, int y, int z);

	boolean canPlace(GameWorld map, int x, int y, int z, boolean extra);

	void populate(GameWorld map, Random subgen, int x, int y, int z);
}
