/*
 * Opens menu screens through GameContext and drives them only with mouseClicked and keyTyped, as
 * the client would. The tests check the resulting current screen, the answers passed back to a
 * parent screen, the tag a book is written to, and keyboard repeat. Buttons are looked up by id in
 * the screen's widgets and clicked just inside their corner, so each screen's own hit test picks
 * them. Nothing is drawn.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

// Menus the client opens through its stand-in (GameContext), sent clicks and keys as the client would; no drawing.
class ScreensMenusTest {

    /**
     * Records each confirmClicked call as the string "yes id", so a child screen's answers can be
     * compared in order.
     */
    static final class Parent extends InputScreen {
        final List<String> answers = new ArrayList<>();

        @Override
        public void confirmClicked(boolean yes, int id) {
            this.answers.add(yes + " " + id);
        }
    }

    /**
     * GameContext.getInstance returns one shared object, so each test replaces its sound handler
     * and settings rather than inheriting what an earlier test left.
     */
    private static GameContext client() {
        GameContext client = GameContext.getInstance();
        client.soundHandler = new ConfigEntry(null, new GameSettings());
        client.settings = client.options = new GameSettings();
        return client;
    }

    /**
     * Every widget is cast to MenuButton, so any other kind of widget fails the test with a
     * ClassCastException; an id that is not found fails with an AssertionError.
     */
    private static MenuButton button(InputScreen screen, int id) {
        for (Object widget : screen.widgets) {
            if (((MenuButton) widget).buttonId == id) {
                return (MenuButton) widget;
            }
        }
        throw new AssertionError("no button " + id);
    }

    /**
     * Clicks one pixel in from the button's top-left, which lies inside the button for any button
     * more than one pixel wide and high.
     */
    private static void click(InputScreen screen, int id) {
        MenuButton button = button(screen, id);
        screen.mouseClicked(button.x + 1, button.y + 1, 0);
    }

    @Test
    void pauseMenuOpensTheOptionsAndGoesBackToTheGame() {
        GameContext client = client();
        PauseScreen pause = new PauseScreen();
        client.displayScreen(pause);
        assertFalse(button(pause, 7).visible);

        // Button 0 opens the options screen; after the pause screen is reopened, button 4 closes
        // it back to the game, leaving no current screen.
        click(pause, 0);
        assertTrue(client.currentScreen instanceof GameOptionsScreen);

        client.displayScreen(pause);
        click(pause, 4);
        assertNull(client.currentScreen);
    }

    @Test
    void directConnectHandsTheTypedAddressToItsParent() {
        GameContext client = client();
        Parent parent = new Parent();
        SaveData server = new SaveData("", "");
        TextInputScreen connect = new TextInputScreen(parent, server);
        client.displayScreen(connect);
        // With the address empty, button 0 starts hidden, and Enter sends nothing to the parent.
        assertFalse(button(connect, 0).visible);
        connect.keyTyped('\r', 28);
        assertTrue(parent.answers.isEmpty());

        // Characters typed with key code 0 fill the address field; the next Enter answers true
        // with id 0 and copies the text into the server's description.
        for (char c : "localhost".toCharArray()) {
            connect.keyTyped(c, 0);
        }
        connect.keyTyped('\r', 28);
        assertEquals(List.of("true 0"), parent.answers);
        assertEquals("localhost", server.description);

        // Once the parent is shown again, the options hold the typed address as serverName.
        client.displayScreen(parent);
        assertEquals("localhost", client.options.serverName);
        TextInputScreen again = new TextInputScreen(parent, server);
        client.displayScreen(again);
        // A second connect screen for the same server answers false with id 0 when button 1 is
        // clicked, appended after the earlier true.
        click(again, 1);
        assertEquals("false 0", parent.answers.get(1));
    }

    @Test
    void doneWritesTheBookDroppingTrailingEmptyPages() {
        GameContext client = client();
        ItemStack2 book = new ItemStack2(new StringListValidator());
        BookEditScreen screen = new BookEditScreen(null, book, true);
        client.displayScreen(screen);
        // Two next-page clicks add two pages that stay empty; done (button 0) then closes the
        // screen, and the single page list it writes holds one page, so the trailing empty pages
        // are dropped.
        click(screen, 1);
        click(screen, 1);
        click(screen, 0);

        assertNull(client.currentScreen);
        CompoundTag tag = book.getTagCompoundRef();
        assertEquals(1, tag.getKeys().size());
        // The key is read from the tag rather than named, and its value is taken to be the page
        // list.
        ListTag pages = (ListTag) tag.getTag(tag.getKeys().iterator().next());
        assertEquals(1, pages.size());
    }

    @Test
    void nextPageAddsPagesUpToFifty() {
        GameContext client = client();
        BookEditScreen screen = new BookEditScreen(null, new ItemStack2(new StringListValidator()), true);
        client.displayScreen(screen);
        // Sixty next-page clicks stop adding at fifty pages. From the last page, 48 previous-page
        // clicks reach page 2, where button 2 still responds, and one more click reaches the first
        // page, where it no longer does.
        for (int i = 0; i < 60; ++i) {
            click(screen, 1);
        }
        for (int i = 0; i < 48; ++i) {
            click(screen, 2);
        }
        assertTrue(button(screen, 2).hoverable, "on page 2 of 50");
        click(screen, 2);
        assertFalse(button(screen, 2).hoverable, "back on the first page");
    }

    @Test
    void aBookIsValidOnlyWithAPageListOfPagesUpTo256Characters() {
        // A null tag and a tag with no page list are both rejected; one 256-character page passes,
        // and adding a 257-character page makes the whole book invalid.
        assertFalse(StringListValidator.isValidStringList(null));
        CompoundTag tag = new CompoundTag();
        assertFalse(StringListValidator.isValidStringList(tag), "no page list");
        ListTag pages = new ListTag();
        pages.add(new StringTag2("a".repeat(256)));
        tag.setTag("", pages);
        assertTrue(StringListValidator.isValidStringList(tag));
        pages.add(new StringTag2("a".repeat(257)));
        assertFalse(StringListValidator.isValidStringList(tag), "a page over 256");
    }

    @Test
    void aBookTitleTakesAtMostSixteenCharactersAndAnEmptyOneCannotBeSigned() {
        GameContext client = client();
        BookEditScreen screen = new BookEditScreen(null, new ItemStack2(new StringListValidator()), true);
        client.displayScreen(screen);
        // Button 3 switches to title entry and stops responding. The 20 typed characters are cut
        // to 16, so 15 backspaces leave one character with button 5 visible, and the sixteenth
        // empties the title and hides the button.
        click(screen, 3);
        assertFalse(button(screen, 3).hoverable);
        for (char c : "twenty characters!!!".toCharArray()) {
            screen.keyTyped(c, 0);
        }
        for (int i = 0; i < 15; ++i) {
            screen.keyTyped('\0', 14);
        }
        assertTrue(button(screen, 5).visible, "one character is left");
        screen.keyTyped('\0', 14);
        assertFalse(button(screen, 5).visible, "nothing is left to sign with");
        // Enter with an empty title leaves the screen open; button 4 then returns to editing and
        // makes button 3 respond again.
        screen.keyTyped('\r', 28);
        assertTrue(client.currentScreen == screen, "an empty title is not signed");

        click(screen, 4);
        assertTrue(button(screen, 3).hoverable, "back to editing");
    }

    @Test
    void theCommandEditorKeepsKeyRepeatWhileOpenAndTurnsItOffWhenClosed() {
        GameContext client = client();
        EditScreen screen = new EditScreen(new SnapshotSender().getCommandLogic());
        client.displayScreen(screen);
        // Keyboard repeat is lwjgl's static state, shared with every other test, so it is checked
        // after updateScreen and again after displayScreen(null), which must switch it off.
        screen.updateScreen();
        assertTrue(Keyboard.areRepeatEventsEnabled());
        client.displayScreen(null);
        assertFalse(Keyboard.areRepeatEventsEnabled());
    }
}
