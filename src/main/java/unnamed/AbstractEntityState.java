/*
 * Keeps a sound's settings in protected fields that subclasses set and the getters report,
 * starting at volume and pitch 1 and position 0. The field names don't match their use: scale is
 * the volume, alpha the pitch, x, lastX and yaw the x, y and z position, onGroundFlag the repeat
 * flag and age the repeat delay.
 */
package unnamed;

/** A sound to play: what, how loud, at what pitch, where, whether it repeats, and how it fades with distance. */
public abstract class AbstractEntityState {

	protected final ResourceLocation rendererType;
	protected float scale = 1.0F;
	protected float alpha = 1.0F;
	protected float x;
	protected float lastX;
	protected float yaw;
	protected boolean onGroundFlag;
	protected int age;
	protected AlienLevelHelper kind = AlienLevelHelper.POSITIONED;

	protected AbstractEntityState(ResourceLocation rendererType) {
		this.rendererType = rendererType;
	}

	/**
	 * getSoundLocation and getShape both return this same location.
	 */
	public ResourceLocation getSoundLocation() {
		return rendererType;
	}

	public ResourceLocation getShape() {
		return rendererType;
	}

	public float getVolume() {
		return scale;
	}

	public float getPitch() {
		return alpha;
	}

	public float getXPosF() {
		return x;
	}

	public float getYPosF() {
		return lastX;
	}

	public float getZPosF() {
		return yaw;
	}

	public boolean canRepeat() {
		return onGroundFlag;
	}

	public int getRepeatDelay() {
		return age;
	}

	public AlienLevelHelper getAttenuationType() {
		return kind;
	}
}
