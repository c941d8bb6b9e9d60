/*
 * Hands the world, position and velocity straight to Particle; no motion or look is set here.
 */
package unnamed;

/** The aura particle the world renderer (ChunkRenderer2) spawns by name; how it moves and looks is not in the project. */
public class AuraParticle extends Particle {

    public AuraParticle(World2 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
    }
}
