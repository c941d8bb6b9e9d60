package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Field;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

// The chat line as the client opens it: up and down walk the chat overlay's sent messages, Esc closes it, and a
// clicked link is offered to open.
class ScreensChatTest {

    @AfterEach
    void dropTheHostsFontAndKeyboard() throws Exception {
        GameContext.getInstance().fontRenderer = null;
        hostsDevice(Keyboard.class, "created", false);
        hostsDevice(Mouse.class, "x", 0);
        hostsDevice(Mouse.class, "y", 0);
    }

    /** What the host's mouse and keyboard hold: lwjgl keeps them in fields of its own. */
    static void hostsDevice(Class<?> device, String name, Object value) throws Exception {
        Field field = device.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Test
    void upAndDownWalkTheSentMessagesAndEscapeCloses() {
        GameContext client = GameContext.getInstance();
        client.settings = client.options = new GameSettings();
        ChatGui chat = client.minecraft.getChatGui();
        chat.clearChat();
        chat.addSentHistory("first");
        chat.addSentHistory("second");
        chat.addSentHistory("second");

        ChatInputScreen input = new ChatInputScreen("draft");
        client.displayScreen(input);
        input.keyTyped('\0', Keyboard.KEY_UP);
        assertEquals("second", input.textField.getText());
        input.keyTyped('\0', Keyboard.KEY_UP);
        input.keyTyped('\0', Keyboard.KEY_UP);
        assertEquals("first", input.textField.getText());
        input.keyTyped('\0', Keyboard.KEY_DOWN);
        input.keyTyped('\0', Keyboard.KEY_DOWN);
        assertEquals("draft", input.textField.getText());

        input.keyTyped('\0', Keyboard.KEY_ESCAPE);
        assertNull(client.currentScreen);
    }

    /** The game font as the host would load it; a space is the one glyph whose width needs none of its hidden tables. */
    static ChatGui chatWithTheGameFont() throws Exception {
        GameContext client = GameContext.getInstance();
        client.settings = client.options = new GameSettings();
        client.fontRenderer = RenderingCameraTest.madeByTheHost(TextureFontRenderer.class);
        client.fontRenderer.fontHeight = 9;
        ModuleRegistry.getInstance().initModules();
        ChatGui chat = client.minecraft.getChatGui();
        chat.clearChat();
        return chat;
    }

    @Test
    void aClickedChatLinkIsOfferedOnlyForAWebAddress() throws Exception {
        GameContext client = GameContext.getInstance();
        ChatGui chat = chatWithTheGameFont();
        hostsDevice(Mouse.class, "x", 10);
        hostsDevice(Mouse.class, "y", 60);
        hostsDevice(Keyboard.class, "created", true);

        for (String address : new String[] {"file:///etc/hosts", "https://example.com/"}) {
            NamedCompound link = new NamedCompound("    ");
            link.getStyle().setClickEvent(new FileReference(FileReferenceType.OPEN_URL, address));
            chat.printChatMessage(link, 0);
            ChatInputScreen input = new ChatInputScreen();
            client.displayScreen(input);
            input.mouseClicked(0, 0, 0);
            assertEquals(address.startsWith("https"), client.currentScreen instanceof LinkConfirmScreen, address);
        }
    }

    /** The chat is 320 wide and its lines 10 high; with the chat line open, the newest line is under (10, 60). */
    @Test
    void aMessageReplacedByItsIdLeavesNoneOfItsWrappedLinesAndARefreshKeepsTheNewOne() throws Exception {
        GameContext client = GameContext.getInstance();
        ChatGui chat = chatWithTheGameFont();
        client.displayScreen(new ChatInputScreen());
        chat.printChatMessage(new NamedCompound(" ".repeat(200)), 7);
        assertNotNull(chat.getNodeAt(10, 78), "800 wide, the message wraps");

        chat.printChatMessage(new NamedCompound("    "), 7);
        assertNotNull(chat.getNodeAt(10, 60));
        assertNull(chat.getNodeAt(10, 78), "no line of the replaced message is left");
        chat.refreshChat();
        chat.refreshChat();
        assertNotNull(chat.getNodeAt(10, 60), "a refresh keeps the new message");
        assertNull(chat.getNodeAt(10, 78), "and brings back no line of the old one");
    }
}
