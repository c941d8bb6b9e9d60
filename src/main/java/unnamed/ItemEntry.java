/*
 * Ties a registry entry's key and name to the one Item it counts, fixed at construction.
 */
package unnamed;

/**
 * The statistic of one block or item: times mined, used, crafted or broken.
 */
public class ItemEntry extends RegistryEntry2 {
    private final Item item;

    public ItemEntry(final String key, final TreeNode name, final Item item) {
        super(key, name);
        this.item = item;
    }
}
