/*
 * Static text helpers: translate forwards to whatever translator setTranslator last installed,
 * xorTransform scrambles characters reversibly, and decodeString returns its input unchanged.
 */
package unnamed;

public final class I18n {

    private static Translations translator;

    public static void setTranslator(Translations localizator) {
        translator = localizator;
    }

    public static String translate(String key, Object... aobj) {
        // Throws NullPointerException if setTranslator has not installed a translator yet.
        return translator.format(key, aobj);
    }

    // XORs the characters from the end, alternating between two keys
    public static String xorTransform(String msg) {
        char okay;
        char[] out = new char[msg.length()];
        int i = msg.length() - 1;

        int key1 = 1 << 3;
        int key2 = (2 ^ 5) << 3;
        // The last character gets key1, the one before it key2, and so on. Because XOR undoes
        // itself, running the method twice gives back the input.
        while (i >= 0) {
            okay = msg.charAt(i);
            out[i] = (char) (okay ^ key1);
            if (--i < 0) {
                break;
            }
            okay = msg.charAt(i);
            --i;
            out[i + 1] = (char) (okay ^ key2);
        }

        return new String(out);
    }

    public static String decodeString(String text) {
        return text;
    }
}
