/*
 * Holds an int level and a JsonProvider store, each also reachable through a count or value
 * accessor pair that only delegates, plus a static string decoder. addCount sets the level to its
 * argument.
 */
package unnamed;

public final class ConfigHolder {

    private int level;

    private static final String keyPrefix = "";

    /**
     * Walks the string from its last character backwards, XOR-ing the
     * characters alternately with two fixed keys.
     */
    public static String decodeString(String encoded) {
        int baseKey = (2 ^ 5) << 4 ^ 3;
        int length = encoded.length();
        char[] chars = new char[length];
        int evenKey = (2 ^ 5) << 4 ^ 4 << 1;
        int index;
        int cursor = index = length - 1;
        int oddKey = 5;
        // Characters are handled in pairs from the end: the last character and every second one
        // before it use oddKey, the others evenKey. For a length of 3, positions 2 and 0 use
        // oddKey and position 1 uses evenKey.
        for (; cursor >= 0; cursor = index) {
            int position = index;
            char current = encoded.charAt(position);
            index--;
            chars[position] = (char) (current ^ oddKey);
            // An odd length stops here after position 0, with no partner character left.
            if (index < 0) {
                break;
            }

            int nextPosition = index;
            index--;
            chars[nextPosition] = (char) (encoded.charAt(nextPosition) ^ evenKey);
        }

        return new String(chars);
    }

    private JsonProvider store;

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setStore(JsonProvider store) {
        this.store = store;
    }

    public JsonProvider getStore() {
        return store;
    }

    public int getCount() {
        return getLevel();
    }

    public void addCount(int count) {
        setLevel(count);
    }

    public JsonProvider getValue() {
        return getStore();
    }

    public void setValue(JsonProvider value) {
        setStore(value);
    }
}
