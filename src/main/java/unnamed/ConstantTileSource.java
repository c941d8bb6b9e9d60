/*
 * Reports one fixed tile and one fixed light level for every position, ignoring all coordinates.
 * The bulk methods reuse the caller's array when it has at least arg3 × arg4 slots, otherwise
 * allocate a new one, and fill only the first arg3 × arg4 entries.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public final class ConstantTileSource extends ChunkSampler {
	private Tile value;
	private float light;
	
	public ConstantTileSource(Tile value, float light) {
		this.value = value;
		this.light = light;
	}
	
	@Override
	public Tile getTile(int arg0, int arg1) {
		return value;
	}
	
	@Override
	public float[] getLightValues(float[] arg0, int arg1, int arg2, int arg3, int arg4) {
		// With arg3 = 4 and arg4 = 4, a 20-slot array is kept and slots 0 to 15 are filled; slots
		// 16 to 19 keep their old values.
		if ((arg0 == null) || (arg0.length < arg3 * arg4))
			arg0 = new float[arg3 * arg4];
		Arrays.fill(arg0, 0, arg3 * arg4, light);

		return arg0;
	}
	
	@Override
	public Tile[] getBlocksCached(Tile[] arg0, int arg1, int arg2, int arg3, int arg4, boolean arg5) {
		// The cache flag has no effect, because every result is the same constant fill.
		return getBlocks(arg0, arg1, arg2, arg3, arg4);
	}

	@Override
	public Tile[] getBlocks(Tile[] arg0, int arg1, int arg2, int arg3, int arg4) {
		if ((arg0 == null) || (arg0.length < arg3 * arg4)) {
			arg0 = new Tile[arg3 * arg4];
		}
		Arrays.fill(arg0, 0, arg3 * arg4, value);

		return arg0;
	}

	@Override
	public PositionKey pickRandomPosition(int arg0, int arg1, int arg2, List arg3, Random arg4) {
		if (arg3.contains(value)) {
			// nextInt(2 × arg2 + 1) gives 0 to 2 × arg2, so arg2 = 3 yields x and z offsets from
			// -3 to 3 inclusive. The y value is always 0, and arg2 must not be negative, because
			// nextInt rejects a bound below one.
			return new PositionKey(arg0 - arg2 + arg4.nextInt(arg2 * 2 + 1), 0, arg1 - arg2 + arg4.nextInt(arg2 * 2 + 1));
		}

		return null;
	}

	@Override
	public Tile[] readBlocks(Tile[] arg0, int arg1, int arg2, int arg3, int arg4) {
		if ((arg0 == null) || (arg0.length < arg3 * arg4)) {
			arg0 = new Tile[arg3 * arg4];
		}
		Arrays.fill(arg0, 0, arg3 * arg4, value);

		return arg0;
	}

	@Override
	public boolean allBlocksAllowed(int arg0, int arg1, int arg2, List arg3) {
		// The answer depends only on whether the list holds the constant tile.
		if (arg3.contains(value))
			return true;
		return false;
	}
}
