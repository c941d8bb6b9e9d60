package unnamed;

import java.util.Random;

public final class WallBlock extends FenceBlock {
   private static final String names = "";

   @Override
   public Item getDrop(int state, Random random, int fortune) {
      return null;
   }

   @Override
   public boolean canConnectTo(BlockState block) {
      return block == Block.sand || block == Block.hardenedClay || block == Block.stainedClay || block == Block.dirt;
   }

   public WallBlock() {
      super(Material2.PLANT);
      float halfWidth = 0.4F;
      this.setBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 0.8F, 0.5F + halfWidth);
   }

   @Override
   public void harvestBlock(World2 world, PlayerEntity player, int x, int y, int z, int meta) {
      // Harvesting with the matching tool drops the plant itself
      if(!world.isRemote && player.getHeldItem() != null && player.getHeldItem().getRenderType() == Registry.harvestTool) {
         player.addStat(SymbolTable.intSlots[Block.getId(this)], 1);
         this.dropStack(world, x, y, z, new ItemStack2(Block.wall, 1, meta));
      } else {
         super.harvestBlock(world, player, x, y, z, meta);
      }

   }
}
