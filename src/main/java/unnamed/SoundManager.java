/*
 * Plays game sounds through a ManagedSoundSystem and keeps per-source bookkeeping in step with it.
 * playSource resolves a sound record, computes clamped volume and pitch, opens a source under a
 * fresh UUID key and records it in sounds, sourceToSound, sourceExpiry, categorySources and, for
 * Toggleable sources, streamingSounds. updateSources, called once per tick, advances tick,
 * refreshes moving sounds, drops finished sources from the tracking maps and replays sources
 * queued in delayedRemovals. InitTask creates the sound system on a background thread, and several
 * public methods check active and do nothing until that thread has set it.
 */
package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

import paulscode.sound.SoundSystemConfig;
import paulscode.sound.SoundSystemException;
import paulscode.sound.codecs.CodecJOrbis;
import paulscode.sound.libraries.LibraryLWJGLOpenAL;

public final class SoundManager {
    private static final String EMPTY = "";
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Marker LOG_MARKER = MarkerManager.getMarker((ReportLabelB.decode("")));
    /**
     * Maps each UUID key to the source playing under it; as a BiMap it holds a source under one
     * key only, and putting that source under a second key while the first is present throws
     * IllegalArgumentException.
     */
    private final Map sounds = HashBiMap.create();
    /**
     * Live inverse view of sounds, from source to key, so removals from sounds show here with no
     * extra step.
     */
    private final Map sourceKeys;
    private Map sourceToSound;
    /**
     * Key to the tick before which updateSources will not drop that source, even when the sound
     * system reports it stopped.
     */
    private final Map sourceExpiry;
    /**
     * Category to the keys of sources in that category; MASTER is never added, since its level
     * goes through the master volume.
     */
    private final Multimap categorySources;
    /**
     * Toggleable sources whose volume, pitch and position updateSources refreshes every tick while
     * they play.
     */
    private final List streamingSounds;
    /**
     * Source to the tick at which updateSources plays it again; filled by repeat delays and by
     * scheduleRemoval.
     */
    private final Map delayedRemovals;
    private final GameSettings options;
    private ManagedSoundSystem soundSystem;
    private boolean active;
    private int tick;
    private final ConfigEntry volumeSettings;

    private synchronized void startSoundSystem() {
        if (!active) {
            // active stays false until InitTask runs on the new thread, so play requests made
            // right after starting are ignored. If starting the thread throws, the master level is
            // saved as zero.
            try {
                (new Thread(new InitTask(this), ReportLabelB.decode(""))).start();
            } catch (RuntimeException e) {
                LOGGER.error(LOG_MARKER, StringDecoder.decode(""), e);
                this.options.setSoundLevel(DefaultValue.MASTER, 0.0F);
                this.options.saveOptions();
            }
        }
    }

    public SoundManager(ConfigEntry volumeSettings, GameSettings options) {
        this.sourceKeys = ((BiMap) this.sounds).inverse();
        this.sourceToSound = Maps.newHashMap();
        this.categorySources = HashMultimap.create();
        this.streamingSounds = Lists.newArrayList();
        this.tick = 0;
        this.delayedRemovals = Maps.newHashMap();
        this.sourceExpiry = Maps.newHashMap();
        this.volumeSettings = volumeSettings;
        this.options = options;

        // Registers the OpenAL library and the JOrbis codec before any sound system is built; a
        // failure is only logged, so construction still succeeds.
        try {
            SoundSystemConfig.addLibrary(LibraryLWJGLOpenAL.class);
            SoundSystemConfig.setCodec(ReportLabelB.decode(""), CodecJOrbis.class);
        } catch (SoundSystemException soundsystemexception) {
            LOGGER.error(LOG_MARKER, StringDecoder.decode(""), soundsystemexception);
        }

    }

    /**
     * Non-master categories scale by their own option level; MASTER and null give 1 because the
     * master level is applied once, through the sound system's master volume.
     */
    private float getCategoryVolume(DefaultValue category) {
        return category != null && category != DefaultValue.MASTER ? this.options.getSoundLevel(category) : 1.0F;
    }

