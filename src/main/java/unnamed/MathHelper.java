/*
 * Thin wrappers that rename FastMath helpers, plus a sine and cosine built on java.lang.Math, and
 * a string routine that XORs characters by their position counted from the end of the string.
 */
package unnamed;

public final class MathHelper extends FastMath {
    public static int nextInt(java.util.Random random, int min, int max) {
        return randomInt(random, min, max);
    }

    public static double absMax(double first, double second) {
        return maxAbs(first, second);
    }

    public static int fastFloor(float value) {
        return floor_float(value);
    }

    public static int floor_float(float value) {
        return floorToInt(value);
    }

    public static int floorDouble(double value) {
        return floorToInt(value);
    }

    /**
     * Uses cos(d) = sin(d + π/2), so cosine goes through the same angle reduction as sine.
     */
    public static double cos(double d) {
        return MathHelper.sin(d + 1.5707963267948966);
    }

    /**
     * Each step keeps the sine unchanged: taking the remainder by 2π, subtracting a full turn, and
     * reflecting d to π − d.
     */
    private static double normalizeAngle(double d) {
        if (Math.abs(d %= 6.283185307179586) > 3.141592653589793) {
            d -= 6.283185307179586;
        }
        if (Math.abs(d) > 1.5707963267948966) {
            d = 3.141592653589793 - d;
        }
        return d;
    }

    public static double sin(double d) {
        // Example: d = 2.0 stays 2.0 after the remainder and is reflected to π − 2 ≈ 1.1416. That
        // is above π/4, so the result is cos(π/2 − 1.1416) = cos(0.4292) ≈ 0.9093, which equals
        // sin 2.
        if (Math.abs(d = MathHelper.normalizeAngle(d)) <= 0.7853981633974483) {
            return Math.sin(d);
        }
        return Math.cos(1.5707963267948966 - d);
    }

    // Walks the string from its end, XOR-ing characters with two alternating keys.
    public static String xorDecrypt(String string) {
        int n = 5 << 4 ^ 4 << 1;
        int length = string.length();
        // The output has the same length as the input, so an empty string returns an empty string.
        char[] chars = new char[length];
        int n2 = 4 << 4 ^ (3 ^ 5) << 1;
        int n4 = length - 1;
        int n5 = n4;
        int n6 = (3 ^ 5) << 4;
        while (n5 >= 0) {
            // The last character takes key n6, the one before it takes n2, and so on, so each
            // character's key depends on its distance from the end.
            int n7 = n5--;
            chars[n7] = (char)(string.charAt(n7) ^ n6);
            if (n5 >= 0) {
                int n8 = n5--;
                chars[n8] = (char)(string.charAt(n8) ^ n2);
                continue;
            }
            break;
        }
        return new String(chars);
    }
}
