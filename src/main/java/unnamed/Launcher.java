/*
 * main creates an ObjectLoader, registers ScriptResource under a type name, loads a resource,
 * casts it to ScriptResource and runs execute on it. flipChars is a separate static string helper.
 */
package unnamed;

public final class Launcher {
    public static void main(String[] args) throws LoadException {
        ObjectLoader loader = new ObjectLoader(SeededGenerator.decode(""));
        loader.registerType(ObjectLoader.unscrambleString(""), ScriptResource.class);
        ((ScriptResource) loader.loadResource(SeededGenerator.decode(""))).execute("");
    }

    /**
     * Walks the string from its end, XORing characters alternately with maskKey and xorKey. The
     * last character uses maskKey, the one before it xorKey, and so on. The output has the same
     * length as the input, and an empty string returns empty.
     */
    public static String flipChars(String str) {
        int swapMode = 5 << 3 ^ (3 ^ 5);
        int len = str.length();
        char[] chars = new char[len];

        int i = len - 1;

        int xorKey = (3 ^ 5) << 4 ^ (2 << 2 ^ 3);
        int maskKey = (2 ^ 5) << 4 ^ 4 << 1;

        while (i >= 0) {
            char ch0 = str.charAt(i--);
            chars[i + 1] = (char) (ch0 ^ maskKey);

            if (i < 0) {
                break;
            }

            char ch1 = str.charAt(i--);
            chars[i + 1] = (char) (ch1 ^ xorKey);
        }

        return new String(chars);
    }
}
