/*
 * Defines a checked exception that only carries a message, and adds a static XOR string decoder.
 */
package unnamed;

public class DecodeException2 extends Exception {

	// Decodes a string by XOR-ing its characters from the end, alternating two keys.
	public static String decodeString(String string)
    {
        int length = string.length();
        char[] data = new char[length];
        // Shifts bind tighter than XOR, so this is 96 ^ 2 = 98, and firstKey is 64 ^ 12 = 76.
        int secondKey = (3 ^ 5) << 4 ^ 1 << 1;
        int firstKey = 4 << 4 ^ (3 ^ 5) << 1;
        int index = length - 1;
        while (index >= 0)
        {
            data[index] = (char) (string.charAt(index) ^ firstKey);
            index--;
            if (index < 0)
                break;
            data[index] = (char) (string.charAt(index) ^ secondKey);
            index--;
        }
        return new String(data);
    }

	public DecodeException2(String string) {
		super(string);
	}
}
