/*
 * A two-button prompt that reports its choice to the parent through confirmClicked, with the id it
 * was built with; button 0 counts as yes and any other as no. It draws a title, the link, and a
 * warning line unless the link was built trusted or markTrusted was called.
 */
package unnamed;

/**
 * Asks whether to open a link (the title screen's status line, a chat click): yes or no goes back to the parent
 * screen as its answer under the id it was opened with. A trusted link is shown without the warning line.
 */
public class LinkConfirmScreen extends InputScreen {
    private final InputScreen parentScreen;
    private final String link;
    private final int id;
    private final boolean trusted;
    private boolean warningHidden;

    public LinkConfirmScreen(InputScreen parentScreen, String link, int id, boolean trusted) {
        this.parentScreen = parentScreen;
        this.link = link;
        this.id = id;
        this.trusted = trusted;
    }

    public void markTrusted() {
        this.warningHidden = true;
    }

    @Override
    public void onLayout() {
        // Buttons sit at width/2 - 155 and width/2 + 5, e.g. 165 and 325 on a 640-wide screen,
        // both at height/6 + 96.
        this.buttons.add(new CustomButton(0, this.width / 2 - 155, this.height / 6 + 96, I18n.translate(LinkConfirmScreen.decode(""))));
        this.buttons.add(new CustomButton(1, this.width / 2 - 155 + 160, this.height / 6 + 96, I18n.translate(LinkConfirmScreen.decode(""))));
    }

    @Override
    public void addWidget(MenuButton button) {
        this.parentScreen.confirmClicked(button.buttonId == 0, this.id);
    }

    @Override
    public void renderWidgets(int mouseX, int mouseY, float partialTicks) {
        this.refreshScreen();
        this.drawCenteredString(this.fontRenderer, I18n.translate(LinkConfirmScreen.decode("")), this.width / 2, 70, 16777215);
        this.drawCenteredString(this.fontRenderer, this.link, this.width / 2, 90, 16777215);
        // Both flags must be false for the warning, drawn at y 110 in its own colour value.
        if (!this.warningHidden && !this.trusted) {
            this.drawCenteredString(this.fontRenderer, I18n.translate(LinkConfirmScreen.decode("")), this.width / 2, 110, 16764108);
        }
        super.renderWidgets(mouseX, mouseY, partialTicks);
    }

    public static String decode(String text) {
        return text;
    }
}
