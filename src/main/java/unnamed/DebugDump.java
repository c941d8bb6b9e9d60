/*
 * Prints a tagged dump of four numeric fields to standard output, and provides two static string
 * helpers: one undoes a per-character XOR masking that alternates two keys starting at the end of
 * the string, the other returns its argument unchanged.
 */
package unnamed;

public final class DebugDump
{
    private float sideX;

    private int sideW;

    private int sideZ;

    private int sideY;

    public void printDump(String tag)
    {
        // The output is the tag followed by sideW, sideY, sideX and sideZ in that order, each
        // preceded by a separator string.
        System.out.println(new StringBuilder().insert(0, tag).append(PathNode.decryptString("")).append(sideW).append(PathNode.decryptString("")).append(sideY).append(PathNode.decryptString("")).append(sideX).append(PathNode.decryptString("")).append(sideZ).toString());
    }

    /**
     * Decodes a string whose characters are XOR-masked with two alternating keys, starting from the last character.
     */
    public static String decodeText(String encoded)
    {
        int unused = 4 << 4 ^ (3 << 2 ^ 1);
        int length = encoded.length();
        char[] decoded = new char[length];
        int odd = (2 ^ 5) << 3;
        int i = length - 1;
        int even = (3 ^ 5) << 4 ^ 3 << 1;

        // The last index always takes the even key, and the keys alternate backwards from there;
        // for length 3, indices 2 and 0 use even and index 1 uses odd.
        while (i >= 0)
        {
            decoded[i] = (char)(encoded.charAt(i) ^ even);
            i--;
            // For odd lengths the loop ends after an even-keyed step, so the odd-keyed write never
            // reaches index -1.
            if (i < 0)
            {
                break;
            }
            decoded[i] = (char)(encoded.charAt(i) ^ odd);
            i--;
        }
        return new String(decoded);
    }

    public static String decodeString(String text) {
        return text;
    }
}
