/*
 * Defines a zero-hardness plant-material block whose metadata 0 to 5 stands for defaultBlock,
 * baseBlock or variantBlock with damage 0 to 3. getMetaForState and getStateForMeta convert
 * between that block-and-damage pair and the metadata. getIcon and createStackedBlock use the same
 * table to borrow the matching block's look and item. Breaking it drops nothing. Instead, a
 * TimedSpawnerEntity is spawned at the block centre on the server, both on removal and when drop
 * logic runs.
 */
package unnamed;

import java.util.List;
import java.util.Random;

import org.apache.commons.lang3.tuple.ImmutablePair;

public final class VariantBlock2 extends BlockState {

   /**
    * Six entries, one per metadata value. getSubBlocks uses the count to list damage 0 to 5.
    */
   public static final String[] variantNames = new String[] {ResourceKey.decodeString(""), NodeRegistry.decodeString(""), ResourceKey.decodeString(""), NodeRegistry.decodeString(""), ResourceKey.decodeString(""), NodeRegistry.decodeString("")};
   private static final String emptyString = "";


   @Override
   public ItemStack2 createStackedBlock(int meta) {
      // Metadata 1 maps to baseBlock, 2 to 5 map to variantBlock damage 0 to 3, and anything else
      // maps to defaultBlock, as in getStateForMeta.
      switch(meta) {
      case 1:
         return new ItemStack2(JavaKeywordConstants.baseBlock);
      case 2:
         return new ItemStack2(JavaKeywordConstants.variantBlock);
      case 3:
         return new ItemStack2(JavaKeywordConstants.variantBlock, 1, 1);
      case 4:
         return new ItemStack2(JavaKeywordConstants.variantBlock, 1, 2);
      case 5:
         return new ItemStack2(JavaKeywordConstants.variantBlock, 1, 3);
      default:
         return new ItemStack2(JavaKeywordConstants.defaultBlock);
      }
   }

   @Override
   public int getDamageValue(World2 world, int x, int y, int z) {
      // Uses the metadata stored in the world at that position.
      return world.getMetadata(x, y, z);
   }

   public static boolean isVariantBlock(BlockState block) {
      return block == JavaKeywordConstants.defaultBlock || block == JavaKeywordConstants.baseBlock || block == JavaKeywordConstants.variantBlock;
   }

   @Override
   public void onBlockRemoved(World2 world, int x, int y, int z, int meta) {
      // The entity is spawned only where isRemote is false. super is still called on both sides.
      if(!world.isRemote) {
         TimedSpawnerEntity entity = new TimedSpawnerEntity(world);
         // Adding 0.5 on x and z centres the entity in the block at its base height.
         entity.setLocationAndAngles(x + 0.5D, (double)y, z + 0.5D, 0.0F, 0.0F);
         world.spawnEntity(entity);
         entity.spawnParticles();
      }

      super.onBlockRemoved(world, x, y, z, meta);
   }

   @Override
   public int quantityDropped(Random random) {
      return 0;
   }

   @Override
   public IIcon getIcon(int side, int meta) {
      // The default case also covers metadata 0 and any out-of-range value.
      switch(meta) {
      case 1:
         return JavaKeywordConstants.baseBlock.getIconForSide(side);
      case 2:
         return JavaKeywordConstants.variantBlock.getIconForSide(side);
      case 3:
         return JavaKeywordConstants.variantBlock.getIcon(side, 1);
      case 4:
         return JavaKeywordConstants.variantBlock.getIcon(side, 2);
      case 5:
         return JavaKeywordConstants.variantBlock.getIcon(side, 3);
      default:
         return JavaKeywordConstants.defaultBlock.getIconForSide(side);
      }
   }

   public VariantBlock2() {
      super(Material2.PLANT);
      this.setHardness(0.0F);
      this.setCreativeTab(BooleanFlag.BUILDING_BLOCKS);
   }

   @Override
   public void dropBlockAsItemWithChance(World2 world, int x, int y, int z, int meta, float chance, int fortune) {
      // super is not called, so no item drops whatever the chance or fortune. Only the entity is
      // spawned.
      if(!world.isRemote) {
         TimedSpawnerEntity entity = new TimedSpawnerEntity(world);
         entity.setLocationAndAngles(x + 0.5D, (double)y, z + 0.5D, 0.0F, 0.0F);
         world.spawnEntity(entity);
         entity.spawnParticles();
      }
   }

   public static int getMetaForState(BlockState block, int meta) {
      // This is the inverse of getStateForMeta. For example, variantBlock with meta 2 gives 4, and
      // baseBlock with meta 0 gives 1. Any other pair, including defaultBlock or baseBlock with
      // nonzero meta, gives 0.
      if(meta == 0) {
         if(block == JavaKeywordConstants.baseBlock) {
            return 1;
         }

         if(block == JavaKeywordConstants.variantBlock) {
            return 2;
         }
      } else if(block == JavaKeywordConstants.variantBlock) {
         switch(meta) {
         case 1:
            return 3;
         case 2:
            return 4;
         case 3:
            return 5;
         default:
            break;
         }
      }

      return 0;
   }

   @Override
   public void registerIcons(Registry registry) {}

   /**
    * Returns the block and its damage as a pair. Unknown metadata falls back to defaultBlock with
    * 0, matching getMetaForState's result of 0.
    */
   public static ImmutablePair getStateForMeta(int meta) {
      switch(meta) {
      case 1:
         return new ImmutablePair(JavaKeywordConstants.baseBlock, Integer.valueOf(0));
      case 2:
         return new ImmutablePair(JavaKeywordConstants.variantBlock, Integer.valueOf(0));
      case 3:
         return new ImmutablePair(JavaKeywordConstants.variantBlock, Integer.valueOf(1));
      case 4:
         return new ImmutablePair(JavaKeywordConstants.variantBlock, Integer.valueOf(2));
      case 5:
         return new ImmutablePair(JavaKeywordConstants.variantBlock, Integer.valueOf(3));
      default:
         return new ImmutablePair(JavaKeywordConstants.defaultBlock, Integer.valueOf(0));
      }
   }

   @Override
   public void getSubBlocks(Item item, BooleanFlag tab, List list) {
      for(int index = 0; index < variantNames.length; ++index) {
         list.add(new ItemStack2(item, 1, index));
      }

   }
}
