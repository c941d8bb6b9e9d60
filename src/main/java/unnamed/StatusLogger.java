/*
 * Holds a prefix and a count that log prints after a status, plus static string helpers.
 */
package unnamed;

public class StatusLogger {

	public String prefix;
	
    public int count;

	public void log(String status) {
		System.out.println(status + StatusText.decode("") + prefix + CountText.decode("") + count);
	}

	public static String decodeString(String str) {
		int unusedKey = 5 << 3 ^ 5;
		int length = str.length();
		char[] chars = new char[length];
		int evenKey = 2 << 3 ^ (3 ^ 5);
		int index = length - 1;
		int oddKey = 5 << 4 ^ 3 << 1;

		// Walk backwards, alternating the two keys:
		while(index >= 0) {
			// The last index always uses oddKey. For length 3, indices 2 and 0 use oddKey and
			// index 1 uses evenKey. XOR undoes itself, so running this twice gives back the input.
			chars[index] = (char)(str.charAt(index) ^ oddKey);
			index--;
			if(index < 0) {
				break;
			}
			chars[index] = (char)(str.charAt(index) ^ evenKey);
			index--;
		}

		return new String(chars);
	}
	
	public static String decodeText(String text) {
		return text;
	}
}
