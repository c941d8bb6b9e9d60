/*
 * Lookup interface for BlockMeta by name. All four default methods delegate unchanged to
 * findByName, and decodeString returns its input as is. The two Item constants are fetched from
 * Item.registry when the interface is initialized.
 */
package unnamed;

/**
 * A Registry gets BlockMeta by name.
 */
public interface Registry {
   Item harvestTool = (Item) Item.registry.get(MetaKey.decryptString(""));
   Item rareDrop = (Item) Item.registry.get(MetaKey.decryptString(""));

   BlockMeta findByName(String name);

   default BlockMeta registerIcon(String name) {
      return this.findByName(name);
   }

   default BlockMeta register(String name) {
      return this.findByName(name);
   }

   default BlockMeta createState(String name) {
      return this.findByName(name);
   }

   default BlockMeta getIcon(String name) {
      return this.findByName(name);
   }

   public static String decodeString(String text) {
      return text;
   }
}
