/*
 * The id is appended in parentheses: message "bad path" with id "p1" reads "bad path (p1)".
 */
package unnamed;

/** A vector drawing that can't be read: the element's id, what was wrong, and the cause. */
public class GenerationException extends Exception {
  public GenerationException(String id, String message, Throwable cause) {
    super(message + " (" + id + ")", cause);
  }
}
