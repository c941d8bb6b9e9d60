/*
 * A GameBase screen for trying out sounds and music: init loads the clips and two Music objects,
 * render draws fixed text and the volume, and onKey turns key codes and characters into playback
 * actions. After init, musicToggle points at one of the two Music objects and one key swaps it.
 */
package unnamed;

public final class SettingsMenu extends GameBase {
	private SoundClip panSlider;
	private SoundClip clickSound;
	private Music defaultToggle;
	private Music altToggle;
	private SoundClip backButton;
	private Music musicToggle;
	private SoundClip soundToggle;

	/**
	 * Volume in tenths, kept within 0..10 by updateVolume; the start value 1 shows as 0.1.
	 */
	private int volume = 1;

	public static void main(String[] args) {
		try {
			GameWindow window = new GameWindow(new SettingsMenu());
			window.setDisplayMode(800, 600, false);
			window.run();
		} catch (EngineException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void render(Canvas2 canvas, Graphics2 menu) {
		menu.setColor(Color2.WHITE);
		menu.drawString(StringCodec.decode(""), 100.0F, 60.0F);
		menu.drawString(TextCodec.decode(""), 100.0F, 100.0F);
		menu.drawString(StringCodec.decode(""), 100.0F, 130.0F);
		menu.drawString(TextCodec.decode(""), 100.0F, 190.0F);
		menu.drawString(StringCodec.decode(""), 100.0F, 160.0F);
		menu.drawString(TextCodec.decode(""), 100.0F, 210.0F);
		menu.drawString(StringCodec.decode(""), 100.0F, 240.0F);
		menu.drawString(TextCodec.decode(""), 100.0F, 270.0F);
		menu.setColor(Color2.BLUE);
		// Shows the volume as a fraction, so 7 is drawn as 0.7.
		menu.drawString(StringCodec.decode("") + volume / 10f, 150.0F, 300.0F);
	}

	/**
	 * Each check is separate, so one call can act on both its key code and its character.
	 */
	@Override
	public void onKey(int key, char c) {
		if (key == 1)
			System.exit(0);
		if (key == 57)
			panSlider.play();
		if (key == 48)
			backButton.play();
		if (key == 30)
			panSlider.playAt(-1, 0, 0);
		if (key == 38)
			panSlider.playAt(1, 0, 0);
		if (key == 28)
			clickSound.playFrom(1, 1);
		if (key == 25)
			if (musicToggle.isOn())
				musicToggle.turnOff();
			else
				musicToggle.turnOn();
		// The current music is clicked before the swap and the newly chosen one is applied after
		// it.
		if (key == 46) {
			musicToggle.click();
			// Compares references, not contents.
			if (musicToggle == defaultToggle)
				musicToggle = altToggle;
			else
				musicToggle = defaultToggle;
			musicToggle.apply();
		}
		if (key == 18)
			if (soundToggle.isPlaying())
				soundToggle.stop();
			else
				soundToggle.loop();
		if (c == '+') {
			volume++;
			updateVolume();
		}
		if (c == '-') {
			volume--;
			updateVolume();
		}
	}

	// Clamps the volume to 0..10 and applies it to the current music.
	private void updateVolume() {
		if (volume > 10)
			volume = 10;
		else if (volume < 0)
			volume = 0;
		// For example 11 is clamped to 10 and sets 1.0.
		musicToggle.setValue(volume / 10f);
	}

	@Override
	public void onMouse(Canvas2 graphics, int input) {

	}

	@Override
	public void init(Canvas2 canvas) throws EngineException {
		panSlider = new SoundClip(ResourceManager.load(TextCodec.decode("")));
		clickSound = new SoundClip(ResourceManager.load(StringCodec.decode("")));
		soundToggle = new SoundClip(ResourceManager.load(TextCodec.decode("")));
		defaultToggle = new Music(ResourceManager.load(StringCodec.decode("")), false);
		// Must be set here, as onKey and updateVolume use musicToggle without a null check.
		musicToggle = defaultToggle;
		altToggle = new Music(ResourceManager.load(TextCodec.decode("")), false);
		backButton = new SoundClip(ResourceManager.load(StringCodec.decode("")));
	}

	public SettingsMenu() {
		super(TextCodec.decode(""));
	}
}
