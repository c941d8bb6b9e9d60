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
        screen.init(GameContext.getInstance(), 400, 300);

        for (char c : "Base".toCharArray()) {
            screen.keyTyped(c, 0);
        }
        screen.keyTyped('\r', 28);
        assertTrue(answers.isEmpty(), "no description yet");

        screen.keyTyped('\t', 15);
        for (char c : "walls".toCharArray()) {
            screen.keyTyped(c, 0);
        }
        screen.keyTyped('\r', 28);

        assertEquals(List.of(true), answers);
        assertEquals("Base", data.title);
        assertEquals("walls", data.description);
    }

    @Test
    void videoSettingsDoneGoesBackToTheParent() {
        GameContext client = GameContext.getInstance();
        client.soundHandler = new ConfigEntry(null, new GameSettings());
        client.gameSettings = client.options = new GameSettings();
        InputScreen parent = new InputScreen() { };
        VideoSettingsScreen screen = new VideoSettingsScreen(parent, client.gameSettings);
        client.displayScreen(screen);
        assertSame(screen, client.currentScreen);

        screen.mouseClicked(screen.width / 2 - 99, screen.height - 26, 0);

        assertSame(parent, client.currentScreen);
    }
}
