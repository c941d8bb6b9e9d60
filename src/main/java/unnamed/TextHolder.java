/*
 * Keeps one text for subclasses to read through the protected field.
 */
package unnamed;

/** A value that holds one text. */
public class TextHolder {
    protected final String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
