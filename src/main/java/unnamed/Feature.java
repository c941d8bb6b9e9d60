/*
 * Placement contract for a feature in a World2: implementers supply the placing, checking and
 * populating methods, and each default method forwards its arguments unchanged to one of them.
 */
package unnamed;

import java.util.Random;

public interface Feature {
	boolean place(World2 map, Random gen, int x, int y, int z);

	boolean canPlace(World2 map, int x, int y, int z, boolean extra);

	void populate(World2 map, Random subgen, int x, int y, int z);

	default boolean canGrow(World2 map, int x, int y, int z, boolean extra) {
		return canPlace(map, x, y, z, extra);
	}

	default boolean canPlant(World2 map, Random gen, int x, int y, int z) {
		return place(map, gen, x, y, z);
	}

	default void grow(World2 map, Random subgen, int x, int y, int z) {
		populate(map, subgen, x, y, z);
	}

	/**
	 * Returns text unchanged.
	 */
	public static String decodeString(String text) {
		return text;
	}
}
