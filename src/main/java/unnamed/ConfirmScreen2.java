/*
 * Screen for assigning a key to the binding held by a KeyBindButton, returning to the screen it
 * was opened from. Button 0 arms a waiting state. The next keyTyped then writes that key code into
 * the binding and disarms it. Button 1 clears the binding to code 0. Button 2 leaves, but only
 * while not waiting. updateScreen relabels button 0 every frame so it shows either a prompt or the
 * current key name.
 */
package unnamed;

public final class ConfirmScreen2 extends InputScreen {
    private boolean keyboardWaiting;
    private KeyBindButton textField;
    private MenuButton okButton;
    private InputScreen parentScreen;

    @Override
    public void keyTyped(final char c, final int n) {
        super.keyTyped(c, n);
        // Key code 1 is never captured: it leaves the screen still waiting, so the binding keeps
        // its old code.
        if (this.keyboardWaiting && n != 1) {
            this.textField.getKeyBinding().setKeyCode(n);
            this.keyboardWaiting = false;
        }
    }

    public ConfirmScreen2(final InputScreen parentScreen) {
        this.parentScreen = parentScreen;
    }

    @Override
    public void onButtonClicked(final MenuButton menuButton) {
        super.onButtonClicked(menuButton);
        if (menuButton.buttonId == 0) {
            this.keyboardWaiting = true;
        }
        else if (menuButton.buttonId < 2) {
            this.keyboardWaiting = false;
        }
        if (menuButton.buttonId == 1) {
            this.textField.getKeyBinding().setKeyCode(0);
        }
        // While a capture is armed, button 2 is ignored, so the player cannot leave with the
        // binding half-set.
        if (menuButton.buttonId == 2 && !this.keyboardWaiting) {
            this.owner.displayScreen(this.parentScreen);
        }
    }

    @Override
    public void updateScreen() {
        this.okButton.displayText = (this.keyboardWaiting ? MessageRouter.decodeString("") : this.textField.getKeyName());
    }

    @Override
    public void onLayout() {
        // The KeyBindButton is rebuilt on every layout pass, so a resize replaces it together with
        // the three buttons that are cleared and re-added below.
        this.textField = new KeyBindButton(this);
        this.buttons.clear();
        this.buttons.add(this.okButton = new MenuButton(0, super.width / 2 - 100, super.height - 48, 98, 20, this.keyboardWaiting ? ButtonText.decodeString("") : this.textField.getKeyName()));
        this.buttons.add(new MenuButton(1, super.width / 2 + 2, super.height - 48, 98, 20, MessageRouter.decodeString("")));
        this.buttons.add(new MenuButton(2, super.width / 2 - 100, super.height - 26, ButtonText.decodeString("")));
    }

    @Override
    public void renderWidgets(final int n, final int n2, final float n3) {
        this.textField.renderWidgets(n, n2, n3);
        this.drawCenteredString(this.fontRenderer, MessageRouter.decodeString(""), super.width / 2, 15, 16777215);
        super.renderWidgets(n, n2, n3);
    }
}
