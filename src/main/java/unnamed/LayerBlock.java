/*
 * A ground block that keeps a moisture count in its metadata and can revert to dirt. Random ticks
 * refill the count to 7 when water is within reach or rain falls above it. Otherwise they lower it
 * by one, and at zero the block becomes dirt unless a crop block sits on top. It also turns into
 * dirt when a solid block is placed above it or when trampled by a fall. It drops dirt, and its
 * top texture shows whether the count is above zero.
 */
package unnamed;

import java.util.Random;

public final class LayerBlock extends unnamed.BlockState {
   private Icon lowerLayer;
   private Icon upperLayer;
   private static final String emptyName = "";


   @Override
public unnamed.BoundingBox getCollisionBoundingBox(unnamed.World2 world, int x, int y, int z) {
      return unnamed.BoundingBox.getThreadInstance().getBox(x + 0, y + 0, z + 0, x + 1, y + 1, z + 1);
   }

   @Override
   public void registerBlockIcons(unnamed.IconRegister registry) {
      this.lowerLayer = registry.registerIcon(this.getTextureName() + unnamed.StringPool.decode(""));
      this.upperLayer = registry.registerIcon(this.getTextureName() + unnamed.StringTable.lookup(""));
   }

   // checks the block directly above for one of the crop blocks
   private boolean hasNearbyDanger(unnamed.World2 world, int x, int y, int z) {
      int radius = 0;

      for(int checkX = x - radius; checkX <= x + radius; ++checkX) {
         for(int checkZ = z - radius; checkZ <= z + radius; ++checkZ) {
            unnamed.Block block = world.getBlock(checkX, y + 1, checkZ);
            if (block == unnamed.Block.wheat || block == unnamed.Block.melonStem || block == unnamed.Block.pumpkinStem || block == unnamed.Block.potatoes || block == unnamed.Block.carrots) {
               return true;
            }
         }
      }

      return false;
   }

   @Override
public boolean isOpaqueCube() {
      return false;
   }

   @Override
public void onNeighborBlockChange(unnamed.World2 world, int x, int y, int z, unnamed.Block neighbor) {
      super.onNeighborBlockChange(world, x, y, z, neighbor);
      // Runs after the superclass handling, and replaces this block with dirt as soon as the block
      // above has a solid material.
      if (world.getBlock(x, y + 1, z).getMaterial().isSolid()) {
         world.setBlock(x, y, z, unnamed.Block.dirt);
      }

   }

   @Override
public unnamed.Item getItem(unnamed.World2 world, int x, int y, int z) {
      return unnamed.Item.getItemFromBlock(unnamed.Block.dirt);
   }

   @Override
public void randomTick(unnamed.World2 world, int x, int y, int z, Random random) {
      // Moisture count 7 with no water and no rain takes seven dry ticks to reach 0. The eighth
      // dry tick turns the block to dirt unless a crop is above it. Any wet tick sets the count
      // straight back to 7.
      if (!this.isNearLiquid(world, x, y, z) && !world.isRainingAt(x, y + 1, z)) {
         // the metadata holds the moisture level
         int meta;
         if ((meta = world.getMetadata(x, y, z)) > 0) {
            world.setMetadata(x, y, z, meta - 1, 2);
         } else if (!this.hasNearbyDanger(world, x, y, z)) {
            world.setBlock(x, y, z, unnamed.Block.dirt);
         }
      } else {
         world.setMetadata(x, y, z, 7, 2);
      }

   }

   public LayerBlock() {
      super(unnamed.Material2.GROUND);
      this.setTickRandomly(true);
      // A height of 0.9375 leaves the block one sixteenth lower than a full cube.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.9375F, 1.0F);
      this.setLightOpacity(255);
   }

   @Override
public void onFallenUpon(unnamed.World2 world, int x, int y, int z, unnamed.Entity entity, float fallDistance) {
      // The chance grows with fall distance: a fall of 0.5 or less never tramples, 1.0 gives about
      // a one in two chance, and 1.5 or more always tramples.
      if (!world.isRemote && world.rand.nextFloat() < fallDistance - 0.5F) {
         // Players always trample, but other entities do so only while this game rule reads true.
         if (!(entity instanceof unnamed.PlayerEntity) && !world.getGameRules().getBoolean(unnamed.StringPool.decode(""))) {
            return;
         }

         world.setBlock(x, y, z, unnamed.Block.dirt);
      }

   }

   private boolean isNearLiquid(unnamed.World2 world, int x, int y, int z) {
      // Scans a 9 by 2 by 9 box (x and z within 4, y and y+1), up to 162 blocks, and stops at the
      // first water material.
      int checkX = x - 4;

      for(int maxX = x + 4; checkX <= maxX; ++checkX) {
         for(int checkY = y; checkY <= y + 1; ++checkY) {
            int checkZ = z - 4;

            for(int maxZ = z + 4; checkZ <= maxZ; ++checkZ) {
               if (world.getBlock(checkX, checkY, checkZ).getMaterial() == unnamed.Material2.WATER) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   @Override
public boolean renderAsNormalBlock() {
      return false;
   }

   @Override
public unnamed.Item getItemDrop(int meta, Random random, int fortune) {
      return unnamed.Block.dirt.getItemDrop(0, random, fortune);
   }

   @Override
public Icon getIcon(int side, int meta) {
      // On side 1 the icon reflects moisture, for example meta 3 gives lowerLayer and meta 0 gives
      // upperLayer; all other sides reuse the dirt icon.
      if (side == 1) {
         if (meta > 0) {
            return this.lowerLayer;
         } else {
            return this.upperLayer;
         }
      } else {
         return (Icon) unnamed.Block.dirt.getIconForSide(side);
      }
   }
}
