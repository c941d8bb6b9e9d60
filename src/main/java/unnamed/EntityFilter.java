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
}
