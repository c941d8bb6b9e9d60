/*
 * Immutable pairs of a title string and an int colour. The four shared constants hold identical
 * values, so callers can tell them apart only by reference, for example with ==.
 */
package unnamed;

/** The kind of a yes/no screen (OptionsScreen): a title drawn above its text in the kind's colour. */
public final class OptionsScreen$1 {
    /** The kind WorldSelectionScreen asks with; its title and colour are not in the code, so it draws no title, in the screen's white. */
    public static final OptionsScreen$1 this_ = new OptionsScreen$1("", 16777215);
    /** The kinds HistoryScreen (HELP, DETAILS) and ServerBrowserScreen (CONFIRM) ask with; their titles and colours are not in the code either. */
    public static final OptionsScreen$1 HELP = new OptionsScreen$1("", 16777215);
    public static final OptionsScreen$1 DETAILS = new OptionsScreen$1("", 16777215);
    public static final OptionsScreen$1 CONFIRM = new OptionsScreen$1("", 16777215);
    public final String titleText;
    /**
     * The int colour the title is drawn in; every shared constant uses 16777215.
     */
    public final int footerText;

    /**
     * The constructor is public, so further kinds can be made beyond the four constants.
     */
    public OptionsScreen$1(String titleText, int footerText) {
        this.titleText = titleText;
        this.footerText = footerText;
    }
}
