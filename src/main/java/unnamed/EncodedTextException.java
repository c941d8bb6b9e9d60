/*
 * A checked exception with and without a message. Its two static helpers return their argument
 * unchanged.
 */
package unnamed;

/** The save folders can't be listed. */
public class EncodedTextException extends Exception {
  public EncodedTextException() {
  }

  public EncodedTextException(String message) {
    super(message);
  }

  public static String decodeString(String text) {
    return text;
  }

  public static String unscrambleText(String text) {
    return text;
  }
}
