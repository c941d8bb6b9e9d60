/*
 * Holds four values fixed at construction and two settable ones, with food capped at 10 when
 * written, plus two static string helpers: one XORs the characters of its input in pairs and one
 * returns its input unchanged.
 */
package unnamed;

public final class VitalStats {
    private int x;
    private int food;
    private final int maxHealth;
    private final int water;
    private final int oxygen;
    private final int energy;

    /**
     * The argument order is maxHealth, oxygen, water, energy, which differs from the field order;
     * x and food start at 0.
     */
    public VitalStats(final int maxHealth, final int oxygen, final int water, final int energy) {
        this.maxHealth = maxHealth;
        this.oxygen = oxygen;
        this.water = water;
        this.energy = energy;
    }

    public int getX() {
        return this.x;
    }

    public int getWater() {
        return this.water;
    }

    public int getFood() {
        return this.food;
    }

    public int getOxygen() {
        return this.oxygen;
    }

    public int getEnergy() {
        return this.energy;
    }

    public void setX(final int x) {
        this.x = x;
    }

    public void setFood(int food) {
        // Only the upper bound is enforced: 15 is stored as 10, while negative values are stored
        // as given.
        if (food > 10) {
            food = 10;
        }
        this.food = food;
    }

    private static final String emptyString = "";

    public static String decodeString(final String s) {
        final char[] chars = new char[s.length()];
        // walks backwards from the last character, XOR-ing alternately with two keys
        for (int i = s.length() - 1; i >= 0; --i) {
            // For a three-character input, index 2 is XORed with 124, index 1 with 82 and index 0
            // with 124 again; pairing is counted from the end, so the key at each position depends
            // on the string's length.
            chars[i] = (char)(s.charAt(i) ^ 124);
            if (--i < 0) {
                break;
            }
            chars[i] = (char)(s.charAt(i) ^ 82);
        }
        return new String(chars);
    }

    public static String decode(String text) {
        return text;
    }
}
