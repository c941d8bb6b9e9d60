package unnamed;

/** The client world's look-up of an entity by its network id, before it takes the entity out of the world. */
public final class EntityLookup {
    private final Entity entity;

    public EntityLookup(Entity entity) {
        this.entity = entity;
    }

    // The entity was found when the look-up was made: nothing is left to load.
    public void load() {
    }

    public Entity result() {
        return this.entity;
    }

    /** True when no entity has the id, so there is nothing to take out. */
    public boolean isDone() {
        return this.entity == null;
    }
}
