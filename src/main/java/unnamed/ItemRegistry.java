/*
 * Shares a few Item slots and forwards id and name lookups to Item's own registry.
 */
package unnamed;

public final class ItemRegistry {

    public static Item CROP;
    public static Item SEEDS;
    public static Item BUCKET;
    public static Item emptyContainer;
    public static Item heldItem;
    public static MapItem mapItem;
    public static ItemModelDefinition itemModelDefinition;

    public static Item getById(int id) {
        return Item.getItemById(id);
    }

    /**
     * Asks Item.registry for the name the item was registered under.
     */
    public static String getName(Item item) {
        return Item.registry.getNameOf(item);
    }
}
