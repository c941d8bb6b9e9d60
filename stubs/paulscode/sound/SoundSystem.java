// Stand-in for the sound library's sound system: keeps the listener, the master volume and the
// named sources with their state, and sends nothing to a sound device.
package paulscode.sound;

import java.net.URL;

public class SoundSystem {
    protected Library soundLibrary = new Library();
    private float masterVolume = 1.0F;

    /**
     * The source is stored at once and nothing is read from url; priority, identifier, attmodel
     * and distOrRoll are ignored. Paulscode's SoundSystem instead queues the command for its own
     * thread.
     */
    public void newSource(boolean priority, String sourcename, URL url, String identifier, boolean toLoop,
            float x, float y, float z, int attmodel, float distOrRoll) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            soundLibrary.getSources().put(sourcename, new Source(url, toLoop, x, y, z));
        }
    }

    /**
     * Streaming and plain sources are the same here; paulscode streams this one from the url in
     * pieces.
     */
    public void newStreamingSource(boolean priority, String sourcename, URL url, String identifier, boolean toLoop,
            float x, float y, float z, int attmodel, float distOrRoll) {
        newSource(priority, sourcename, url, identifier, toLoop, x, y, z, attmodel, distOrRoll);
    }

    private Source source(String sourcename) {
        return soundLibrary == null ? null : soundLibrary.getSources().get(sourcename);
    }

    public void play(String sourcename) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            Source source = source(sourcename);
            if (source != null) {
                source.play();
            }
        }
    }

    public void pause(String sourcename) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            Source source = source(sourcename);
            if (source != null) {
                source.pause();
            }
        }
    }

    public void stop(String sourcename) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            Source source = source(sourcename);
            if (source != null) {
                source.stop();
            }
        }
    }

    public void removeSource(String sourcename) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            if (soundLibrary != null) {
                soundLibrary.getSources().remove(sourcename);
            }
        }
    }

    public void setVolume(String sourcename, float volume) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            Source source = source(sourcename);
            if (source != null) {
                source.volume = Math.max(0.0F, Math.min(1.0F, volume));
            }
        }
    }

    public void setPitch(String sourcename, float pitch) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            Source source = source(sourcename);
            if (source != null) {
                source.pitch = pitch;
            }
        }
    }

    public void setPosition(String sourcename, float x, float y, float z) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            Source source = source(sourcename);
            if (source != null) {
                source.x = x;
                source.y = y;
                source.z = z;
            }
        }
    }

    public float getMasterVolume() {
        return masterVolume;
    }

    public void setMasterVolume(float volume) {
        masterVolume = Math.max(0.0F, Math.min(1.0F, volume));
    }

    // no device: the listener's place and facing steer nothing
    public void setListenerPosition(float x, float y, float z) {
    }

    public void setListenerOrientation(float lookX, float lookY, float lookZ, float upX, float upY, float upZ) {
    }

    public void cleanup() {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            if (soundLibrary != null) {
                soundLibrary.getSources().clear();
            }
            soundLibrary = null;
        }
    }
}
