/*
 * Adds no behaviour of its own; the constructor hands the position and velocity straight to
 * Particle in the same order.
 */
package unnamed;

/** The cloud particle the world renderer (ChunkRenderer2) spawns by name; how it moves and looks is not in the project. */
public class CloudParticle extends Particle {

    public CloudParticle(World2 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
    }
}
