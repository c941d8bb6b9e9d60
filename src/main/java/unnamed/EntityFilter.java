package unnamed;

/**
 * Chooses the entities that a search of the world returns. The world asks apply; a filter answers under
 * whichever of its names it implements.
 */
public interface EntityFilter {

    default boolean apply(Entity entity) {
        return this.accepts(entity);
    }

    default boolean accepts(Entity entity) {
        return this.test(entity);
    }

    default boolean test(Entity entity) {
        return true;
    }

    /** Whether modules leave the entity alone: it is on the friends list. */
    static boolean isSkipped(Entity entity) {
        return SessionRegistry.containsName(entity.getCommandSenderName());
    }

    static boolean isExempt(String name) {
        return SessionRegistry.containsName(name);
    }

    // Living entities only; the hopper takes dropped items through it.
    EntityFilter ITEM = new EntityFilter() {
        @Override
        public boolean test(Entity entity) {
            return entity.isEntityAlive();
        }
    };

    // Hostile mobs, which the iron golem targets.
    EntityFilter TARGET_PREDICATE = new EntityFilter() {
        @Override
        public boolean test(Entity entity) {
            return entity instanceof Mob;
        }
    };

    // Living entities that hold items, such as storage carts.
    EntityFilter INVENTORY = new EntityFilter() {
        @Override
        public boolean test(Entity entity) {
            return entity instanceof BlockAccess && entity.isEntityAlive();
        }
    };
}
