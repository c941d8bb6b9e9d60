/*
 * A single-stack item type whose instances register themselves by name in a static map, so
 * findByName can look one up later. Its tooltip shows a translated key built around the name.
 * Starting a block break on an empty spot with metadata 0 places the held stack there on the
 * server and uses one item from it.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NamedComponent extends Item {
   private static final Map registry3;
   public final String name;
   private static final String EMPTY = "";

   /**
    * Wraps the name in prefix and suffix text from two decode helpers, then passes the whole key
    * to LocalizationFacade for translation.
    */
   public String getPrefixedName() {
      return LocalizationFacade.translateKey((new StringBuilder(ConfigHolder.decodeString(""))).append(this.name).append(ModelRenderer.xorString("")).toString());
   }

   @Override
   public BlockMeta getType(int damage) {
      return this.itemIcon;
   }

   @Override
   public UseAction getItemUseAction(ItemStack2 stack) {
      return UseAction.NONE;
   }

   @Override
   public boolean onBlockStartBreak(ItemStack2 item, PlayerEntity entity, World2 world, int x, int y, int z, int side, float hx, float hy, float hz) {
      // Only an empty spot with metadata 0 is handled; any other block returns false.
      if(world.getBlockAt(x, y, z) == JavaKeywordConstants.AIR && world.getMetadata(x, y, z) == 0) {
         // The client reports success without changing anything, so the world and the stack size
         // only change on the server side.
         if(world.isRemote) {
            return true;
         } else {
            ((TileBlock)JavaKeywordConstants.AIR).insertStack(world, x, y, z, item);
            world.playEvent(null, 1005, x, y, z, Item.idOf(this));
            --item.stackSize;
            return true;
         }
      } else {
         return false;
      }
   }

   static {
      registry3 = new HashMap();
   }

   @Override
   public void addInformation(ItemStack2 stack, PlayerEntity player, List tooltip, boolean possiblyAdvanced) {
      tooltip.add(this.getPrefixedName());
   }

   public NamedComponent(String name) {
      this.name = name;
      this.maxStackSize = 1;
      this.setCreativeTab(BooleanFlag.DEFAULT);
      // A later instance with the same name replaces the earlier one in the map, and findByName
      // returns null for a name never registered.
      registry3.put(name, this);
   }

   public static NamedComponent findByName(String name) {
      return (NamedComponent)registry3.get(name);
   }
}
