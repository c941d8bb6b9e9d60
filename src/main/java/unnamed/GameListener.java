/*
 * Extends ChunkListener with click and key callbacks, one event each.
 */
package unnamed;

public interface GameListener extends ChunkListener {
	public void onClick(final FileReference evt);

	public void onKey(final CacheKey evt);

}
