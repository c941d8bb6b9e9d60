/*
 * Reads blocks through the current world of the GameContext singleton; getBlockId turns the
 * looked-up block into its numeric id.
 */
package unnamed;

/** The blocks of the world the client shows. */
public final class BlockUtil {

	public static BlockState getBlock(int x, int y, int z) {
		return GameContext.getInstance().world.getBlock(x, y, z);
	}

	public static int getBlockId(int x, int y, int z) {
		return Block.getIdFromBlock(getBlock(x, y, z));
	}
}
