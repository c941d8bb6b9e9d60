/*
 * Handles using this item: it looks up a link target for the player and, only when the link is
 * active, the step succeeds and the block at the link's coordinates is fluid, spends one item from
 * the stack and hands back an item made from KeywordTokens.AIR. The item's icon is borrowed from
 * that same AIR item.
 */
package unnamed;

public final class ActionHandler extends Item {

   private static final String EMPTY_LABEL = "";


   @Override
   public ItemStack2 useItem(ItemStack2 stack, World2 world, PlayerEntity player) {
      ChunkLink link;
      // A null link means nothing was targeted, so the stack comes back unchanged.
      if((link = this.findLink(world, player, true)) == null) {
         return stack;
      } else {
         if(link.mode == LinkMode.ACTIVE) {
            int x = link.count;
            int y = link.start;
            int z = link.length;
            if(!world.canTrigger(player, x, y, z)) {
               return stack;
            }

            if(!player.applyStep(x, y, z, link.end, stack)) {
               return stack;
            }

            // Only a fluid block costs an item. If the last one is spent, an AIR stack replaces
            // it; otherwise one AIR item is added only when the inventory lacks one.
            if(world.getBlockAt(x, y, z).getMaterial() == Material2.FLUID) {
               --stack.stackSize;
               if(stack.stackSize <= 0) {
                  return new ItemStack2(KeywordTokens.AIR);
               }

               if(!player.inventory.contains(new ItemStack2(KeywordTokens.AIR))) {
                  player.addItem(new ItemStack2(KeywordTokens.AIR, 1, 0), false);
               }
            }
         }

         return stack;
      }
   }

   public ActionHandler() {
      this.setCreativeTab(BooleanFlag.SHORT);
   }

   @Override
   public void registerIcons(Registry registry) {}

   @Override
   public IIcon getType(int meta) {
      return KeywordTokens.AIR.getType(0);
   }
}
