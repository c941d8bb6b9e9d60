/*
 * A yes/no screen that shows a title and a message and passes the choice, with the caller's action
 * code, back to the owning screen. onLayout adds the buttons with ids 0 and 1, and clicking either
 * one calls owner.onAnswer. setPressCount hides the buttons already added, and tick counts down to
 * show them again.
 */
package unnamed;

public class DialogButton extends InputScreen {
    private int pressCount;
    private String message;
    public String yesLabel;
    public int action;
    public String title;
    public String noLabel;
    public InputScreen owner;
    private static final String EMPTY = "";
    
    @Override
    public void tick() {
        super.tick();
        // The count drops every tick, so the buttons return only on the tick where it reaches
        // exactly 0; with setPressCount(20) that is the 20th tick.
        --this.pressCount;
        if (this.pressCount == 0) {
            for (final Object button : this.buttons) {
                ((MenuButton) button).visible = true;
            }
        }
    }
    
    @Override
    public void onLayout() {
        // Both buttons sit 96 pixels below one sixth of the height, at x offsets -155 and +5 from
        // the centre, side by side.
        this.buttons.add(new CustomButton(0, this.width / 2 - 155, this.height / 6 + 96, this.yesLabel));
        this.buttons.add(new CustomButton(1, this.width / 2 - 155 + 160, this.height / 6 + 96, this.noLabel));
    }
    
    public DialogButton(final InputScreen menu, final String title, final String message, final String yesLabel, final String noLabel, final int action) {
        this.owner = menu;
        this.title = title;
        this.message = message;
        this.yesLabel = yesLabel;
        this.noLabel = noLabel;
        this.action = action;
    }
    
    @Override
    public void renderWidgets(final int my, final int mx, final float partialTicks) {
        this.refreshScreen();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 70, 16777215);
        this.drawCenteredString(this.fontRenderer, this.message, this.width / 2, 90, 16777215);
        super.renderWidgets(my, mx, partialTicks);
    }
    
    @Override
    public void buttonClicked(final MenuButton except) {
        // Only id 0 counts as yes; any other button id reports false.
        this.owner.onAnswer(except.buttonId == 0, this.action);
    }
    
    public DialogButton(final InputScreen menu, final String title, final String message, final int action) {
        this.owner = menu;
        this.title = title;
        this.message = message;
        this.action = action;
        this.yesLabel = I18n.translate(ButtonStrings.decodeString(""));
        this.noLabel = I18n.translate(LabelKeys.decodeString(""));
    }
    
    /**
     * Hides only buttons already in the list, so it affects the dialog only after onLayout has
     * added them.
     */
    public void setPressCount(final int pressCount) {
        this.pressCount = pressCount;
        for (final Object button : this.buttons) {
            ((MenuButton) button).visible = false;
        }
    }
}
