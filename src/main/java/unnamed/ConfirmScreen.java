/*
 * Shows a title and a message with one button under them, and closes when that button is pressed.
 * onLayout rebuilds the button with id 0, and addWidget answers that id by asking the owner to
 * show no screen. Each frame refreshes the background, draws both lines centred, then draws the
 * widgets.
 */
package unnamed;

public class ConfirmScreen extends InputScreen {
    private final String title;
    private final String message;

    public ConfirmScreen(String title, String message) {
        this.title = title;
        this.message = message;
    }

    @Override
    public void onLayout() {
        // Clearing first keeps repeated layouts from stacking copies of the button.
        this.widgets.clear();
        this.widgets.add(new MenuButton(0, this.width / 2 - 100, 140, I18n.translate(GuiStrings.decodeString(""))));
    }

    @Override
    public void addWidget(MenuButton button) {
        if (button.buttonId == 0) {
            this.owner.displayScreen(null);
        }
    }

    @Override
    public void renderWidgets(int x, int y, float partialTicks) {
        this.refreshScreen();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 90, 16777215);
        this.drawCenteredString(this.fontRenderer, this.message, this.width / 2, 110, 16777215);
        super.renderWidgets(x, y, partialTicks);
    }
}
