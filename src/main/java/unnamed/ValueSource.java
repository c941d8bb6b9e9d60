/*
 * A single method that supplies an int; each implementor decides where the value comes from.
 */
package unnamed;

/** What an id-and-value packet takes its value byte from. */
public interface ValueSource {
   int getValue();
}
