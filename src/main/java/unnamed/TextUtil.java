/*
 * Static text helpers in an abstract holder: decodeText reverses the same back-to-front, two-key
 * alternating XOR masking with its own key values, stripColors delegates to ColorCodes, and decode
 * and decodeString return their input unchanged.
 */
package unnamed;

public abstract class TextUtil
{
    private static final String EMPTY_TEXT = "";

    /**
     * Decodes a string whose characters are XOR-masked with two alternating keys, starting from the last character.
     */
    public static String decodeText(String encoded)
    {
        int unused = 5 << 4 ^ (3 ^ 5) << 1;
        int length = encoded.length();
        char[] decoded = new char[length];
        int odd = 5 << 4 ^ (2 ^ 5) << 1;
        int i = length - 1;
        int even = (2 ^ 5) << 4 ^ 4 << 1;

        // Index length-1 always takes the even key and the keys alternate from there; an empty
        // input skips the loop and gives an empty result.
        while (i >= 0)
        {
            decoded[i] = (char)(encoded.charAt(i) ^ even);
            i--;
            if (i < 0)
            {
                break;
            }
            decoded[i] = (char)(encoded.charAt(i) ^ odd);
            i--;
        }
        return new String(decoded);
    }

    public static String stripColors(String text) {
        return ColorCodes.stripColors(text);
    }

    public static String decode(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }
}
