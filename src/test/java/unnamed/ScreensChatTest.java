/*
 * Opens the chat input over a chat overlay whose sent history is filled first, walks that history
 * with the arrow keys, and closes it with Esc. The overlay is cleared first because the client and
 * its chat are shared between tests.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

// The chat line as the client opens it: up and down walk the chat overlay's sent messages, Esc closes it.
class ScreensChatTest {

    @Test
    void upAndDownWalkTheSentMessagesAndEscapeCloses() {
        GameContext client = GameContext.getInstance();
        client.settings = client.options = new GameSettings();
        ChatGui chat = client.minecraft.getChatGui();
        chat.clearChat();
        chat.addSentHistory("first");
        chat.addSentHistory("second");
        // The same message sent twice in a row is kept once, which the trace below relies on.
        chat.addSentHistory("second");

        ChatInputScreen input = new ChatInputScreen("draft");
        client.displayScreen(input);
        // Up from the draft shows the newest message.
        input.keyTyped('\0', Keyboard.KEY_UP);
        assertEquals("second", input.textField.getText());
        input.keyTyped('\0', Keyboard.KEY_UP);
        // A third Up stays on the oldest message.
        input.keyTyped('\0', Keyboard.KEY_UP);
        assertEquals("first", input.textField.getText());
        // Two Downs from "first" pass "second" and return to the draft; had the repeated "second"
        // been stored twice, they would stop on it.
        input.keyTyped('\0', Keyboard.KEY_DOWN);
        input.keyTyped('\0', Keyboard.KEY_DOWN);
        assertEquals("draft", input.textField.getText());

        // Esc leaves no screen open.
        input.keyTyped('\0', Keyboard.KEY_ESCAPE);
        assertNull(client.currentScreen);
    }
}
