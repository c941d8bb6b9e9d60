/*
 * A screen that edits a filter model parsed from text and lists its lines through FilterScreen$1.
 * The two share filterModel via getFilter, and the list's selectedIndex counts from the model's
 * end, so actions convert it back before touching the model. The buttons can delete the selected
 * line, open KeyBindingsScreen, save the model's text into the parent's generatorSettings, or
 * return to the parent without saving. onLayout has to run before updateButtons or
 * actionPerformed, because it creates the list and buttons those methods use.
 */
package unnamed;

public final class FilterScreen extends InputScreen
{
    /**
     * One renderer made in the static block and shared by every instance; the list uses it to draw
     * item icons.
     */
    private static FontRenderer sharedBuffer;
    private String headerText;
    private static final String __OBFID = "";
    private MenuButton confirmButton;
    private MenuButton cancelButton;
    private String titleText;
    private final CreateWorldScreen parentScreen;
    private FilterScreen$1 listSlots;
    private ConfigSection filterModel;
    private MenuButton deleteButton;
    private String infoText;
    
    static {
        FilterScreen.sharedBuffer = new FontRenderer();
    }
    
    public String getFilterText() {
        return this.filterModel.toString();
    }
    
    public static FontRenderer getSharedBuffer() {
        return FilterScreen.sharedBuffer;
    }
    
    public static ConfigSection getFilter(final FilterScreen screen) {
        return screen.filterModel;
    }
    
    public FilterScreen(final CreateWorldScreen parent, final String filterText) {
        super();
        // This default is replaced at once by the parse in setFilter.
        this.filterModel = ConfigSection.createDefault();
        this.parentScreen = parent;
        this.setFilter(filterText);
    }
    
    public void setFilter(final String filterText) {
        this.filterModel = ConfigSection.parse(filterText);
    }
    
    /**
     * The delete button shows only while a row is selected; the confirm and cancel buttons always
     * end up hidden.
     */
    public void updateButtons() {
        final boolean selected = this.hasSelection();
        this.deleteButton.visible = selected;
        this.cancelButton.visible = selected;
        this.cancelButton.visible = false;
        this.confirmButton.visible = false;
    }
    
    /**
     * Valid only for 0 through size - 1, so -1 or an index left past the end after a removal
     * counts as no selection.
     */
    private boolean hasSelection() {
        if (this.listSlots.selectedIndex > -1 && this.listSlots.selectedIndex < this.filterModel.getLines().size()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void actionPerformed(final MenuButton button) {
        // the list is shown in reverse order
        final int lineIndex = this.filterModel.getLines().size() - this.listSlots.selectedIndex - 1;
        // Button 1 returns to the parent without saving; button 0 saves first.
        if (button.buttonId == 1) {
            this.owner.displayGuiScreen(this.parentScreen);
        }
        else if (button.buttonId == 0) {
            this.parentScreen.generatorSettings = this.getFilterText();
            this.owner.displayGuiScreen(this.parentScreen);
        }
        else if (button.buttonId == 5) {
            this.owner.displayGuiScreen(new KeyBindingsScreen(this));
        }
        else if (button.buttonId == 4 && this.hasSelection()) {
            this.filterModel.getLines().remove(lineIndex);
            // Clamps the selection to the new last row: row 2 of 3 becomes row 1, and removing the
            // only line gives -1, meaning nothing is selected.
            this.listSlots.selectedIndex = Math.min(this.listSlots.selectedIndex, this.filterModel.getLines().size() - 1);
        }
        // Runs after every button, including the ones that leave the screen.
        this.filterModel.updateOffsets();
        this.updateButtons();
    }
    
    @Override
    public void onLayout() {
        // Clearing first keeps a repeated layout from stacking duplicate buttons.
        this.buttonList.clear();
        this.titleText = I18n.translate(ProxyConfig.unscramble(""));
        this.headerText = I18n.translate(TranslationKeyDecoder.decodeString(""));
        this.infoText = I18n.translate(ProxyConfig.unscramble(""));
        // A new list is built on each layout so it picks up the current size, which also resets
        // the selection to -1.
        this.listSlots = new FilterScreen$1(this);
        this.buttonList.add(this.confirmButton = new MenuButton(2, this.width / 2 - 154, this.height - 52, 100, 20, new StringBuilder(String.valueOf(I18n.translate(TranslationKeyDecoder.decodeString("")))).append(ProxyConfig.unscramble("")).toString()));
        this.buttonList.add(this.cancelButton = new MenuButton(3, this.width / 2 - 50, this.height - 52, 100, 20, new StringBuilder(String.valueOf(I18n.translate(TranslationKeyDecoder.decodeString("")))).append(ProxyConfig.unscramble("")).toString()));
        this.buttonList.add(this.deleteButton = new MenuButton(4, this.width / 2 - 155, this.height - 52, 150, 20, I18n.translate(TranslationKeyDecoder.decodeString(""))));
        this.buttonList.add(new MenuButton(0, this.width / 2 - 155, this.height - 28, 150, 20, I18n.translate(ProxyConfig.unscramble(""))));
        this.buttonList.add(new MenuButton(5, this.width / 2 + 5, this.height - 52, 150, 20, I18n.translate(TranslationKeyDecoder.decodeString(""))));
        this.buttonList.add(new MenuButton(1, this.width / 2 + 5, this.height - 28, 150, 20, I18n.translate(ProxyConfig.unscramble(""))));
        // Confirm and cancel share the delete button's row and are also hidden by updateButtons.
        this.confirmButton.hoverable = (this.cancelButton.hoverable = false);
        this.filterModel.updateOffsets();
        this.updateButtons();
    }
    
    @Override
    public void renderWidgets(final int mouseX, final int mouseY, final float partialTicks) {
        this.drawDefaultBackground();
        this.listSlots.drawScreen(mouseX, mouseY, partialTicks);
        this.drawCenteredString(this.fontRenderer, this.titleText, this.width / 2, 8, 16777215);
        // Left edge of the header row, 108 pixels left of centre: 52 on a 320-wide screen.
        final int left = this.width / 2 - 92 - 16;
        this.drawString(this.fontRenderer, this.headerText, left, 32, 16777215);
        // Right-aligned to left + 215, the same edge the list uses for its count labels.
        this.drawString(this.fontRenderer, this.infoText, left + (2 + 213 - this.fontRenderer.getStringWidth(this.infoText)), 32, 16777215);
        // Called last, so the base class draws after the list and the labels.
        super.renderWidgets(mouseX, mouseY, partialTicks);
    }
}
