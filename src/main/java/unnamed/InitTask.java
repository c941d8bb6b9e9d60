/*
 * Installs a new ManagedSoundSystem in a SoundManager, marks it active and applies the saved
 * master volume, on whatever thread runs it.
 */
package unnamed;

public final class InitTask implements Runnable {
    public final SoundManager soundManager;
    private static final String EMPTY = "";

    public InitTask(SoundManager soundManager) {
        this.soundManager = soundManager;
    }

    @Override
    public void run() {
        SoundManager.setSoundSystem(soundManager, new ManagedSoundSystem(soundManager, null));
        // Set only after the sound system exists, because methods that check active use the sound
        // system at once.
        SoundManager.setActive(soundManager, true);
        SoundManager.getSoundSystem(soundManager).setMasterVolume(SoundManager.getOptions(soundManager).getSoundLevel(DefaultValue.MASTER));
        SoundManager.getLogger().info(SoundManager.getLogMarker(), VitalStats.decode(""));
    }
}
