/*
 * An exception with an optional message, plus a static helper that XORs each character with one of
 * two alternating keys.
 */
package unnamed;

public final class ScriptException extends Exception {
    public ScriptException() {}

    public ScriptException(final String s) {
        super(s);
    }
    public static String decodeText(String paramString) {
    final int seg0seed = 77;
    final int seg1seed = 113;
    char[] retVal = new char[paramString.length()];
    // Walks from the end, alternating the two keys
    for (int i = retVal.length - 1; i >= 0; i = i - 1) {
      retVal[i] = ((char)(paramString.charAt(i) ^ seg0seed));
      // For length 3, index 2 uses 77, index 1 uses 113 and index 0 uses 77. The last character
      // always takes 77.
      if (i <= 0) {
        break;
      }
      i--;
      retVal[i] = ((char)(paramString.charAt(i) ^ seg1seed));
    }
    return new String(retVal);
}
}
