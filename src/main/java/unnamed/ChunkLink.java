/*
 * Records what a trace points at: either an entity with a position vector, or a block position
 * given by four integers and a vector. The mode field tells which case holds: ENTITY from the
 * entity constructors, BLOCK or NONE from the integer ones. Fields belonging to the other case
 * keep their defaults. A static string decoder and a toString that interleaves labels with every
 * field complete the class.
 */
package unnamed;

public final class ChunkLink {

    public int start;
    public int end;
    public LinkMode mode;
    public Vec3 value;
    public Entity owner;
    public int length;
    private static final String EMPTY = "";
    public int count;

    public ChunkLink(Entity entity) {
        // The position vector is obtained from the entity's world vector pool at the entity's
        // coordinates.
        this(entity, entity.world.getVectorPool().obtain(entity.posX, entity.posY, entity.posZ));
    }

    public ChunkLink(Entity entity, Vec3 vector) {
        this.mode = LinkMode.ENTITY;
        this.owner = entity;
        this.value = vector;
    }

    public ChunkLink(int count, int start, int length, int end, Vec3 vector) {
        // The five-argument form always records a hit, giving BLOCK mode.
        this(count, start, length, end, vector, true);
    }

    /**
     * Returns the text with each character XORed by one of two keys, walking back from the end:
     * the last character uses firstKey, the one before uses secondKey, and so on. A
     * three-character input thus uses firstKey, secondKey, firstKey from the end, and an empty
     * string returns at once.
     */
    public static String decodeString(String text) {
        int spareKey = (2 ^ 5) << 4 ^ (2 ^ 5);
        int length = text.length();
        char[] chars = new char[length];
        int secondKey = 3 << 3 ^ (2 ^ 5);
        int index = length - 1;
        int firstKey = (3 ^ 5) << 4 ^ (2 << 2 ^ 1);

        // Walks backwards from the last character, alternating the two keys
        do {
            if (index < 0) {
                return new String(chars);
            }

            chars[index] = (char) (text.charAt(index) ^ firstKey);
            index--;
            if (index < 0) {
                return new String(chars);
            }

            chars[index] = (char) (text.charAt(index) ^ secondKey);
            index--;
        } while (true);
    }

    @Override
    public String toString() {
        return new StringBuilder(PositionLabels.decodeString(""))
                .append(this.mode)
                .append(FieldLabels.decodeString(""))
                .append(this.count)
                .append(PositionLabels.decodeString(""))
                .append(this.start)
                .append(FieldLabels.decodeString(""))
                .append(this.length)
                .append(PositionLabels.decodeString(""))
                .append(this.end)
                .append(FieldLabels.decodeString(""))
                .append(this.value)
                .append(PositionLabels.decodeString(""))
                .append(this.owner)
                .append('}')
                .toString();
    }

    public ChunkLink(int count, int start, int length, int end, Vec3 vector, boolean hit) {
        // A false hit flag gives NONE, but the coordinates are stored anyway.
        this.mode = hit ? LinkMode.BLOCK : LinkMode.NONE;
        this.count = count;
        this.start = start;
        this.length = length;
        this.end = end;
        // Stores a vector obtained from the given vector's pool at its coordinates, not the given
        // instance.
        this.value = vector.pool.obtain(vector.x, vector.y, vector.z);
    }
}
