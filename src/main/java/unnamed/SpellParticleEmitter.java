/*
 * Invisible particle whose render does nothing. Each update spawns particles of the stored type
 * around the middle of its source entity, and it marks itself dead once its tick count reaches
 * maxTicks.
 */
package unnamed;

public final class SpellParticleEmitter extends Particle {
	private int tickCount;
	private int maxTicks;
	private Entity source;
	private String text;
	
	@Override
	public int getFxLayer() {
		return 3;
	}

	@Override
	public void update() {
		for (int i = 0; i < 16; ++i) {
			final double ax = rand.nextFloat() * 2.0F - 1.0F;
			final double ay = rand.nextFloat() * 2.0F - 1.0F;
			final double az = rand.nextFloat() * 2.0F - 1.0F;
			// Only offsets inside the unit sphere spawn a particle
			if (ax * ax + ay * ay + az * az <= 1.0D) {
				// About π/6, roughly 52%, of the 16 draws pass the sphere test. Offsets scale to a
				// quarter of the source's width and height, and the same offset, lifted 0.2 in y,
				// becomes the spawned particle's velocity.
				final double x = this.source.posX + ax * source.width / 4.0D;
				final double y = source.boundingBox.minY + source.height / 2.0F + ay * source.height / 4.0D;
				final double z = source.posZ + az * source.width / 4.0D;
				world.spawnParticle(this.text,
					x,
					y,
					z,
					ax,
					ay + 0.2D,
					az
				);
			}
		}
		this.tickCount++;
		if (this.tickCount >= this.maxTicks) this.setDead();
	}

	@Override
	public void renderParticle(final VertexBatch renderer,
		final float partialTicks,
		final float normalX,
		final float normalZ,
		final float normalYZ,
		final float normalXY,
		final float normalXZ) {
	}

	public SpellParticleEmitter(final World2 world,
		final Entity source) {
		this(world,
			source,
			TextDecoder.unscramble("")
		);
	}

	public SpellParticleEmitter(final World2 world,
		final Entity source,
		final String text) {
		super(world,
			source.posX,
			source.boundingBox.minY + source.height / 2.0F,
			source.posZ,
			source.motionX,
			source.motionY,
			source.motionZ
		);
		this.source = source;
		// maxTicks must be set before update() runs here, since that call already raises tickCount
		// to 1; a value of 3 gives three updates in all.
		maxTicks = 3;
		this.text = text;
		update();
	}
}
