/*
 * Mutable record of a grid position, two float values and a color, tied to a Font3 instance. That
 * instance supplies the initial floats and receives all the values through pushNode.
 */
package unnamed;

public final class PathNode2 {
    private int x;
    private float distance;
    private Color2 pathType;
    private Font3 heap;
    private int z;
    private float cost;

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void pushNode() {
        // Sends the current field values, so any setter calls made beforehand take effect here.
        this.heap.draw(this.x, this.z, this.cost, this.distance, this.pathType);
    }

    public Color2 getPathType() {
        return this.pathType;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getX() {
        return this.x;
    }

    public PathNode2(Font3 heap, int x, int z) {
        // Cost starts from heap.getWidth() and distance from heap.getHeight(); pathType starts as
        // WHITE.
        this.pathType = Color2.WHITE;
        this.heap = heap;
        this.x = x;
        this.z = z;
        this.cost = heap.getWidth();
        this.distance = heap.getHeight();
    }

    public void setPathType(Color2 pathType) {
        this.pathType = pathType;
    }

    public void setZ(int z) {
        this.z = z;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public float getCost() {
        return this.cost;
    }

    public float getDistance() {
        return this.distance;
    }

    public int getZ() {
        return this.z;
    }

    // Undoes the XOR on string constants, walking back from the last character with two alternating keys.
    public static String decodeString(String encoded) {
        int unused = 4 << 4;
        int length = encoded.length();
        char[] chars = new char[length];
        int secondKey = (2 ^ 5) << 4 ^ 4 << 1;
        int index;
        // Empty input leaves cursor at -1, so the loop is skipped and an empty string comes back.
        int cursor = index = length - 1;
        int firstKey = (3 ^ 5) << 3 ^ 3;

        for (; cursor >= 0; cursor = index) {
            int current = index;
            char c = encoded.charAt(current);
            index--;
            // The key depends on the distance from the end: for length 3, the characters at 2 and
            // 0 use firstKey and the one at 1 uses secondKey.
            chars[current] = (char) (c ^ firstKey);
            // Stops once the first character is done; for odd lengths that happens here.
            if (index < 0) {
                break;
            }

            int previous = index;
            index--;
            chars[previous] = (char) (encoded.charAt(previous) ^ secondKey);
        }

        return new String(chars);
    }
}