    public void updateListener(PlayerEntity entityplayer, float partialTicks) {
        if (!active) {
            return;
        }

        if (entityplayer == null) {
            return;
        }

        // Interpolates between the previous and current tick: with prevPosX 10, posX 20 and
        // partialTicks 0.5, the listener sits at 15.
        float pitch = entityplayer.prevRotationPitch + (entityplayer.rotationPitch - entityplayer.prevRotationPitch) * partialTicks;
        float yaw = entityplayer.prevRotationYaw + (entityplayer.rotationYaw - entityplayer.prevRotationYaw) * partialTicks;
        double posX = entityplayer.prevPosX + (entityplayer.posX - entityplayer.prevPosX) * partialTicks;
        double posY = entityplayer.prevPosY + (entityplayer.posY - entityplayer.prevPosY) * partialTicks;
        double posZ = entityplayer.prevPosZ + (entityplayer.posZ - entityplayer.prevPosZ) * partialTicks;
        // Degrees become radians. With yaw 0 and pitch 0 this gives a look vector of about (0, 0,
        // 1) and an up vector of about (0, 1, 0), since the 90 degree offsets turn cos into 0 and
        // sin into 1.
        float yawCos = FastMath.cos((yaw + 90.0f) * 0.017453292f);
        float yawSin = FastMath.sin((yaw + 90.0f) * 0.017453292f);
        float pitchCos = FastMath.cos(-pitch * 0.017453292f);
        float pitchSin = FastMath.sin(-pitch * 0.017453292f);
        float upCos = FastMath.cos((-pitch + 90.0f) * 0.017453292f);
        float upSin = FastMath.sin((-pitch + 90.0f) * 0.017453292f);
        float lookX = yawCos * pitchCos;
        float lookZ = yawSin * pitchCos;
        float upX = yawCos * upCos;
        float upZ = yawSin * upCos;
        soundSystem.setListenerPosition((float) posX, (float) posY, (float) posZ);
        soundSystem.setListenerOrientation(lookX, pitchSin, lookZ, upX, upSin, upZ);
    }

    /**
     * The new thread sets active later, so right after this call the manager can still be inactive
     * and ignore play requests.
     */
    public void restart() {
        shutdown();
        startSoundSystem();
    }

    public void reload() {
        restart();
    }

    public void clear() {
        stopAllSources();
    }

    public void playAll() {
        resumeAll();
    }

    public void shutdown() {
        if (active) {
            // Runs while active is still true, because stopAllSources does nothing once it is
            // false.
            stopAllSources();
            soundSystem.cleanup();
            active = false;
        }

    }

    public void stopAllSources() {
        if (active) {
            // Every tracked key is stopped, then all maps are emptied, so replays queued in
            // delayedRemovals are dropped as well.
            Iterator iterator = sounds.keySet().iterator();

            while (iterator.hasNext()) {
                String source = (String) iterator.next();
                soundSystem.stop(source);
            }

            sounds.clear();
            delayedRemovals.clear();
            streamingSounds.clear();
            categorySources.clear();
            sourceToSound.clear();
            sourceExpiry.clear();
        }
    }

    /**
     * Multiplies source, sound and category levels and clamps to 0..1, e.g. 0.8 × 0.5 × 0.5 gives
     * 0.2; the master level is not part of it.
     */
    private float computeVolume(AbstractEntityState source, Placement sound, DefaultValue category) {
        return (float) FastMath.clampDouble(source.getVolume() * sound.getVolume()
                * getCategoryVolume(category), 0.0, 1.0);
    }

    /**
     * Clamped to 0.5..2.0, so a source pitch of 1.5 on a sound scaled 2.0 plays at 2.0, not 3.0.
     */
    private float computePitch(AbstractEntityState source, Placement sound) {
        return (float) FastMath.clampDouble(source.getPitch() * sound.getScale(), 0.5, 2.0);
    }

    public void playSound(AbstractEntityState source) {
        playSource(source);
    }

    public void stopSound(AbstractEntityState source) {
        stopSource(source);
    }

