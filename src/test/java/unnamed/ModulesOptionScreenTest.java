/*
 * Drives the title-and-description screen with keys and clicks, as a parent screen would after
 * opening it. Enter answers true only when both fields are filled, and Tab moves to the
 * description, which stops at 128 characters. Cancel answers false and keeps nothing. A last test
 * checks that the video settings screen's Done button goes back to its parent.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The title-and-description screen, opened by a parent screen as the client opens it, answers with Enter. */
class ModulesOptionScreenTest {
    @Test
    void doneWaitsForBothFieldsThenAnswersTheParent() {
        List<Boolean> answers = new ArrayList<>();
        InputScreen parent = new InputScreen() {
            @Override
            public void transitionScreen(boolean result, int id) {
                answers.add(result);
            }
        };
        SaveData data = new SaveData("", "");
        SettingsScreen2 screen = new SettingsScreen2(parent, data);
        // init sets the screen size to 400 by 300, which fixes the button positions clicked below.
        screen.init(GameContext.getInstance(), 400, 300);

        for (char c : "Base".toCharArray()) {
            screen.keyTyped(c, 0);
        }
        // Key code 28 is Enter; with the description still empty, the parent gets no answer.
        screen.keyTyped('\r', 28);
        assertTrue(answers.isEmpty(), "no description yet");

        // Key code 15 is Tab, which moves typing to the description field.
        screen.keyTyped('\t', 15);
        for (char c : "walls".toCharArray()) {
            screen.keyTyped(c, 0);
        }
        screen.keyTyped('\r', 28);

        // A single true answer, with the data filled from both fields.
        assertEquals(List.of(true), answers);
        assertEquals("Base", data.title);
        assertEquals("walls", data.description);
    }

    @Test
    void cancelAnswersNoAndTheDescriptionStopsAt128() {
        List<Boolean> answers = new ArrayList<>();
        InputScreen parent = new InputScreen() {
            @Override
            public void transitionScreen(boolean result, int id) {
                answers.add(result);
            }
        };
        GameContext client = GameContext.getInstance();
        client.soundHandler = new ConfigEntry(null, new GameSettings());
        SaveData data = new SaveData("Base", "");
        SettingsScreen2 screen = new SettingsScreen2(parent, data);
        screen.init(client, 400, 300);

        screen.keyTyped('\t', 15);
        // 130 characters are typed, but the field keeps only 128.
        for (int i = 0; i < 130; i++) {
            screen.keyTyped('a', 0);
        }
        // y = 75 + 120 + 12 + 5 = 212, at the centre x of 200, is where this click finds the
        // cancel button.
        screen.mouseClicked(200, 300 / 4 + 120 + 12 + 5, 0);
        assertEquals(List.of(false), answers);
        // The data still has the empty description it started with.
        assertEquals("", data.description, "cancel keeps nothing");

        // The screen still answers after a cancel, and Enter now saves the 128 characters it kept.
        screen.keyTyped('\r', 28);
        assertEquals(List.of(false, true), answers);
        assertEquals(128, data.description.length());
    }

    @Test
    void videoSettingsDoneGoesBackToTheParent() {
        GameContext client = GameContext.getInstance();
        client.soundHandler = new ConfigEntry(null, new GameSettings());
        // Both fields point at one settings object, the one the screen is given.
        client.gameSettings = client.options = new GameSettings();
        InputScreen parent = new InputScreen() { };
        VideoSettingsScreen screen = new VideoSettingsScreen(parent, client.gameSettings);
        client.displayScreen(screen);
        assertSame(screen, client.currentScreen);

        // The Done button sits 99 left of centre and 26 up from the bottom.
        screen.mouseClicked(screen.width / 2 - 99, screen.height - 26, 0);

        assertSame(parent, client.currentScreen);
    }
}
