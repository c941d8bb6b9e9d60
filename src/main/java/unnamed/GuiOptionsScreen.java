/*
 * Screen that lists registry entries through GuiOptionsScreen$1, with two buttons beneath it:
 * button 100 cycles a GameSettings option and button 6 returns to the previous screen. The static
 * getters give the list class access to these private fields. The list exists only after onLayout,
 * and both actionPerformed and render rely on that.
 */
package unnamed;

public final class GuiOptionsScreen extends InputScreen
{
    private final EntryRegistry parentScreen;
    public InputScreen parentContainer;
    private final GameSettings optionsHost;
    private CustomButton firstButton;
    private CustomButton secondButton;
    private GuiOptionsScreen$1 optionsList;
    private static final String EMPTY_STRING = "";
    
    public GuiOptionsScreen(final InputScreen container, final GameSettings options, final EntryRegistry screen) {
        this.parentContainer = container;
        this.optionsHost = options;
        this.parentScreen = screen;
    }
    
    public static CustomButton getFirstButton(final GuiOptionsScreen gui) {
        return gui.firstButton;
    }
    
    public static EntryRegistry getParentScreen(final GuiOptionsScreen gui) {
        return gui.parentScreen;
    }
    
    public static GameSettings getOptionsHost(final GuiOptionsScreen gui) {
        return gui.optionsHost;
    }
    
    public static CustomButton getSecondButton(final GuiOptionsScreen gui) {
        return gui.secondButton;
    }
    
    @Override
    public void onLayout() {
        // Button ids 100 and 6 must match the cases in actionPerformed; with a width of 320 the
        // buttons sit at x=5 and x=165, 38 pixels above the bottom.
        this.buttons.add(this.firstButton = new CustomButton(100, this.width / 2 - 155, this.height - 38, ButtonLabels$1.label, this.optionsHost.getOptionText(ButtonLabels$1.label)));
        this.buttons.add(this.secondButton = new CustomButton(6, this.width / 2 - 155 + 160, this.height - 38, I18n.translate(FileReference.decodeString(""))));
        (this.optionsList = new GuiOptionsScreen$1(this)).setScrollButtonIds(7, 8);
    }
    
    @Override
    public void actionPerformed(final MenuButton button) {
        // Clicks on hidden buttons are dropped before any id is checked.
        if (!button.visible) {
            return;
        }
        switch (button.buttonId) {
            case 5: {
                break;
            }
            case 6: {
                this.owner.displayGuiScreen(this.parentContainer);
                break;
            }
            case 100: {
                if (button instanceof CustomButton) {
                    // Advances the option anchored on the button by one step and relabels the
                    // button with the option's new text.
                    this.optionsHost.setOptionValue(((CustomButton)button).getAnchor(), 1);
                    button.displayText = this.optionsHost.getOptionText(ButtonLabels$1.label);
                    break;
                }
                break;
            }
            // Any other id, such as the list's scroll ids 7 and 8, is handed to the list.
            default: {
                this.optionsList.actionPerformed(button);
                break;
            }
        }
    }
    
    @Override
    public void render(final int mouseX, final int mouseY, final float partialTicks) {
        // The list is drawn first, so the title at y=16, the grey footer 56 pixels above the
        // bottom and whatever super.render draws all come after it.
        this.optionsList.drawScreen(mouseX, mouseY, partialTicks);
        this.drawCenteredString(this.fontRenderer, I18n.translate(ModuleManager.decodeString("")), this.width / 2, 16, 16777215);
        this.drawCenteredString(this.fontRenderer, new StringBuilder(FileReference.decodeString("")).append(I18n.translate(ModuleManager.decodeString(""))).append(FileReference.decodeString("")).toString(), this.width / 2, this.height - 56, 8421504);
        super.render(mouseX, mouseY, partialTicks);
    }
}
