/*
 * Builds a SoundManager over GameSettings and a ConfigEntry of sound events, and waits until its
 * sound system is up. It then registers two events, checks each case where playSource starts
 * nothing, and checks how pickRandom chooses an event by category.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The game's sound handler (SoundManager over the sound events ConfigEntry holds). A sound that is played is opened
 * under a URL built from a hidden format, so only the refusals before that, and the choice of an event, can run.
 */
class DataSoundHandlerTest {
    @Test
    void anUnknownOrEmptyEventASilentSoundOrAMutedMasterPlaysNothing() throws Exception {
        GameSettings options = new GameSettings();
        options.setSoundLevel(DefaultValue.MASTER, 0.5F);
        ConfigEntry events = new ConfigEntry(null, options);
        SoundManager sounds = new SoundManager(events, options);
        sounds.reload();
        // The sound system appears some time after reload. The loop polls up to 200 times, 10 ms
        // apart, until the system exists and reports the master volume of 0.5 set above.
        for (int i = 0; i < 200 && (SoundManager.getSoundSystem(sounds) == null
                || SoundManager.getSoundSystem(sounds).getMasterVolume() != 0.5F); i++) {
            Thread.sleep(10);
        }
        ResourceLocation click = new ResourceLocation("test", "click");
        WeightedRandomPool pool = new WeightedRandomPool(click, 1.0, 1.0, DefaultValue.MASTER);
        pool.addEntry(new WeightedPair(new Placement(click, 1.0, 1.0, false), 1));
        ConfigEntry.getCache(events).register(pool);
        ResourceLocation silent = new ResourceLocation("test", "silent");
        // silent has no entries and no category, so asking for it yields no sound.
        ConfigEntry.getCache(events).register(new WeightedRandomPool(silent, 1.0, 1.0, null));

        ParticleEffect unknown = ParticleEffect.create(new ResourceLocation("test", "nothing"));
        ParticleEffect empty = ParticleEffect.create(silent);
        // Built directly with volume 0, which playSource refuses.
        ParticleEffect quiet = new ParticleEffect(click, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F);
        for (ParticleEffect notPlayed : new ParticleEffect[] {unknown, empty, quiet}) {
            sounds.playSource(notPlayed);
            assertFalse(sounds.isPlaying(notPlayed), "an unknown event, an event with no sound, a sound at volume 0");
        }
        // Setting master to 0 keeps even a known, audible event from starting.
        sounds.setCategoryVolume(DefaultValue.MASTER, 0.0F);
        ParticleEffect muted = ParticleEffect.create(click);
        sounds.playSource(muted);
        assertFalse(sounds.isPlaying(muted), "nothing starts while the master volume is 0");

        for (int i = 0; i < 10; i++) {
            // click is the only event in MASTER, so every pick returns its pool; silent, with a
            // null category, is never chosen.
            assertSame(pool, events.pickRandom(DefaultValue.MASTER), "only an event of the asked category");
        }
        // Without a category, pickRandom returns null here.
        assertNull(events.pickRandom());
    }
}
