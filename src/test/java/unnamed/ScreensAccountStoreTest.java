/*
 * Exercises EntryStore, the static account list and its file, directly and through the two screens
 * that edit it. Each test points EntryStore.file at a fresh temporary file and clears the list
 * first, because the list is static and outlives a test. The screens run on the shared GameContext
 * with a sound handler set, and clicks land one pixel inside a button's corner.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The alternate-account list that AccountScreen and ServerEditScreen keep: saved, read back, passwords masked.
class ScreensAccountStoreTest {

    @Test
    void accountsSurviveASaveAndPasswordsShowMasked(@TempDir Path dir) {
        EntryStore.file = dir.resolve("accounts.txt").toFile();
        EntryStore.entries.clear();
        EntryStore.entries.add(new TextComponent("alex", "secret"));
        EntryStore.entries.add(new TextComponent("sam"));
        // Saving and then loading replaces the in-memory list with what the file holds, so the
        // equality below checks the round trip, including an entry with no password.
        EntryStore.saveToFile();

        EntryStore.loadFromFile();
        assertEquals(List.of(new TextComponent("alex", "secret"), new TextComponent("sam")), EntryStore.entries);
        // An account saved without a password reads back without one.
        assertFalse(((TextComponent) EntryStore.entries.get(1)).hasExtra());
        // Passwords show as one asterisk per character: six letters give six.
        assertEquals("******", EntryStore.normalize("secret"));
    }

    @Test
    void theAddScreenSavesANamedAccountOnceAndNothingForABlankName(@TempDir Path dir) {
        EntryStore.file = dir.resolve("accounts.txt").toFile();
        EntryStore.entries.clear();
        GameContext client = GameContext.getInstance();
        client.soundHandler = new ConfigEntry(null, new GameSettings());
        InputScreen parent = new InputScreen();
        // Each pair is a name and a password typed into a fresh add screen: a blank name saves
        // nothing, a name with spaces around it is stored trimmed, the same name a second time is
        // not added again, and the last pair keeps its password.
        for (String[] typed : new String[][] {{"  ", "pw"}, {" alex ", ""}, {"alex", ""}, {"sam", "pw"}}) {
            ServerEditScreen add = new ServerEditScreen(parent);
            client.displayScreen(add);
            add.nameField.setText(typed[0]);
            add.addressField.writeText(typed[1]);
            // Every click on button 0, whether it saves or not, returns to the parent screen.
            MenuButton button = (MenuButton) add.buttons.get(0);
            add.mouseClicked(button.x + 1, button.y + 1, 0);
            assertSame(parent, client.currentScreen);
        }
        assertEquals(List.of(new TextComponent("alex"), new TextComponent("sam", "pw")), EntryStore.entries);
        // The file holds the same two accounts, so each save reached it.
        EntryStore.loadFromFile();
        assertEquals(2, EntryStore.entries.size());
    }

    @Test
    void anAccountWithoutPasswordLogsInOfflineAndIsDeletedOnlyAfterAYes(@TempDir Path dir) {
        EntryStore.file = dir.resolve("accounts.txt").toFile();
        EntryStore.entries.clear();
        EntryStore.entries.add(new TextComponent("alex"));
        EntryStore.entries.add(new TextComponent("sam", "pw"));
        GameContext client = GameContext.getInstance();
        client.soundHandler = new ConfigEntry(null, new GameSettings());
        AccountScreen accounts = new AccountScreen(new InputScreen());
        client.displayScreen(accounts);
        Session before = client.session;
        // Button 2 logs in with the first account; without a password the session carries just the
        // name, and the earlier session is put back afterwards.
        click(accounts, 2);
        assertEquals("alex", client.session.getUsername());
        client.session = before;

        // Button 3 asks before deleting: the first pass clicks no, 10 px right of centre, and
        // keeps the list; the second clicks yes, 150 px left of centre, and removes the first
        // account.
        for (boolean yes : new boolean[] {false, true}) {
            click(accounts, 3);
            DialogButton confirm = (DialogButton) client.currentScreen;
            confirm.mouseClicked(confirm.width / 2 - (yes ? 150 : -10), confirm.height / 6 + 100, 0);
            assertSame(accounts, client.currentScreen);
        }
        // Only the account with a password remains, both in memory and after the file is read
        // again.
        assertEquals(List.of(new TextComponent("sam", "pw")), EntryStore.entries);
        EntryStore.loadFromFile();
        assertEquals(List.of(new TextComponent("sam", "pw")), EntryStore.entries);
    }

    /**
     * Clicks every widget whose id matches; every widget is cast to MenuButton.
     */
    private static void click(InputScreen screen, int id) {
        for (Object widget : screen.widgets) {
            MenuButton button = (MenuButton) widget;
            if (button.buttonId == id) {
                screen.mouseClicked(button.x + 1, button.y + 1, 0);
            }
        }
    }
}
