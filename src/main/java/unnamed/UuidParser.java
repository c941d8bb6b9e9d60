/*
 * Static helpers that parse UUID text and guess the operating system. parseUuid accepts a string
 * already matching uuidPattern, or a 32-character one rebuilt with decoded pieces inserted and
 * checked again; anything else gives null.
 */
package unnamed;

import java.util.UUID;
import java.util.regex.Pattern;

public final class UuidParser {
	private static final Pattern uuidPattern = Pattern.compile(StringDecryptor.decode(""));

	/**
	 * Parses a UUID.
	 *
	 * @param string string to parse
	 * @return the parsed UUID or null
	 */
	public static UUID parseUuid(String string) {
		if (string == null) {
			return null;
		} else if (isUuid(string)) {
			// Only reached after the pattern check, so fromString sees matching input.
			return UUID.fromString(string);
		} else if (string.length() == 32) {
			// The input is cut into characters 0-7, 8-11, 12-15, 16-19 and 20-31, giving the
			// 8-4-4-4-12 grouping.
			string = string.substring(0, 8) + StringUnscrambler.decode("") + string.substring(8, 12)
					+ StringDecryptor.decode("") + string.substring(12, 16) + StringUnscrambler.decode("")
					+ string.substring(16, 20) + StringDecryptor.decode("") + string.substring(20, 32);
			if (isUuid(string)) {
				return UUID.fromString(string);
			}
		}
		return null;
	}

	public static boolean isUuid(String string) {
		return uuidPattern.matcher(string).matches();
	}

	/**
	 * Detects the operating system.
	 *
	 * @return a guess at the operating system or {@link OperatingSystem#UNKNOWN} if
	 *         unknown
	 */
	public static OperatingSystem detectOs() {
		// Lower-cases a system property and tests substrings in order; the first match wins, so an
		// earlier check takes precedence over later ones.
		final String osName = System.getProperty(StringUnscrambler.decode("")).toLowerCase();
		if (osName.contains(StringDecryptor.decode(""))) {
			return OperatingSystem.WINDOWS;
		} else if (osName.contains(StringUnscrambler.decode(""))) {
			return OperatingSystem.MACOS;
		} else if (osName.contains(StringDecryptor.decode(""))
				|| osName.contains(StringUnscrambler.decode(""))) {
			return OperatingSystem.LINUX;
		} else if (osName.contains(StringDecryptor.decode(""))
				|| osName.contains(StringUnscrambler.decode(""))) {
			return OperatingSystem.SOLARIS;
		} else {
			return OperatingSystem.UNKNOWN;
		}
	}

	private static final String EMPTY_STRING = "";
}
