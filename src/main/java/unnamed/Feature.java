package unnamed;

import java.util.Random;

public interface Feature {
	boolean place(World2 map, Random gen, int x, int y, int z);

	boolean canPlace(World2 map, int x, int y, int z, boolean extra);

	void populate(World2 map, Random subgen, int x, int y, int z);

	public static String decodeString(String text) {
		return text;
	}
}
