/*
 * Chat input screen variant in which the extra button with id 1 and the Escape key both call
 * openPrompt, which sends a BlockPosition2 packet built from the player and the value 3. Enter
 * sends the trimmed text as chat, then clears the field and resets the chat scroll.
 */
package unnamed;

public final class ChatInputScreen2 extends ChatInputScreen {

    private void openPrompt() {
        owner.player.connection.sendPacket(new BlockPosition2(owner.player, 3));
    }

    @Override
    public void onLayout() {
        super.onLayout();
        this.widgets.add(new MenuButton(1, this.width / 2 - 100, this.height - 40, I18n.translate(Registry.decodeString(""))));
    }

    @Override
    public void actionPerformed(MenuButton button) {
        if (button.buttonId == 1) {
            openPrompt();
            return;
        }
        super.actionPerformed(button);
    }

    @Override
    public void keyTyped(char c0, int k) {
        // Escape
        if (k == 1) {
            openPrompt();
            return;
        }
        // Return or numpad enter
        if (k == 28 || k == 156) {
            String s = this.textField.getText().trim();

            // Input that is only whitespace is not sent, but the field is still cleared below.
            if (!s.isEmpty()) {
                owner.player.sendChatMessage(s);
            }

            this.textField.setText("");
            owner.minecraft.getChatGui().resetScroll();
            return;
        }
        super.keyTyped(c0, k);
    }
}
