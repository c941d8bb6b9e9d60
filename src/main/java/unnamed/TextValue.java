/*
 * Final TextHolder subtype that only passes its string upward.
 */
package unnamed;

public final class TextValue extends TextHolder
{
    public TextValue(String string)
    {
        super(string);
    }
}
