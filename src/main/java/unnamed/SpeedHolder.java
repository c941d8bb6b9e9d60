/*
 * Stores a player plus that player's maxSpeed and currentSpeed as read at construction. The
 * setters change only these stored floats and never the player's own fields.
 */
package unnamed;

public final class SpeedHolder extends ModuleBase {
	private float maxSpeed;
	private float currentSpeed;
	private PlayerEntity holder;

	public SpeedHolder(PlayerEntity source) {
		holder = source;
		maxSpeed = getHolder().maxSpeed;
		currentSpeed = getHolder().currentSpeed;
	}

	public void setMaxSpeed(float speed) {
		maxSpeed = speed;
	}

	public float getMaxSpeed() {
		return maxSpeed;
	}

	public void setCurrentSpeed(float speed) {
		currentSpeed = speed;
	}

	public PlayerEntity getHolder() {
		return holder;
	}

	public float getCurrentSpeed() {
		return currentSpeed;
	}
}
