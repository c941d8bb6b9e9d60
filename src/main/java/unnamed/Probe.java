package unnamed;

public final class Probe {
    public final int originX;
    public final int originY;
    public final int originZ;
    public final int extentX;
    public final int extentZ;
    public int extentY;
    public boolean enabled;
    private int hits;

    /**
     * Construct a new probe.
     *
     * @param x the probe's x location
     * @param y the probe's y location
     * @param z the probe's z location
     * @param extentX the probe's x extent
     * @param extentZ the probe's z extent
     * @param extentY the probe's y extent
     */
    public Probe(
        int x,
        int y,
        int z,
        int extentX,
        int extentZ,
        int extentY) {

        super();
        this.originX = x;
        this.originY = y;
        this.originZ = z;
        this.extentX = extentX;
        this.extentZ = extentZ;
        this.extentY = extentY;
    }

    /**
     * Register a hit.
     */
    public void registerHit() {
        this.hits++;
    }

    /**
     * Return true if the given location is facing the probe.
     *
     * @param x the location's x coordinate
     * @param z the location's z coordinate
     * @return <code>true</code> if the location is facing the probe
     */
    public boolean isFacing(
        int x,
        int z) {

        int distX = x - originX;
        int distZ = z - originZ;

        return distX * extentX + distZ * extentZ >= 0;
    }

    /**
     * Reset the number of hits.
     */
    public void reset() {
        hits = 0;
    }

    /**
     * Return the distance squared from the origin of the probe.
     *
     * @param x the position's x location
     * @param y the position's y location
     * @param z the position's z location
     * @return the distance squared
     */
    public int distanceSquared(
        int x,
        int y,
        int z) {

        int dx = x - originX;
        int dy = y - originY;
        int dz = z - originZ;

        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Return the distance squared from the probe's "end".
     *
     * @param x the position's x location
     * @param y the position's y location
     * @param z the position's z location
     * @return the distance squared
     */
    public int cornerDistanceSquared(
        int x,
        int y,
        int z) {

        int dx = x - originX - extentX;
        int dy = y - originY;
        int dz = z - originZ - extentZ;

        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Return the probe's end x location.
     *
     * @return the end x location
     */
    public int getEndX() {
        return originX + extentX;
    }

    /**
     * Return the probe's end z location.
     *
     * @return the end z location
     */
    public int getEndZ() {
        return originZ + extentZ;
    }

    /**
     * Return the number of registered hits.
     *
     * @return the hits
     */
    public int getHits() {
        return hits;
    }

    /**
     * Return the value for field "originY".
     *
     * @return the originY
     */
    public int getOriginY() {
        return originY;
    }
	
	public static String decode(String input) {
		final int length = input.length();
		final char[] result = new char[length];
		// walk backwards, alternating between two XOR keys
		for(int x = length - 1; x >= 0; --x) {
			result[x] = (char)(input.charAt(x) ^ (3 << 3 ^ 5));
			if(--x < 0) break;
			result[x] = (char)(input.charAt(x) ^ (2 << 3 ^ (2 ^ 5)));
		}
		return new String(result);
	}

    public static String decodeString(String text) {
        return text;
    }

    public static String xorDecode(String text) {
        return text;
    }

    public static String withSuffix(String text) {
        return text;
    }
}
