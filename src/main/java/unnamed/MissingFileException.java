package unnamed;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Represents a FileNotFoundException, that is thrown when an assumed file cannot be found.
 */
@SuppressWarnings("serial")
public final class MissingFileException extends FileNotFoundException {
	private static final String EMPTY_STRING = "";

	/**
	 * Decodes a string by XOR-ing its characters from the end, alternating between two keys.
	 */
	public static String decodeString(String encoded) {
		int unusedKey = (2 ^ 5) << 3 ^ 2;
		int length = encoded.length();
		char[] chars = new char[length];
		int evenKey = (2 ^ 5) << 3 ^ 5;
		int index;
		int cursor = index = length - 1;
		int oddKey = 3;
		for (; cursor >= 0; cursor = index) {
			int current = index;
			char charAt = encoded.charAt(current);
			index--;
			chars[current] = (char) (charAt ^ oddKey);
			if (index < 0) {
				break;
			}
			int next = index;
			index--;
			chars[next] = (char) (encoded.charAt(next) ^ evenKey);
		}
		return new String(chars);
	}

	public MissingFileException(File parentDirectory, String fileName) {
		super(String.format(DecodeException2.decodeString(""), fileName, parentDirectory));
	}

	public static String decode(String text) {
		return text;
	}
}
