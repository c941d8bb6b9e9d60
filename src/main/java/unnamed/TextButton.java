/*
 * Passes text, ellipsis flag and id straight to Inventory2; the two-argument form uses false.
 */
package unnamed;

public final class TextButton extends Inventory2
{
    private static final String EMPTY = "";

    public TextButton(String text, boolean ellipsis, int id)
    {
        super(text, ellipsis, id);
    }

    public TextButton(String text, int id)
    {
        this(text, false, id);
    }
}
