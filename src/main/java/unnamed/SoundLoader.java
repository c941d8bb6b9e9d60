/*
 * Loads sound clips through the shared SoundSystem instance, picking the loader from a format
 * name. Every public method first calls ensureInitialized, which runs setup only the first time.
 * Names are matched by exact, case-sensitive equals. An unknown name raises an IOException whose
 * message ends with that name.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads sound clips by format name.
 * 
 */
public final class SoundLoader {

	private static boolean initialized = false;

	private static final String defaultType = "";
	private static final String wavType = "WAV";
	private static final String oggType = "OGG";
	private static final String modType = "MOD";

	private static final String emptyKey = "";

	public static SoundClip loadSound(String type, InputStream stream)
			throws IOException {
		ensureInitialized();
		// type must not be null, since equals is called on it.
		if (type.equals(defaultType)) {
			return SoundSystem.getInstance().loadDefault(stream);
		}
		if (type.equals(wavType)) {
			return SoundSystem.getInstance().loadWav(stream);
		}
		if (type.equals(oggType)) {
			return SoundSystem.getInstance().loadOgg(stream);
		}
		throw new IOException(SeededGenerator.decode(emptyKey) + type);
	}

	public static SoundClip loadSoundFromUrl(String type, URL url)
			throws IOException {
		ensureInitialized();
		if (type.equals(oggType)) {
			return SoundSystem.getInstance().loadOggFromUrl(url);
		}
		if (type.equals(modType)) {
			// The MOD name and the default name both open the URL's stream here and pass it to the
			// MOD loader.
			return SoundSystem.getInstance().loadMod(url.openStream());
		}
		if (type.equals(defaultType)) {
			return SoundSystem.getInstance().loadMod(url.openStream());
		}
		throw new IOException(ParticleBase.decodeString(emptyKey) + type);
	}

	private static void ensureInitialized() {
		if (!initialized) {
			SoundSystem.getInstance().setup();
			initialized = true;
		}
	}

	public static void resetSound() {
		ensureInitialized();
		// Setup is ensured first, so a reset before any load still starts the sound system.
		SoundSystem.getInstance().setVolume(0);
	}

}
