/*
 * Holds a step sound name, a break sound name, a volume and a pitch, all final. The three-argument
 * constructor uses its one name for both sounds. The three shared constants are built with the
 * same arguments, so they are distinct objects that hold equal values.
 */
package unnamed;

/** The sounds a block makes when stepped on and broken, with their volume and pitch. */
public class SoundType {

	private static final String EMPTY = "";
	public static final SoundType DEFAULT = new SoundType(EMPTY, 1.0F, 1.0F);
	public static final SoundType wood = new SoundType(EMPTY, 1.0F, 1.0F);
	public static final SoundType SPIDER = new SoundType(EMPTY, 1.0F, 1.0F);
	private final String stepSound;
	private final String breakSound;
	private final float volume;
	private final float pitch;

	public SoundType(String sound, float volume, float pitch) {
		this(sound, sound, volume, pitch);
	}

	public SoundType(String stepSound, String breakSound, float volume, float pitch) {
		this.stepSound = stepSound;
		this.breakSound = breakSound;
		this.volume = volume;
		this.pitch = pitch;
	}

	public String getSoundName() {
		// getSoundName is a second route to the step sound.
		return this.getStepSound();
	}

	public String getStepSound() {
		return stepSound;
	}

	public String getBreakSound() {
		return breakSound;
	}

	public float getVolume() {
		return volume;
	}

	public float getPitch() {
		return pitch;
	}
}
