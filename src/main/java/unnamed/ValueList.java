/*
 * Keeps an ordered list of Node4 values read by index. getMaxValue and getX return a node's X,
 * while getMinValue and getY return its Y. Any index outside 0 to size() - 1 throws from
 * ArrayList. toString wraps the current count in fixed text. decodeString is a separate static
 * helper.
 */
package unnamed;

import java.util.ArrayList;

public final class ValueList {
    private ArrayList values;

    public ValueList() {
        values = new ArrayList();
    }

    public float getMinValue(int i) {
        // The "min" value of a node is its Y coordinate.
        return ((Node4) values.get(i)).getY();
    }

    public float getMaxValue(int i) {
        // The "max" value of a node is its X coordinate.
        return ((Node4) values.get(i)).getX();
    }

    public int getLength() {
        return size();
    }

    public float getX(int i) {
        return getMaxValue(i);
    }

    public float getY(int i) {
        return getMinValue(i);
    }

    public int size() {
        return values.size();
    }

    @Override
    public String toString() {
        return new StringBuilder().insert(0, IntMapBase2.decodeString(""))
            .append(size())
            .append(RangeLabels.decodeString(""))
            .toString();
    }

    /**
     * Removing shifts all later nodes down one index.
     */
    public void removeAt(int index) {
        values.remove(index);
    }

    // Undoes the XOR masking from the end of the string, alternating two keys per character
    public static String decodeString(String encoded) {
        int len = encoded.length();
        char[] chars = new char[len];
        int maskKey = 1 << 3;
        int i = len - 1;
        int yMask = 1;

        while (i >= 0) {
            char ch0 = encoded.charAt(i--);
            // For a string of length 3, index 2 uses yMask, index 1 uses maskKey and index 0 uses
            // yMask again.
            chars[i + 1] = (char) (ch0 ^ yMask);

            if (i < 0) {
                break;
            }

            char ch1 = encoded.charAt(i--);
            chars[i + 1] = (char) (ch1 ^ maskKey);
        }

        return new String(chars);
    }

    public void add(Node4 value) {
        values.add(value);
    }
}
