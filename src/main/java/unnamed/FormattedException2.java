/*
 * Specialised FormattedException whose no-argument constructor passes a decrypted message with no
 * format arguments to the two-argument constructor.
 */
package unnamed;

public final class FormattedException2 extends FormattedException
{
    public FormattedException2()
    {
        this(DistanceComparator2.decrypt(""));
    }

    public FormattedException2(String message, Object... args)
    {
        super(message, args);
    }

    private static final String emptyString = "";
}
