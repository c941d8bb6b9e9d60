package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The screen toolkit as the client drives it: the client stand-in opens a screen, sends it clicks and keys,
 * and a confirm screen answers its parent. Staged: it moves into src/test once GameContext and MenuButton are
 * in the build (see notes/screens.md).
 */
class ScreensToolkitTest {

    static final class Probe extends InputScreen {
        final List<String> seen = new ArrayList<>();

        @Override
        public void initGui() {
            this.buttons.add(new MenuButton(7, 10, 10, 100, 20, ""));
        }

        @Override
        public void actionPerformed(MenuButton button) {
            this.seen.add("click " + button.buttonId);
        }

        @Override
        public void confirmClicked(boolean yes, int id) {
            this.seen.add("answer " + yes + " " + id);
        }
    }

    static final class Rows extends ScrollableList2 {
        Rows() {
            super(GameContext.getInstance(), 200, 200, 20, 120, 10);
        }

        @Override
        public int getSize() {
            return 30;
        }
    }

    private static GameContext client() {
        GameContext client = GameContext.getInstance();
        client.soundHandler = new ConfigEntry(null, new GameSettings());
        return client;
    }

    @Test
    void clicksKeysAndAnswersReachTheScreen() {
        GameContext client = client();
        Probe probe = new Probe();
        client.displayScreen(probe);

        probe.mouseClicked(300, 300, 0);
        probe.mouseClicked(20, 15, 0);
        assertEquals(List.of("click 7"), probe.seen);

        DialogButton dialog = new DialogButton(probe, "", "", "", "", 4);
        client.displayScreen(dialog);
        dialog.mouseClicked(dialog.width / 2 - 150, dialog.height / 6 + 100, 0);
        assertEquals("answer true 4", probe.seen.get(1));
        dialog.setPressCount(20);
        for (int tick = 0; tick < 19; ++tick) {
            dialog.tick();
        }
        dialog.mouseClicked(dialog.width / 2 - 150, dialog.height / 6 + 100, 0);
        assertEquals(2, probe.seen.size(), "the answers are hidden for 20 ticks");
        dialog.tick();
        dialog.mouseClicked(dialog.width / 2 - 150, dialog.height / 6 + 100, 0);
        assertEquals("answer true 4", probe.seen.get(2));

        client.displayScreen(probe);
        probe.keyTyped('\0', 1);
        assertNull(client.currentScreen);
    }

    @Test
    void textFieldKeepsItsLimitAndMovesByWords() {
        TextField field = new TextField(null, 0, 0, 100, 20);
        field.setFocused(true);
        field.setMaxStringLength(9);
        for (char c : "one two three".toCharArray()) {
            field.keyTyped(c, 0);
        }
        assertEquals("one two t", field.getText());
        assertEquals(4, field.getWordPositionFrom(-1, 7));
        assertEquals(8, field.getWordPositionFrom(1, 4));
    }

    @Test
    void aSetTextIsCutToTheLimitAndTypingReplacesASelectAll() {
        TextField field = new TextField(null, 0, 0, 100, 20);
        field.setFocused(true);
        field.setMaxStringLength(5);
        field.setText("hello world");
        assertEquals("hello", field.getText());

        field.keyTyped('\u0001', 30);
        field.keyTyped('x', 45);
        assertEquals("x", field.getText(), "a full field too");
        field.setFocused(false);
        field.keyTyped('y', 21);
        assertEquals("x", field.getText());

        ServerEditScreen account = new ServerEditScreen(null);
        client().displayScreen(account);
        account.addressField.setFocused(true);
        account.addressField.writeText("p".repeat(200));
        assertEquals(128, account.addressField.getText().length());
        account.keyTyped('\u0001', 30);
        account.keyTyped('x', 45);
        assertEquals("x", account.addressField.getText(), "the masked password field is the same editor");
    }

    @Test
    void slotListFindsRowsAndClampsScrolling() {
        Rows rows = new Rows();
        assertEquals(0, rows.getRowAt(100, 25));
        assertEquals(2, rows.getRowAt(100, 45));
        assertEquals(-1, rows.getRowAt(100, 10));
        rows.scrollBy(10000);
        assertEquals(rows.getMaxScroll(), rows.getScrollAmountInt());
        rows.scrollBy(-10000);
        assertEquals(0, rows.getScrollAmountInt());
    }
}
