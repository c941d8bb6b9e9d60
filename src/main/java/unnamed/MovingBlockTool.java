package unnamed;

public final class MovingBlockTool extends Item {
   private static final String EMPTY_TEXT = "";


   public MovingBlockTool() {
      this.maxStackSize = 1;
      this.setMaxDamage(64);
      this.setCreativeTab(BooleanFlag.TOOLS);
   }

   @Override
   public boolean onBlockStartBreak(ItemStack2 par1ItemStack, PlayerEntity player, World2 par3World, int xPos, int yPos, int zPos, int par7, float par8, float par9, float par10) {
      // move to the neighbouring block on the clicked side
      if(par7 == 0) {
         --yPos;
      }

      if(par7 == 1) {
         ++yPos;
      }

      if(par7 == 2) {
         --zPos;
      }

      if(par7 == 3) {
         ++zPos;
      }

      if(par7 == 4) {
         --xPos;
      }

      if(par7 == 5) {
         ++xPos;
      }

      if(!player.canPlayerEdit(xPos, yPos, zPos, par7, par1ItemStack)) {
         return false;
      } else {
         if(par3World.getBlock(xPos, yPos, zPos).getMaterial() == Material2.AIR) {
            par3World.playSound(xPos + 0.5, yPos + 0.5, zPos + 0.5, TextDecoder.decodeString(EMPTY_TEXT), 1.0F, this.itemRandom.nextFloat() * 0.4F + 0.8F);
            par3World.setBlock(xPos, yPos, zPos, Block.movingBlock);
         }

         par1ItemStack.damageItem(1, player);
         return true;
      }
   }
}
