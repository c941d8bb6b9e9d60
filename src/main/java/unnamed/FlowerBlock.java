package unnamed;

import java.util.List;
import java.util.Random;

public final class FlowerBlock extends FenceBlock implements Feature {
   private static final String[] names = {IconNames.decodeString(""), TextureNames.decodeString(""),
         IconNames.decodeString("")};
   private BlockMeta[] cells;
   private static final String tag = "";

   @Override
   public int getRenderColor(int state) {
      return state == 0 ? 16777215 : ColorLookup.lookup(0.5D, 1.0D);
   }

   @Override
   public boolean hasConnection(World2 world, int x, int y, int z) {
      return this.canConnectTo(world.getBlockAt(x, y - 1, z));
   }

   @Override
   public void populate(World2 world, Random random, int x, int y, int z) {
      int meta = world.getMetadata(x, y, z) == 2 ? 3 : 2;
      if(Block.tallFlower.canPlace(world, x, y, z)) {
         Block.tallFlower.setBlock(world, x, y, z, meta, 2);
      }

   }

   @Override
   public int getBlockColor() {
      return ColorLookup.lookup(0.5D, 1.0D);
   }

   @Override
   public void getSubBlocks(Item item, BooleanFlag tab, List list) {
      for(int meta = 1; meta < 3; ++meta) {
         list.add(new ItemStack2(item, 1, meta));
      }

   }

   @Override
   public int quantityDroppedWithBonus(int state, Random random) {
      return 1 + random.nextInt(state * 2 + 1);
   }

   @Override
   public int colorMultiplier(WorldAccess world, int x, int y, int z) {
      if(world.getMetadata(x, y, z) == 0) {
         return 16777215;
      } else {
         return world.getColumn(x, z).getCellAt(x, y, z);
      }
   }

   @Override
   public int getDamageValue(World2 world, int x, int y, int z) {
      return world.getMetadata(x, y, z);
   }

   @Override
   public void registerIcons(IconRegister register) {
      this.cells = new BlockMeta[names.length];
      for(int i = 0; i < this.cells.length; ++i) {
         this.cells[i] = register.registerIcon(names[i]);
      }
   }

   @Override
   public void harvestBlock(World2 world, PlayerEntity player, int x, int y, int z, int meta) {
      // Harvesting with the matching tool drops the plant itself
      if(!world.isRemote && player.getHeldItem() != null && player.getHeldItem().getRenderType() == Registry.harvestTool) {
         player.addStat(SymbolTable.intSlots[Block.getId(this)], 1);
         this.dropStack(world, x, y, z, new ItemStack2(Block.flower, 1, meta));
      } else {
         super.harvestBlock(world, player, x, y, z, meta);
      }

   }

   public FlowerBlock() {
      super(Material2.PLANT);
      float var1 = 0.4F;
      this.setBounds(0.5F - var1, 0.0F, 0.5F - var1, 0.5F + var1, 0.8F, 0.5F + var1);
   }

   @Override
   public Item getDrop(int state, Random random, int fortune) {
      return random.nextInt(8) == 0 ? Registry.rareDrop : null;
   }

   @Override
   public BlockMeta getIcon(int side, int map) {
      if(map >= this.cells.length) {
         map = 0;
      }

      return this.cells[map];
   }

   @Override
   public boolean place(World2 world, Random random, int x, int y, int z) {
      return true;
   }

   @Override
   public boolean canPlace(World2 world, int x, int y, int z, boolean flag) {
      return world.getMetadata(x, y, z) != 0;
   }
}