    public void playSource(AbstractEntityState source) {
        if (active) {
            // With master volume at zero or below nothing is created, so no key or bookkeeping
            // exists for the source.
            if (soundSystem.getMasterVolume() <= 0.0f) {
                LOGGER.debug(LOG_MARKER, StringDecoder.decode(""), source.getSoundLocation());
            } else {
                WeightedRandomPool record = volumeSettings.getSound(source.getSoundLocation());

                if (record == null) {
                    LOGGER.warn(LOG_MARKER, ReportLabelB.decode(""), source.getSoundLocation());
                } else {
                    final Placement sound = record.getData();

                    // The shared ConfigEntry.EMPTY placement marks a record with no playable
                    // sound; it is compared by identity.
                    if (sound == ConfigEntry.EMPTY) {
                        LOGGER.warn(LOG_MARKER, StringDecoder.decode(""), record.getLocation());
                    } else {
                        float sourceVolume = source.getVolume();
                        // Base range is 16; a source volume above 1 extends it, e.g. 2.0 gives 32,
                        // while the playback volume is still clamped to 1.
                        float maxAudibleDistance = 16.0f;

                        if (sourceVolume > 1.0F) {
                            maxAudibleDistance *= sourceVolume;
                        }

                        DefaultValue category = record.getDefault();
                        float volume = computeVolume(source, sound, category);
                        float pitch = computePitch(source, sound);

                        ResourceLocation sound1 = sound.getKind();

                        if (volume == 0.0f) {
                            LOGGER.debug(LOG_MARKER, ReportLabelB.decode(""), sound1);
                        } else {
                            // Only an immediate repeat loops inside the sound system; a positive
                            // repeat delay is handled by updateSources replaying the source under
                            // a new key.
                            boolean repeat = source.canRepeat() && source.getRepeatDelay() == 0;
                            String key = UUID.randomUUID().toString();

                            if (sound.isStreaming()) {
                                soundSystem.newStreamingSource(false, key, createSoundUrl(sound1), sound1.toString(), repeat,
                                        source.getXPosF(), source.getYPosF(), source.getZPosF(),
                                        source.getAttenuationType().getTypeInt(), maxAudibleDistance);
                            } else {
                                soundSystem.newSource(false, key, createSoundUrl(sound1), sound1.toString(), repeat,
                                        source.getXPosF(), source.getYPosF(), source.getZPosF(),
                                        source.getAttenuationType().getTypeInt(), maxAudibleDistance);
                            }

                            LOGGER.debug(LOG_MARKER, StringDecoder.decode(""), sound.getKind(), record.getLocation(), key);
                            soundSystem.setPitch(key, pitch);
                            soundSystem.setVolume(key, volume);
                            soundSystem.play(key);

                            sourceExpiry.put(key, tick + 20);
                            sounds.put(key, source);
                            sourceToSound.put(source, sound);

                            if (category != DefaultValue.MASTER) {
                                categorySources.put(category, key);
                            }

                            if (source instanceof Toggleable) {
                                streamingSounds.add((Toggleable) source);
                            }

                        }
                    }
                }
            }
        }
    }

    public void updateSources() {
        ++tick;

        Iterator stopIterator = streamingSounds.iterator();
        Iterator stopIterator1 = stopIterator;
        // First pass: each moving sound updates itself; a finished one is only stopped here and is
        // dropped from the maps by the next loop once its expiry has passed.
        while (stopIterator.hasNext()) {
            MovingSound currentSource = (MovingSound) stopIterator1.next();
            currentSource.update();

            if (currentSource.isDonePlaying()) {
                stopSource(currentSource);
            } else {
                String key = (String) sourceKeys.get(currentSource);
                // The category is looked up again from the current record, so option changes reach
                // moving sounds every tick.
                soundSystem.setVolume(key, computeVolume(currentSource, (Placement) sourceToSound.get(currentSource), volumeSettings.getSound(currentSource.getSoundLocation()).getDefault()));
                soundSystem.setPitch(key, computePitch(currentSource, (Placement) sourceToSound.get(currentSource)));
                soundSystem.setPosition(key, currentSource.getXPosF(), currentSource.getYPosF(), currentSource.getZPosF());
            }
        }

        Iterator stopIterator2;
        for (stopIterator2 = stopIterator = sounds.entrySet().iterator(); stopIterator2.hasNext(); stopIterator2 = stopIterator) {
            Map.Entry entry;
            String key = (String) (entry = (Map.Entry) stopIterator.next()).getKey();
            AbstractEntityState source = (AbstractEntityState) entry.getValue();
            int sourceExpiryTime;
            // A source is dropped only when the sound system no longer reports it playing or
            // paused and its 20-tick grace has passed.
            if (!soundSystem.playing(key) && (sourceExpiryTime = (Integer) sourceExpiry.get(key)) <= tick) {
                int delay = source.getRepeatDelay();
                // A repeating source with a positive delay is queued before its entry is removed,
                // e.g. delay 40 at tick 100 replays at tick 140.
                if (source.canRepeat() && delay > 0) {
                    delayedRemovals.put(source, tick + delay);
                }

                stopIterator.remove();
                LOGGER.debug(LOG_MARKER, ReportLabelB.decode(""), key);
                soundSystem.removeSource(key);
                sourceExpiry.remove(key);
                sourceToSound.remove(source);

                try {
                    categorySources.remove(volumeSettings.getSound(source.getSoundLocation()).getDefault(), key);
                } catch (RuntimeException runtimeexception) {
                    // the sound may no longer be registered
                }

                if (source instanceof Toggleable) {
                    streamingSounds.remove(source);
                }
            }
        }

        Iterator delayedIterator;
        // Third pass: due sources are refreshed if Toggleable and played again; playSource does
        // not touch delayedRemovals, so this iteration is undisturbed.
        for (delayedIterator = stopIterator2 = delayedRemovals.entrySet().iterator(); delayedIterator.hasNext(); delayedIterator = stopIterator2) {
            Map.Entry delayedEntry = (Map.Entry) stopIterator2.next();

            if (tick >= (Integer) delayedEntry.getValue()) {
                AbstractEntityState delayedSource;
                if ((delayedSource = (AbstractEntityState) delayedEntry.getKey()) instanceof Toggleable) {
                    ((Toggleable) delayedSource).update();
                }

                playSource(delayedSource);
                stopIterator2.remove();
            }
        }

    }

