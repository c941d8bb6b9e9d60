package unnamed;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads and plays a sound clip.
 */
public final class SoundClip {
	/**
	 * The loaded sound
	 */
	private Gauge gauge;

	SoundClip(Gauge gauge) {
		this.gauge = gauge;
	}

	/**
	 * Start the audio effect. This makes it loop. 
	 */
	public void loop() {
		loopAt(1.0F, 1.0F);
	}

	/**
	 * Play the effect at the provided pitch and volume. 
	 * This makes it loop.
	 * 
	 * @param pitch The pitch for the sound
	 * @param volume The volume for the sound
	 */
	public void loopAt(float pitch, float volume) {
		gauge.computeDelta(pitch, volume
				* AudioSystem.getInstance().getVolume(), true);
	}

	/**
	 * Play the effect at the provided pitch and volume at location x, y, z in 3D space
	 * 
	 * @param pitch The pitch for the sound
	 * @param volume The volume for the sound
	 * @param x The x position to play the sound at
	 * @param y The y position to play the sound at
	 * @param z The z position to play the sound at
	 */
	public void loopAt3D(float pitch, float volume, float x, float y, float z) {
		gauge.computeWeighted(pitch, volume
				* AudioSystem.getInstance().getVolume(), false, x, y, z);
	}

	/**
	 * Start the audio effect.
	 */
	public void play() {
		playFrom(1.0F, 1.0F);
	}

	/**
	 * Indicate whether we're playing the sound effect or not
	 * 
	 * @return True if we're still playing the sound effect
	 */
	public boolean isPlaying() {
		return gauge.isEnabled();
	}

	/**
	 * Play the effect at the given position.
	 * 
	 * @param x The x position to play the sound at
	 * @param y The y position to play the sound at
	 * @param z The z position to play the sound at
	 */
	public void playAt(float x, float y, float z) {
		loopAt3D(1.0F, 1.0F, x, y, z);
	}

	/**
	 * Stop the sound playing
	 */
	public void stop() {
		gauge.stop();
	}

	/**
	 * Create a new clip from ref.
	 * @param clipRef  A reference to the resource containing the data
	 * @throws GameException3 If the clip cannot be loaded
	 */
	public SoundClip(String clipRef) throws GameException3 {
		AudioSystem.getInstance().prepare();
		try {
			if (clipRef.toLowerCase().endsWith(
					(DecodeException2.decodeString("")))) {
				gauge = AudioSystem.getInstance().loadFormat1(clipRef);
			} else if (clipRef.toLowerCase().endsWith(
					(StringDecryptorAlt.decodeString("")))) {
				gauge = AudioSystem.getInstance().loadFormat2(clipRef);
			} else if (clipRef.toLowerCase().endsWith(
					(DecodeException2.decodeString("")))) {
				gauge = AudioSystem.getInstance().loadFormat3(clipRef);
			} else if (clipRef.toLowerCase().endsWith(
					(StringDecryptorAlt.decodeString(""))) || clipRef.toLowerCase().endsWith(
							(DecodeException2.decodeString(""))) ) {
				gauge = AudioSystem.getInstance().loadFormat4(clipRef);
			} else {
				throw new GameException3((StringDecryptorAlt.decodeString("")));
			}
		} catch (Exception e) {
			Log.errorThrowable(e);
			throw new GameException3((DecodeException2.decodeString("")) + clipRef);
		}
	}
	
	/**
	 * Create a new clip from a URL.
	 * @param url  The location of the resource containing the data
	 * @throws GameException3 If the clip cannot be loaded
	 */
	public SoundClip(URL url) throws GameException3 {
		AudioSystem.getInstance().prepare();
		String clipRef = url.getFile();
		try {
			if (clipRef.toLowerCase().endsWith(
					(StringDecryptorAlt.decodeString("")))) {
				gauge = AudioSystem.getInstance().loadFormat1(url.openStream());
			} else if (clipRef.toLowerCase().endsWith(
					(DecodeException2.decodeString("")))) {
				gauge = AudioSystem.getInstance().loadFormat2(url.openStream());
			} else if (clipRef.toLowerCase().endsWith(
					(StringDecryptorAlt.decodeString("")))) {
				gauge = AudioSystem.getInstance().loadFormat3(url.openStream());
			} else if (clipRef.toLowerCase().endsWith(
					(DecodeException2.decodeString(""))) || clipRef.toLowerCase().endsWith(
					(StringDecryptorAlt.decodeString(""))) ) {
				gauge = AudioSystem.getInstance().loadFormat4(url.openStream());
			} else {
				throw new GameException3((DecodeException2.decodeString("")));
			}
		} catch (Exception e) {
			Log.errorThrowable(e);
			throw new GameException3(
					(StringDecryptorAlt.decodeString("")) + clipRef);
		}
	}
	
	/**
	 * Create a new clip from a stream.
	 * @param in The stream containing the data
	 * @param clipRef A reference for the resource containing the data
	 * @throws GameException3 If the clip cannot be loaded
	 */
	public SoundClip(InputStream in, String clipRef)
			throws GameException3 {
		AudioSystem.getInstance().prepare();
		try {
			if (clipRef.toLowerCase().endsWith(
					(DecodeException2.decodeString("")))) {
				gauge = AudioSystem.getInstance().loadFormat1(in);
			} else if (clipRef.toLowerCase().endsWith(
					(StringDecryptorAlt.decodeString("")))) {
				gauge = AudioSystem.getInstance().loadFormat2(in);
			} else if (clipRef.toLowerCase().endsWith(
					(DecodeException2.decodeString(""))) ) {
				gauge = AudioSystem.getInstance().loadFormat3(in);
			} else if (clipRef.toLowerCase().endsWith(
					(StringDecryptorAlt.decodeString(""))) ||clipRef.toLowerCase().endsWith(
							(DecodeException2.decodeString(""))) ) {
				gauge = AudioSystem.getInstance().loadFormat4(in);
			} else {
				throw new GameException3((StringDecryptorAlt.decodeString("")));
			}
		} catch (Exception e) {
			Log.errorThrowable(e);
			throw new GameException3((DecodeException2.decodeString("")) + clipRef);
		}
	}

	/**
	 * Play the effect at the provided pitch and volume.
	 * 
	 * @param pitch
	 *            The pitch for the sound
	 * @param volume
	 *            The volume for the sound
	 */
	public void playFrom(float pitch, float volume) {
		gauge.computeDelta(pitch, volume
				* AudioSystem.getInstance().getVolume(), false);
	}

	/**
	 * Decodes an obfuscated string, XOR-ing characters from the end
	 * with two alternating keys.
	 * 
	 * @param string The encoded string
	 * @return The decoded string
	 */
	public static String decryptString(String string) {
		int deg = (1 << 3) ^ 2;
		int length = string.length();
		char[] bytes = new char[length];
		int cntr = ((2 ^ 5) << 4) ^ 1;
		int i = length - 1;
		int keyChar = ((2 ^ 5) << 4) ^ 1;

		while (i >= 0) {
			bytes[i] = (char) (string.charAt(i) ^ keyChar);
			i--;
			if (i < 0) {
				break;
			}
			bytes[i] = (char) (string.charAt(i) ^ cntr);
			i--;
		}
		return new String(bytes);
	}

}
