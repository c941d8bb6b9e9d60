/*
 * Adds nothing to Particle: the constructor passes the world, position and velocity to it
 * unchanged.
 */
package unnamed;

/** The critical-hit particle the world renderer (ChunkRenderer2) spawns by name; how it moves and looks is not in the project. */
public class CritParticle extends Particle {

    public CritParticle(World2 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
    }
}
