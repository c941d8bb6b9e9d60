/*
 * Reloads a SoundManager whose options set the master volume to 0.5, then polls until its sound
 * system exists and has that volume.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

/** Sound start-up: a reload starts the sound system on its own thread (InitTask) at the options' master volume. */
class EntitiesSoundStartTest {
    @Test
    void reloadStartsTheSoundSystemAtTheMasterVolume() throws Exception {
        GameSettings options = new GameSettings();
        options.setSoundLevel(DefaultValue.MASTER, 0.5F);
        SoundManager sounds = new SoundManager(new ConfigEntry(null, options), options);

        sounds.reload();
        // The system starts on another thread, so the loop waits up to 200 times 10 ms, about two
        // seconds, before the assertions run.
        for (int i = 0; i < 200 && (SoundManager.getSoundSystem(sounds) == null
                || SoundManager.getSoundSystem(sounds).getMasterVolume() != 0.5F); i++) {
            Thread.sleep(10);
        }
        assertNotNull(SoundManager.getSoundSystem(sounds));
        assertEquals(0.5F, SoundManager.getSoundSystem(sounds).getMasterVolume());
    }
}
