/*
 * Strategy for combining an ItemStack2 with a Volume. IDENTITY returns the stack unchanged, and
 * NONE is the same instance.
 */
package unnamed;

public interface KeyedRegistry {
    KeyedRegistry IDENTITY = new KeyedRegistry() {
        private static final String EMPTY_TEXT = "";

        @Override
        public ItemStack2 merge(Volume volume, ItemStack2 stack) {
            return stack;
        }
    };

    KeyedRegistry NONE = IDENTITY;

    ItemStack2 merge(Volume volume, ItemStack2 stack);
}
