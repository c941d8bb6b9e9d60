/*
 * A menu button that can carry an optional SliderSetting, returned by getAnchor. The first two
 * constructors build a fixed 150 by 20 button and differ only in whether an anchor is passed. The
 * third takes an explicit width and height and always leaves the anchor null.
 */
package unnamed;

public final class CustomButton extends MenuButton
{
    private final SliderSetting anchor;
    private static final String EMPTY_TEXT = "";

    public CustomButton(int parInt1, int parInt2, int parInt3, String parStr4)
    {
        this(parInt1, parInt2, parInt3, (SliderSetting)null, parStr4);
    }

    public CustomButton(int parInt1, int parInt2, int parInt3, SliderSetting parResourceLocation2, String parStr5)
    {
        super(parInt1, parInt2, parInt3, 150, 20, parStr5);
        this.anchor = parResourceLocation2;
    }

    public CustomButton(int parInt1, int parInt2, int parInt3, int parInt4, int parInt5, String parStr6)
    {
        super(parInt1, parInt2, parInt3, parInt4, parInt5, parStr6);
        this.anchor = null;
    }

    public SliderSetting getAnchor()
    {
        return this.anchor;
    }
}
