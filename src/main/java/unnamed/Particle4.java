package unnamed;

public final class Particle4 extends Particle {
	private static final String EMPTY = "";

	public Particle4(final World2 world, final double x, final double y, final double z, final double velocityX, final double velocityY, final double velocityZ) {
		super(world, x, y, z, velocityX, velocityY, velocityZ);
		this.spinX = velocityX + (float) (Math.random() * 2.0 - 1.0) * 0.05f;
		this.cameraOffsetZ = velocityY + (float) (Math.random() * 2.0 - 1.0) * 0.05f;
		this.scale = velocityZ + (float) (Math.random() * 2.0 - 1.0) * 0.05f;
		final float f = this.random.nextFloat() * 0.3f + 0.7f;
		this.blue = f;
		this.green = f;
		this.red = f;
		this.alpha = this.random.nextFloat() * this.random.nextFloat() * 6.0f + 1.0f;
		this.lifetime = (int) (16.0 / (this.random.nextFloat() * 0.8 + 0.2)) + 2;
	}

	@Override
	public void update() {
		this.prevX = this.motionX;
		this.prevY = this.motionY;
		this.prevZ = this.motionZ;
		if (this.age++ >= this.lifetime) {
			this.setExpired();
		}
		this.moveEntity(7 - this.age * 8 / this.lifetime);
		this.cameraOffsetZ += 0.004;
		this.moveEntityDirect(this.spinX, this.cameraOffsetZ, this.scale);
		this.spinX *= 0.8999999761581421;
		this.cameraOffsetZ *= 0.8999999761581421;
		this.scale *= 0.8999999761581421;
		if (this.onGround) {
			this.spinX *= 0.699999988079071;
			this.scale *= 0.699999988079071;
		}
	}
}
