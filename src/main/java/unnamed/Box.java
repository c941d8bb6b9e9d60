/*
 * A mutable axis-aligned integer box whose min and max corners are both inclusive. Callers change
 * it in place through translate/offset and include, or build new boxes with orient and empty.
 * Sizes, centers and the overlap tests all treat each max as part of the box, so a box with min
 * equal to max is one unit wide.
 */
package unnamed;

public final class Box {

	//============================================================
	//= Public Members                                           =
	//============================================================
	
	public int minX;
	public int minY;
	public int minZ;
	public int maxX;
	public int maxY;
	public int maxZ;
	
	//============================================================
	//= Constructors                                             =
	//============================================================

	public Box() {
	}

	public Box(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}

	/**
	 * Takes only X and Z bounds and fixes the Y range at 1 to 512.
	 */
	public Box(int minX, int minZ, int maxX, int maxZ) {
		this.minX = minX;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxZ = maxZ;
		this.minY = 1;
		this.maxY = 512;
	}

	public Box(Box box) {
		minX = box.minX;
		minY = box.minY;
		minZ = box.minZ;
		maxX = box.maxX;
		maxY = box.maxY;
		maxZ = box.maxZ;
	}

	/**
	 * Any array whose length is not six leaves all six bounds at zero.
	 */
	public Box(int[] coords) {
		if(coords.length == 6) {
			this.minX = coords[0];
			this.minY = coords[1];
			this.minZ = coords[2];
			this.maxX = coords[3];
			this.maxY = coords[4];
			this.maxZ = coords[5];
		}
	}

	//============================================================
	//= Public Methods                                           =
	//============================================================

	public int sizeX() {
		// Both bounds count, so 0..3 gives 4.
		return maxX - minX + 1;
	}

	public int sizeY() {
		return maxY - minY + 1;
	}

	public int sizeZ() {
		return maxZ - minZ + 1;
	}

	public int centerX() {
		// Uses the inclusive size, which rounds up on even sizes: 0..3 gives 0 + 4/2 = 2.
		return minX + (maxX - minX + 1) / 2;

	}

	public int centerY() {
		return minY + (maxY - minY + 1) / 2;
	}

	public int centerZ() {
		return minZ + (maxZ - minZ + 1) / 2;
	}

	public boolean contains(int x, int y, int z) {
		// Inclusive on every face, so a point on a max face is inside.
		return !(x < minX ||
			x > maxX ||
			z < minZ ||
			z > maxZ ||
			y < minY ||
			y > maxY);
	}

	public boolean intersects(Box box) {
		// Boxes that only share a face count as intersecting, for example this.maxX = 5 and
		// box.minX = 5.
		return this.maxX >= box.minX && this.minX <= box.maxX &&
			this.maxZ >= box.minZ && this.minZ <= box.maxZ &&
			this.maxY >= box.minY && this.minY <= box.maxY;
	}

	/**
	 * Same test as intersects but ignores Y entirely.
	 */
	public boolean overlapsXZ(int minX, int minZ, int maxX, int maxZ) {
		return this.maxX >= minX && this.minX <= maxX &&
			this.maxZ >= minZ && this.minZ <= maxZ;
	}

	public void offset(int x, int y, int z) {
		translate(x, y, z);
	}

	public void translate(int x, int y, int z) {
		minX += x;
		minY += y;
		minZ += z;
		maxX += x;
		maxY += y;
		maxZ += z;
	}

	/**
	 * Grows this box to the union of both boxes. Starting from empty(), the first include copies
	 * the other box's bounds exactly.
	 */
	public void include(Box box) {
		minX = Math.min(minX, box.minX);
		minY = Math.min(minY, box.minY);
		minZ = Math.min(minZ, box.minZ);
		maxX = Math.max(maxX, box.maxX);
		maxY = Math.max(maxY, box.maxY);
		maxZ = Math.max(maxZ, box.maxZ);
	}

	public int[] toArray() {
		return new int[] {minX, minY, minZ, maxX, maxY, maxZ};
	}

	public IntArrayTag toIntArrayTag() {
		return new IntArrayTag(new int[] {
			minX,
			minY,
			minZ,
			maxX,
			maxY,
			maxZ
		});
	}

	@Override
	public String toString() {
        // Writes the six coordinates in min-then-max order, with text from helper calls between
        // them.
        return new StringBuilder()
        	.append(ByteArrayReader.decode(""))
        	.append(minX)
        	.append(CellMap.decode(""))
        	.append(minY)
        	.append(ByteArrayReader.decode(""))
        	.append(minZ)
        	.append(CellMap.decode(""))
        	.append(maxX)
        	.append(ByteArrayReader.decode(""))
        	.append(maxY)
        	.append(CellMap.decode(""))
        	.append(maxZ)
        	.append(ByteArrayReader.decode(""))
        	.toString();
    }

	//============================================================
	//= Public Static Methods                                    =
	//============================================================

	public static Box orient(int boxX, int boxY, int boxZ, int offsetX, int offsetY, int offsetZ, int sizeX, int sizeY, int sizeZ, int orientation) {
		// Orientations 1 and 3 swap the X and Z sizes and offsets. Orientation 1 extends X
		// backward from boxX: boxX = 10, sizeZ = 3 and offsetZ = 0 give X 8..10. Orientation 2
		// extends Z backward. Any other value uses the unrotated layout.
		switch(orientation) {
			case 1: return new Box(boxX - sizeZ + 1 + offsetZ, boxY + offsetY, boxZ + offsetX, boxX + offsetZ, boxY + sizeY - 1 + offsetY, boxZ + sizeX - 1 + offsetX);
			case 2: return new Box(boxX + offsetX, boxY + offsetY, boxZ - sizeZ + 1 + offsetZ, boxX + sizeX - 1 + offsetX, boxY + sizeY - 1 + offsetY, boxZ + offsetZ);
			case 3: return new Box(boxX + offsetZ, boxY + offsetY, boxZ + offsetX, boxX + sizeZ - 1 + offsetZ, boxY + sizeY - 1 + offsetY, boxZ + sizeX - 1 + offsetX);
			default: return new Box(boxX + offsetX, boxY + offsetY, boxZ + offsetZ, boxX + sizeX - 1 + offsetX, boxY + sizeY - 1 + offsetY, boxZ + sizeZ - 1 + offsetZ);
		}
	}

	public static Box empty() {
		// Min is set above max on every axis, so every Math.min/Math.max in include replaces it.
		return new Box(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
	}
	
	public static String decode(String input) {
		final int length = input.length();
		final char[] result = new char[length];
		// walk backwards, alternating between two XOR keys
		for(int x = length - 1; x >= 0; --x) {
			// XORs each char with one of two fixed keys, alternating from the last char toward the
			// first.
			result[x] = (char)(input.charAt(x) ^ ((2 ^ 5) << 3 ^ 4));
			// Stops after an odd-length input's first char, so every char is written exactly once.
			if(--x < 0) break;
			result[x] = (char)(input.charAt(x) ^ (4 << 3 ^ 2));
		}
		return new String(result);
	}

	public static String decodeString(String text) {
		// Returns its argument unchanged.
		return text;
	}
}
