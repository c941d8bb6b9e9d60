/*
 * An unchecked exception keeping both message and cause; decodeString beside it returns its
 * argument untouched.
 */
package unnamed;

/** A web request that failed, with the exception that stopped it. */
public class WrappedRenderException extends RuntimeException {
  public WrappedRenderException(String message, Exception cause) {
    super(message, cause);
  }

  public static String decodeString(String text) {
    return text;
  }
}
