/*
 * Small white particle that drifts upward and slows each tick, surviving only while its block is
 * water and for a random number of ticks fixed at construction.
 */
package unnamed;

public final class DebrisParticle extends Particle {
	private static final String EMPTY = "";
	
	@Override
	public void update() {
		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;
		// A constant upward push; with the 0.85 damping below, vertical speed settles toward a
		// small steady rise.
		motionY += 0.002D;
		move(motionX, motionY, motionZ);
		
		motionX *= 0.8500000238418579D;
		motionY *= 0.8500000238418579D;
		motionZ *= 0.8500000238418579D;
		if(world.getBlockAt(MathHelper.floorToInt(posX), MathHelper.floorToInt(posY), MathHelper.floorToInt(posZ)).getMaterial() != Material2.WATER) {
			setDead();
		}
		// Post-decrement, so a lifetime of 13 allows 14 updates before removal.
		if(lifetime-- <= 0) {
			setDead();
		}
	}
	
	public DebrisParticle(World2 worldIn, double xCoord, double yCoord, double zCoord, double xSpeed, double ySpeed, double zSpeed) {
		super(worldIn, xCoord, yCoord, zCoord, xSpeed, ySpeed, zSpeed);
		super.red = 1.0F;
		green = 1.0F;
		blue = 1.0F;
		setParticleTextureIndex(32);
		setSize(0.02F, 0.02F);
		scale *= rand.nextFloat() * 0.6F + 0.2F;
		motionX = xSpeed * 0.20000000298023224D + (float)(Math.random() * 2.0D - 1.0D) * 0.02F;
		motionY = ySpeed * 0.20000000298023224D + (float)(Math.random() * 2.0D - 1.0D) * 0.02F;
		motionZ = zSpeed * 0.20000000298023224D + (float)(Math.random() * 2.0D - 1.0D) * 0.02F;
		// With r in [0,1) the divisor runs from 0.2 to 1.0, giving 8 to 40 ticks; r = 0.5 gives 8
		// / 0.6, truncated to 13.
		lifetime = (int)(8.0D / (Math.random() * 0.8D + 0.2D));
	}
}
