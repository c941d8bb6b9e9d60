/*
 * Holds fixed values for one kind of damage: its source type, id, name, size, weight and range.
 * isSpecial and findRoot both inspect the pose of that source type, and getRange lets the INFINITE
 * type override the stored range. Two static string helpers sit alongside: one reverses an
 * alternating two-key XOR and one returns its input unchanged.
 */
package unnamed;

public final class MaterialInfo
{

    private final DamageSource type;
    private final int id;
    private final String name;
    private final float size, weight, range;
    private static final String EMPTY = "";

    public DamageSource getType()
    {
        return type;
    }

    public boolean isSpecial()
    {
        // instanceof is false for a null pose, so no null check is needed here.
        return type.getPose() instanceof Creature3;
    }

    public TreeNode findRoot()
    {
        // A null pose yields null instead of a name.
        if (this.getType().getPose() == null)
        {
            return null;
        }
        return this.getType().getPose().getFormattedCommandSenderName();
    }

    /**
     * Weight comes before size here; both are float, so swapping them still compiles.
     */
    public MaterialInfo(DamageSource type, int id, float weight, float size, String name, float range)
    {
        this.type = type;
        this.id = id;
        this.size = size;
        this.weight = weight;
        this.name = name;
        this.range = range;
    }

    public String getName()
    {
        return name;
    }

    public float getRange()
    {
        // INFINITE ignores the stored range and reports the largest float.
        if (this.type == DamageSource.INFINITE)
        {
            return Float.MAX_VALUE;
        }
        return range;
    }

    public float getSize()
    {
        return size;
    }

    //reverses the character scrambling, two alternating keys from the end of the string
    public static String decode(String encoded)
    {
        //not used
        int seed = 3 << 3;
        int length = encoded.length();
        char[] chars = new char[length];
        int secondKey = 5 << 3 ^ 3;
        int firstKey = (2 ^ 5) << 4 ^ 1;
        // Walks back from the last character two at a time, so which key a character gets depends
        // on the length; for length 3, index 2 and 0 use firstKey and index 1 uses secondKey.
        for (int i = length - 1; i >= 0; i -= 2)
        {
            chars[i] = (char) (encoded.charAt(i) ^ firstKey);
            if (i - 1 >= 0)
            {
                chars[i - 1] = (char) (encoded.charAt(i - 1) ^ secondKey);
            }
        }
        return new String(chars);
    }

    public static String decodeString(String text) {
        // Returns its argument unchanged.
        return text;
    }
}
