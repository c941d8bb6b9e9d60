package unnamed;

/**
 * A positioned node that carries a data object.
 */

public final class Node4 {

	/**
	 * The Y position of the node.
	 */

	private float y;

	/**
	 * The data that the node contains.
	 */

	private Box2 data;

	/**
	 * The X position of the node.
	 */

	private float x;

	/**
	 * Returns the X position of this node
	 * @return the X position
	 */

	public float getX() {
		return this.x;
	}

	public static String decodeString(String encrypted) {
		int secondaryCipher = 3 << 3 ^ 2;
		int primaryCipher = 2 << 3 ^ 1;
		char[] buffer = new char[encrypted.length()];

		int offset;
		char current;
		// walks from the end, alternating between the two keys
		for (offset = buffer.length - 1; offset >= 0; --offset) {
			current = encrypted.charAt(offset);
			buffer[offset] = (char) (current ^ primaryCipher);
			if (offset <= 0)
				break;

			current = encrypted.charAt(offset - 1);
			buffer[offset - 1] = (char) (current ^ secondaryCipher);
			--offset;
		}

		return new String(buffer);
	}

	/**
	 * Gets the Y position of this node
	 * @return the Y position
	 */

	public float getY() {
		return this.y;
	}

	/**
	 * Gives the square of the distance to a given point from this
	 * node.
	 * @param y the Y position of the point to give the distance to
	 * @param x the X position of the point to give the distance to
	 * @return the squared value which can be used in comparisons
	 */

	public float distanceSquared(float y, float x) {
		float a = y - this.y;
		float b = x - this.x;
		return a * a + b * b;
	}

	/**
	 * Returns the data storage object of the node
	 * @return the data storage object
	 */

	public Box2 getData() {
		return this.data;
	}

	/**
	 * Creates a new node based on a given set of data.
	 * @param y the Y position for the node
	 * @param x the X position for the node
	 * @param data the contents of the data storage object
	 */

	public Node4(float y, float x, Box2 data) {
		this.y = y;
		this.x = x;
		this.data = data;
	}
}
