/*
 * A particle behaviour tied to an entity. onStart picks a random horizontal direction and a
 * lifetime. After each render it counts the lifetime down and spawns a particle at eye height, one
 * unit from the entity in that direction.
 */
package unnamed;

public final class SparkParticle2 extends ParticleBase {

    private EntityBase world;
    private int lifetime;
    private double cos;
    private double sin;

    public SparkParticle2(EntityBase world) {
        this.world = world;
        setLayer(3);
    }

    @Override
    public void postRender() {
        --lifetime;
        world.getBehavior().spawnParticle(world.posX + cos, world.posY + world.getEyeHeight(), world.posZ + sin, 10.0f, world.getSightRange());
    }

    @Override
    public void onStart() {
        double value = 2 * Math.PI * world.getRandom().nextDouble();
        cos = Math.cos(value);
        sin = Math.sin(value);
        // Gives a lifetime of 20 to 39.
        lifetime = 20 + world.getRandom().nextInt(20);
    }

    @Override
    public boolean isAlive() {
        // Reports true on about 2% of calls, drawn fresh each time.
        return world.getRandom().nextFloat() < 0.02f;
    }

    @Override
    public boolean isActive() {
        // Stays active until postRender has pushed lifetime below zero.
        return lifetime >= 0;
    }
}
