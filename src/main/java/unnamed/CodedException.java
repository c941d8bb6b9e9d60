/*
 * Unchecked exception carrying an ErrorCode, plus a static helper that undoes an alternating XOR
 * over a string's characters.
 */
package unnamed;

public final class CodedException extends RuntimeException
{
    public CodedException(ErrorCode l, String s)
    {
        super(s);
        code = l;
    }

    /**
     * Working from the last character backward, characters alternate between XOR with k1 (3) and
     * XOR with j (59); the break ends odd-length input after its final k1 step.
     */
    public static String unscramble(String s)
    {
        int i = 4 << 3 ^ 3;
        int length = s.length();
        char ac[] = new char[length];
        int j = (2 ^ 5) << 3 ^ 3;
        int k1 = 3;

        for (int k = length - 1; k >= 0;)
        {
            int l = k--;
            ac[l] = (char)(s.charAt(l) ^ k1);

            if (k < 0)
            {
                break;
            }

            l = k--;
            ac[l] = (char)(s.charAt(l) ^ j);
        }

        return new String(ac);
    }

    private final ErrorCode code;

    private static final String EMPTY_STRING = "";
}
