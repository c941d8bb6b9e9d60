/*
 * Marker interface. Its FILTER constant accepts an entity only when that entity implements
 * TypeFilter, and it rejects null because instanceof is false for null.
 */
package unnamed;

public interface TypeFilter extends Filter {
    EntityFilter FILTER = new EntityFilter() {
        private static final String EMPTY_TEXT = "";

        @Override
        public boolean accepts(Entity entity) {
            return entity instanceof TypeFilter;
        }
    };
}
