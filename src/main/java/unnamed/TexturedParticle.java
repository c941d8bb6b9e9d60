/*
 * Subclasses move the position fields and set dead in update; the getters expose those fields.
 */
package unnamed;

/** A sound that follows what makes it and is updated each tick: update() sets its place, loudness and end. */
public abstract class TexturedParticle extends AbstractEntityState {
	/**
	 * Once true, isDonePlaying reports that the sound has finished.
	 */
	protected boolean dead;
	protected float posX;
	protected float posY;
	protected float posZ;
	/**
	 * Returned by canRepeat.
	 */
	protected boolean onGround;

	protected TexturedParticle(ResourceLocation location) {
		super(location);
	}

	public abstract void update();

	public boolean isDonePlaying() {
		return this.dead;
	}

	@Override
	public float getXPosF() {
		return this.posX;
	}

	@Override
	public float getYPosF() {
		return this.posY;
	}

	@Override
	public float getZPosF() {
		return this.posZ;
	}

	@Override
	public boolean canRepeat() {
		return this.onGround;
	}
}
