/*
 * Mutable integer 3D point with value equality, ordering by y, then z, then x, and float squared
 * distances. The fields are public and setCoords changes them, so a point must not change while it
 * is stored as a hash key or in a sorted set.
 */
package unnamed;

public class Point3D implements Comparable {
    public int x;
    public int y;
    public int z;
    private static final String EMPTY_TEXT = "";

    /**
     * Copies the three coordinates; a null argument throws NullPointerException.
     */
    public Point3D(Point3D copy) {
        this.x = copy.x;
        this.y = copy.y;
        this.z = copy.z;
    }

    // XORs the characters from the last one backwards, alternating between two keys.
    public static String unscramble(String text) {
        int spareKey = (3 ^ 5) << 4 ^ 3;
        int length = text.length();
        char[] chars = new char[length];
        int secondKey = 5 << 3 ^ 1;
        int index;
        int cursor = index = length - 1;
        int firstKey = 5 << 3 ^ 3;
        // Handles two characters per pass from the end. The last character and every second one
        // before it get firstKey, and the others get secondKey. The break ends an odd-length
        // string after index 0.
        for (; cursor >= 0; cursor = index) {
            int current = index;
            char charAt = text.charAt(current);
            index--;
            chars[current] = (char) (charAt ^ firstKey);
            if (index < 0) {
                break;
            }
            int next = index;
            index--;
            chars[next] = (char) (text.charAt(next) ^ secondKey);
        }
        return new String(chars);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Point3D)) {
            return false;
        }
        Point3D point = (Point3D) other;
        return this.x == point.x && this.y == point.y && this.z == point.z;
    }

    @Override
    public int hashCode() {
        // Because + binds tighter than <<, this evaluates as ((x + z) << (8 + y)) << 16, with each
        // shift count taken mod 32. For example, (1, 0, 1) gives 2 << 8 << 16, which is 2^25.
        return this.x + this.z << 8 + this.y << 16;
    }

    public int compareCoords(Point3D other) {
        // Differences are returned directly, so only their sign carries meaning. For example, y
        // values 5 and 2 give 3.
        return this.y != other.y ? this.y - other.y : this.z != other.z ? this.z - other.z : this.x - other.x;
    }

    public Point3D(int localx, int localy, int localz) {
        this.x = localx;
        this.y = localy;
        this.z = localz;
    }

    public Point3D() {
    }

    public float squaredDistance(int otherX, int otherY, int otherZ) {
        // The int difference is widened to float before squaring, so the square is computed in
        // float. For example, (0,0,0) to (3,4,0) gives 25.0.
        float dx = this.x - otherX;
        float dy = this.y - otherY;
        float dz = this.z - otherZ;
        return dx * dx + dy * dy + dz * dz;
    }

    public float distanceSquaredTo(Point3D other) {
        return this.squaredDistance(other.x, other.y, other.z);
    }

    public void setCoords(int localx, int localy, int localz) {
        this.x = localx;
        this.y = localy;
        this.z = localz;
    }

    @Override
    public String toString() {
        // Builds label, x, separator, y, label, z and a closing brace, taking the label and
        // separator text from LabelStrings and SeparatorStrings.
        return new StringBuilder().insert(0, LabelStrings.decode("")).append(this.x)
                .append(SeparatorStrings.decode("")).append(this.y)
                .append(LabelStrings.decode("")).append(this.z).append('}').toString();
    }

    @Override
    public int compareTo(Object other) {
        // The cast is unchecked, so a non-Point3D argument throws ClassCastException and null
        // throws NullPointerException in compareCoords.
        return this.compareCoords((Point3D) other);
    }

    public static String decodeString(String text) {
        return text;
    }
}
