/*
 * Each update turns the held movement keys into forward and strafe values of -1, 0 or 1, reads
 * jump from its key, and sets active when sprint is held.
 */
package unnamed;

public final class PlayerMover extends ToggleModule {
	private GameSettings settings;
	public float strafe;
	public float forward;
	public boolean jump;
	public boolean active;
	private static final String emptyText = "";
	
	public PlayerMover(GameSettings settings) {
		this.settings = settings;
	}
	
	@Override
	public void update() {
		strafe = 0;
		forward = 0;
		if (settings.forwardKey.isPressed()) forward++;
		if (settings.backKey.isPressed()) forward--;
		if (settings.leftKey.isPressed()) strafe++;
		if (settings.rightKey.isPressed()) strafe--;
		jump = settings.jumpKey.isPressed();
		// The SpeedModule lookup runs on every update; if that module is enabled, active stays
		// false even while sprint is held.
		active = settings.sprintKey.isPressed() && !ModuleRegistry.getInstance().findByClass(SpeedModule.class).isEnabled();
		if (active) {
			// For example, forward 1 becomes 0.3. Opposite keys held together cancel to 0 before
			// this scaling.
			strafe *= 0.3;
			forward *= 0.3;
		}
	}
}
