/*
 * A MenuButton with one extra setter. The setter replaces the inherited displayText with the given
 * string and touches nothing else.
 */
package unnamed;

/** The hosted-world browser's leave button (ServerBrowserScreen): a button whose text the screen sets when a leave is confirmed. */
public class EditButton extends MenuButton {
    public EditButton(int id, int x, int y, int width, int height, String text) {
        super(id, x, y, width, height, text);
    }

    public void setEnabled(String text) {
        this.displayText = text;
    }
}