    public void stopSource(AbstractEntityState source) {
        if (active) {
            String key;
            // Only stops playback; the entry stays tracked until updateSources finds it stopped
            // and past its expiry. An untracked source is ignored.
            if ((key = (String) sourceKeys.get(source)) != null) {
                soundSystem.stop(key);
            }
        }
    }

    public void scheduleRemoval(AbstractEntityState source, int time) {
        // Overwrites any pending time for the same source; with tick 100 and time 40 the source is
        // replayed by the updateSources call that reaches tick 140.
        delayedRemovals.put(source, tick + time);
    }

    public void pauseAll() {
        // Paused keys stay tracked, and ManagedSoundSystem.playing counts paused as playing, so
        // updateSources does not drop them while paused.
        Iterator iterator = sounds.keySet().iterator();
        while (iterator.hasNext()) {
            String s = (String) iterator.next();
            LOGGER.debug(LOG_MARKER, StringDecoder.decode(""), s);
            soundSystem.pause(s);
        }

    }

    public void resumeAll() {
        Iterator iterator = sounds.keySet().iterator();
        while (iterator.hasNext()) {
            String s = (String) iterator.next();
            LOGGER.debug(LOG_MARKER, ReportLabelB.decode(""), s);
            soundSystem.play(s);
        }
    }

    public boolean isPlaying(AbstractEntityState source) {
        if (!active) {
            return false;
        } else {
            String s;
            // True if the sound system reports the key playing or paused, or if its expiry tick is
            // still ahead: a source started at tick 100 counts as playing through tick 119
            // whatever the sound system reports.
            return (s = (String) sourceKeys.get(source)) == null ? false : (!soundSystem.playing(s) && (!sourceExpiry.containsKey(s) || (Integer) sourceExpiry.get(s) <= tick) ? false : true);
        }
    }

    /**
     * These static accessors let InitTask install the sound system and set active from its own
     * thread.
     */
    public static void setSoundSystem(SoundManager manager, ManagedSoundSystem soundSystem) {
        manager.soundSystem = soundSystem;
    }

    public static ManagedSoundSystem getSoundSystem(SoundManager manager) {
        return manager.soundSystem;
    }

    public static void setActive(SoundManager manager, boolean active) {
        manager.active = active;
    }

    public static GameSettings getOptions(SoundManager manager) {
        return manager.options;
    }

    public static Marker getLogMarker() {
        return LOG_MARKER;
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    private static URL createSoundUrl(ResourceLocation location) {
        // Formats the sound's namespace and path into a URL string bound to a custom handler, so
        // no protocol handler registered with Java is used to open it.
        String s = String.format(StringDecoder.decode(""), ReportLabelB.decode(""), location.getNamespace(), location.getPath());
        // serves the sound data straight from the game's resources
        URLStreamHandler urlstreamhandler = (new URLStreamHandler() {
            private static final String EMPTY = "";

            @Override
            public URLConnection openConnection(final URL url) {
                return new URLConnection(url) {
                    private static final String EMPTY = "";

                    @Override
                    public void connect() {
                    }

                    @Override
                    public InputStream getInputStream() throws IOException {
                        // Looked up through the current game instance each time a stream is
                        // opened, not when the URL is built.
                        return GameContext.getInstance().getResourceManager().getResource(location).getInputStream();
                    }
                };
            }
        });

        try {
            // A null context makes the string parse on its own, with the handler given here used
            // instead of a registered one.
            return new URL((URL) null, s, urlstreamhandler);
        } catch (MalformedURLException e) {
            throw new Error(StringDecoder.decode(""));
        }
    }

    public void setCategoryVolume(DefaultValue category, float volume) {
        if (active) {
            // MASTER only changes the sound system's master volume; no per-source level includes
            // it.
            if (category == DefaultValue.MASTER) {
                soundSystem.setMasterVolume(volume);
                return;
            }

            // For other categories the level is read back from options through computeVolume; the
            // volume argument is not used here.
            Iterator iterator = categorySources.get(category).iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                AbstractEntityState source = (AbstractEntityState) sounds.get(key);
                float sourceVolume = computeVolume(source, (Placement) sourceToSound.get(source), category);

                // A source whose level falls to zero is stopped rather than kept playing silently,
                // and updateSources later drops it.
                if (sourceVolume <= 0.0f) {
                    stopSource(source);
                } else {
                    soundSystem.setVolume(key, sourceVolume);
                }
            }
        }
    }
}
