/*
 * Screen with two buttons that shows three centred text lines and reports the pressed button back
 * to its parent, along with a selection number fixed at construction.
 */
package unnamed;

public final class OptionsScreen extends InputScreen {
    public final InputScreen parentScreen;
    public final int selection;
    private final OptionsScreen$1 callback;
    private final String header;
    private final String subtitle;
    public final String title;
    public final String label;
    private static final String EMPTY = "";

    @Override
    public void renderWidgets(int mouseX, int mouseY, float partialTicks) {
        this.refreshScreen();
        // The first line's text and colour both come from the callback object. The next two lines
        // show header and subtitle in colour 16777215 (0xFFFFFF).
        this.drawCenteredString(this.fontRenderer, this.callback.titleText, this.width / 2, 70, this.callback.footerText);
        this.drawCenteredString(this.fontRenderer, this.header, this.width / 2, 90, 16777215);
        this.drawCenteredString(this.fontRenderer, this.subtitle, this.width / 2, 110, 16777215);
        super.renderWidgets(mouseX, mouseY, partialTicks);
    }

    @Override
    public void onLayout() {
        // Both buttons sit on one row at height / 6 + 112. The first starts 155 pixels left of
        // centre and the second 160 pixels to its right.
        this.buttons.add(new CustomButton(0, this.width / 2 - 155, this.height / 6 + 112, this.title));
        this.buttons.add(new CustomButton(1, this.width / 2 - 155 + 160, this.height / 6 + 112, this.label));
    }

    @Override
    public void addWidget(MenuButton button) {
        // Button id 0 reports true and any other id false, so the parent only learns which of the
        // two was pressed, plus selection.
        this.parentScreen.setSelected(button.buttonId == 0, this.selection);
    }

    public OptionsScreen(InputScreen parentScreen, OptionsScreen$1 callback, String header, String subtitle, int selection) {
        this.parentScreen = parentScreen;
        this.selection = selection;
        this.callback = callback;
        this.header = header;
        this.subtitle = subtitle;
        // Both button captions are translated once, here, rather than on each layout.
        this.title = I18n.translate(PieceUtil.unscrambleString(""));
        this.label = I18n.translate(LabelDecoder.decodeString(""));
    }
}
