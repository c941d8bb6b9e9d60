/*
 * Holds a Vec3 with two floats, and offset derives a new pair that shares the same Vec3 object.
 */
package unnamed;

public final class UVPair {

    public float x;

    public float y;

    public Vec3 pos;

    public UVPair(UVPair v, float f, float f1) {
        pos = v.pos;
        // The first float goes to y and the second to x, in every constructor.
        y = f;
        x = f1;
    }

    public UVPair(float f, float f1, float f2, float f3, float f4) {
        this(Vec3.create(f, f1, f2), f3, f4);
    }

    public UVPair(Vec3 v, float f, float f1) {
        pos = v;
        y = f;
        x = f1;
    }

    // XORs characters from the end of the string with two alternating keys
    public static String decode(String s) {
        char[] ac = new char[s.length()];
        int i = s.length() - 1;
        char c = '\u0077';
        char c1 = '\u0041';
        // Characters are XORed from the end with c1 and then c, in the same walk as the registry's
        // decode but with different keys.
        for(; i >= 0; i--)
        {
            ac[i] = (char)(s.charAt(i) ^ c1);
            if(--i < 0)
            {
                break;
            }
            ac[i] = (char)(s.charAt(i) ^ c);
        }

        return new String(ac);
    }

    public UVPair offset(float f, float f1) {
        return new UVPair(this, f, f1);
    }

    public static String unscramble(String text) {
        return text;
    }
}
