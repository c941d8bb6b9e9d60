/*
 * Single-stack tool with 64 uses. Used on a block face, it targets the neighbouring position on
 * that side; if the edit is allowed and that space is air, it plays a sound and places a moving
 * block there. Every permitted use wears the tool by one.
 */
package unnamed;

public final class MovingBlockTool extends Item {
   private static final String EMPTY_TEXT = "";


   public MovingBlockTool() {
      this.maxStackSize = 1;
      this.setMaxDamage(64);
      this.setCreativeTab(BooleanFlag.TOOLS);
   }

   @Override
   public boolean onBlockStartBreak(ItemStack2 stack, PlayerEntity player, World2 world, int xPos, int yPos, int zPos, int side, float hitX, float hitY, float hitZ) {
      // move to the neighbouring block on the clicked side
      if(side == 0) {
         --yPos;
      }

      if(side == 1) {
         ++yPos;
      }

      if(side == 2) {
         --zPos;
      }

      if(side == 3) {
         ++zPos;
      }

      if(side == 4) {
         --xPos;
      }

      if(side == 5) {
         ++xPos;
      }

      // Side values outside 0 to 5 leave the position unchanged. A refused edit returns false
      // without damaging the tool.
      if(!player.canPlayerEdit(xPos, yPos, zPos, side, stack)) {
         return false;
      } else {
         if(world.getBlock(xPos, yPos, zPos).getMaterial() == Material2.AIR) {
            // Pitch is randomised between 0.8 and 1.2.
            world.playSound(xPos + 0.5, yPos + 0.5, zPos + 0.5, TextDecoder.decodeString(EMPTY_TEXT), 1.0F, this.itemRandom.nextFloat() * 0.4F + 0.8F);
            world.setBlock(xPos, yPos, zPos, Block.movingBlock);
         }

         // Damage is applied whenever the edit is allowed, even when the target was not air and
         // nothing was placed.
         stack.damageItem(1, player);
         return true;
      }
   }
}
