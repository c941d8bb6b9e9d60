package unnamed;

public interface PointMapper {

	/**
	 * Maps a point of the given path; returning null keeps the point unchanged.
	 */
	public float[] map(BlockPos2 path, float x, float y);
}
