/*
 * Holds two untyped values fixed at construction. It also has two static string helpers: one
 * reverses a simple character XOR, and one returns its input unchanged.
 */
package unnamed;

public final class Pair {
    private static final String EMPTY_STRING = "";
    private Object first;
    private Object second;

    public Object getSecond() {
        return this.second;
    }

    public Object getFirst() {
        return this.first;
    }

    /**
     * XORs each character with one of two constant keys. Working from the last character backward,
     * the keys alternate, starting with firstKey. For length 3, positions 2 and 0 use firstKey and
     * position 1 uses secondKey. Empty input gives an empty string.
     */
    public static String decodeString(String input) {
        int baseKey = 5 << 4 ^ 5;
        int length = input.length();
        char[] chars = new char[length];
        int secondKey = (3 ^ 5) << 4 ^ 3 << 2 ^ 1;
        int index = length - 1;
        int firstKey = (2 ^ 5) << 4 ^ 2 << 2 ^ 3;

        // Decodes from the end, alternating between the two keys
        while(index >= 0) {
            int position = index--;
            chars[position] = (char)(input.charAt(position) ^ firstKey);
            if(index < 0) {
                break;
            }

            position = index--;
            chars[position] = (char)(input.charAt(position) ^ secondKey);
        }

        return new String(chars);
    }

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public static String unscramble(String text) {
        return text;
    }
}
