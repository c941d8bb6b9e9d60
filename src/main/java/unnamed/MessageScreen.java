/*
 * Message screen that shows a translated title and a TreeNode's formatted text, wrapped to the
 * screen width, above a single button with id 0 that returns to the parent screen. onLayout fills
 * the wrapped lines, so renderWidgets skips the body until it has run.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class MessageScreen extends InputScreen {
    private List lines;
    private TreeNode screen;
    private String title;
    private final InputScreen parent;

    // Key presses are ignored on this screen
    @Override
    public void keyTyped(char c, int key) {}

    @Override
    public void actionPerformed(MenuButton button) {
        if (button.buttonId == 0) {
            this.owner.displayScreen(parent);
        }
    }

    public MessageScreen(InputScreen parent, String title, TreeNode screen) {
        this.parent = parent;
        this.title = I18n.translate(title);
        this.screen = screen;
    }

    @Override
    public void onLayout() {
        // Clearing first keeps repeated layout calls from adding duplicate buttons.
        this.widgets.clear();
        this.widgets.add(new MenuButton(0, this.width / 2 - 100, this.height / 4 + 120 + 12, I18n.translate(GuiStrings.decodeString(""))));
        // Wraps to 50 pixels less than the screen width, which leaves 25 pixels on each side of a
        // full centered line.
        this.lines = this.fontRenderer.listFormattedStringToWidth(this.screen.getFormattedText(), this.width - 50);
    }

    @Override
    public void renderWidgets(int x, int y, float z) {
        this.refreshScreen();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, this.height / 2 - 50, 11184810);
        // The body starts 20 pixels below the title, and each line moves down one font height.
        int ty = this.height / 2 - 30;
        if (this.lines != null) {
            Iterator iter = lines.iterator();

            while (iter.hasNext()) {
                String s = (String) iter.next();
                this.drawCenteredString(this.fontRenderer, s, this.width / 2, ty, 16777215);
                ty += this.fontRenderer.fontHeight;
            }
        }
        super.renderWidgets(x, y, z);
    }
}
