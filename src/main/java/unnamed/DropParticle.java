/*
 * A particle that starts with zero velocity on all three axes and keeps the Material2 it was built
 * with.
 */
package unnamed;

/** The drip particle the world renderer (ChunkRenderer2) spawns by name, of water or lava; how it falls is not in the project. */
public class DropParticle extends Particle {
    /**
     * Set once in the constructor and never reassigned.
     */
    private final Material2 material;

    public DropParticle(World2 world, double x, double y, double z, Material2 material) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.material = material;
    }
}
