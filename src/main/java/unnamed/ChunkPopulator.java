/*
 * Item with sixteen damage variants, each mapped to an icon and a name suffix by clamping damage
 * to 0–15. registerIcons fills sections, which getType reads, so icons must be registered before
 * getType is called. Using the item on a block dispatches on damage: variant 15 grows a Feature
 * block through tryPlace, and variant 3 places an attachedPlant beside a supportBlock at stage 3.
 * Using it on a ColorPalette sets the palette's meta from the damage.
 */
package unnamed;

import java.util.List;

public final class ChunkPopulator extends Item {

   public static final int[] colorValues;
   public static final String[] blockNames = {StatsManager.decodeString(""),
           I18n.xorTransform(""), StatsManager.decodeString(""),
           I18n.xorTransform(""), StatsManager.decodeString(""),
           I18n.xorTransform(""), StatsManager.decodeString(""),
           I18n.xorTransform(""), StatsManager.decodeString(""),
           I18n.xorTransform(""), StatsManager.decodeString(""),
           I18n.xorTransform(""), StatsManager.decodeString(""),
           I18n.xorTransform(""),
           StatsManager.decodeString(""), I18n.xorTransform("")};
   public static final String[] featureNames = {StatsManager.decodeString(""),
           I18n.xorTransform(""), StatsManager.decodeString(""),
           I18n.xorTransform(""), StatsManager.decodeString(""),
           I18n.xorTransform(""), StatsManager.decodeString(""),
           I18n.xorTransform(""), StatsManager.decodeString(""),
           I18n.xorTransform(""), StatsManager.decodeString(""),
           I18n.xorTransform(""), StatsManager.decodeString(""),
           I18n.xorTransform(""),
           StatsManager.decodeString(""), I18n.xorTransform("")};
   /**
    * Icons indexed by damage value, in featureNames order; null until registerIcons runs.
    */
   private BlockMeta[] sections;


   public ChunkPopulator() {
      this.setUnbreakable(true);
      this.setMaxDamage(0);
      this.setCreativeTab(BooleanFlag.DEFAULT_TAB);
   }

   @Override
   public void registerIcons(Registry registry) {
      // Sized from featureNames, which holds sixteen entries, matching the 0–15 clamp in getType.
      this.sections = new BlockMeta[featureNames.length];
      int slot = 0;

      for(int i = 0; i < featureNames.length; ++i) {
         // Each texture name is the item's base texture name, a separator, and the variant suffix.
         this.sections[slot++] = registry.findByName(this.getTextureName() + I18n.xorTransform("") + featureNames[i]);
      }

   }

   @Override
   public boolean onBlockStartBreak(ItemStack2 stack, PlayerEntity player, World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
      // No variant acts on a position the player may not place at.
      if(!player.canPlaceBlock(x, y, z, side, stack)) {
         return false;
      }
      if(stack.getDamage() == 15) {
         // tryPlace returns true on the client too, so success is reported on both sides, but only
         // the server plays the world event.
         if(tryPlace(stack, world, x, y, z)) {
            if(!world.isRemote) {
               world.playEvent(2005, x, y, z, 0);
            }
            return true;
         }
      } else if(stack.getDamage() == 3) {
         BlockState block = world.getBlockAt(x, y, z);
         int meta = world.getMetadata(x, y, z);
         // Any other block or stage falls through to the final false.
         if(block == Block.supportBlock && AbstractPlantBlock.getStageIndex(meta) == 3) {
            // Top and bottom faces are rejected, so only the four horizontal sides can take a
            // plant.
            if(side == 0) {
               return false;
            }
            if(side == 1) {
               return false;
            }
            // move to the neighbouring position on the clicked side
            if(side == 2) {
               z--;
            }
            if(side == 3) {
               z++;
            }
            if(side == 4) {
               x--;
            }
            if(side == 5) {
               x++;
            }
            // If the neighbour cannot take a block, nothing is placed or consumed, but true is
            // still returned.
            if(world.canPlaceAt(x, y, z)) {
               // Metadata comes from the plant's own onBlockPlaced, using the clicked side and hit
               // point.
               int placedMeta = Block.attachedPlant.onBlockPlaced(world, x, y, z, side, hitX, hitY, hitZ, 0);
               world.setBlock(x, y, z, Block.attachedPlant, placedMeta, 2);
               // Creative players keep the item.
               if(!player.playerState.creative) {
                  stack.stackSize--;
               }
            }
            return true;
         }
      }
      return false;
   }

   @Override
   public boolean onItemRightClick(ItemStack2 stack, PlayerEntity player, Creature3 target) {
      if(target instanceof ColorPalette) {
         ColorPalette palette = (ColorPalette)target;
         // The meta is derived from the damage through getOppositeNibble rather than used
         // directly.
         int meta = OrientedBlock.getOppositeNibble(stack.getDamage());
         // One item is consumed only when the palette actually changes; an unbreakable or already
         // matching palette still returns true with nothing consumed.
         if(!palette.isUnbreakable() && palette.getMeta() != meta) {
            palette.setMeta(meta);
            stack.stackSize--;
         }
         return true;
      } else {
         return false;
      }
   }

   @Override
   public BlockMeta getType(int damage) {
      // The clamp keeps out-of-range damage inside the sixteen icons: damage 20 uses icon 15 and
      // -1 uses icon 0.
      return this.sections[FastMath.clampInt(damage, 0, 15)];
   }

   @Override
   public String getItemKey(ItemStack2 stack) {
      int index = FastMath.clampInt(stack.getDamage(), 0, 15);
      return super.getUnlocalizedName() + StatsManager.decodeString("") + blockNames[index];
   }

   @Override
   public void getSubItems(Item item, BooleanFlag tab, List list) {
      // One stack per damage value 0–15, the same range that getType and getItemKey clamp to.
      for(int i = 0; i < 16; ++i) {
         list.add(new ItemStack2(item, 1, i));
      }

   }

   /**
    * Returns true for any Feature that can grow, on either side; only the server checks canPlant,
    * grows the block and uses one item, and that item is used even when canPlant declines.
    */
   public static boolean tryPlace(ItemStack2 stack, World2 world, int x, int y, int z) {
      BlockState block = world.getBlockAt(x, y, z);
      if(block instanceof Feature) {
         Feature growable = (Feature)block;
         if(growable.canGrow(world, x, y, z, world.isRemote)) {
            if(!world.isRemote) {
               if(growable.canPlant(world, world.rand, x, y, z)) {
                  growable.grow(world, world.rand, x, y, z);
               }

               --stack.stackSize;
            }

            return true;
         }
      }

      return false;
   }

   public static void spawnParticles(World2 world, int x, int y, int z, int count) {
      // A count of zero means the default of 15 particles.
      if(count == 0) {
         count = 15;
      }

      BlockState block = world.getBlockAt(x, y, z);
      // Blocks of TRANSIENT material spawn nothing; for other blocks the bounds are refreshed
      // first, so getMaxY reflects the block's current shape.
      if(block.getMaterial() != Material2.TRANSIENT) {
         block.setBlockBoundsBasedOnState(world, x, y, z);

         for(int i = 0; i < count; ++i) {
            double motionX = itemRandom.nextGaussian() * 0.02D;
            double motionY = itemRandom.nextGaussian() * 0.02D;
            double motionZ = itemRandom.nextGaussian() * 0.02D;
            String particleName = StatsManager.decodeString("");
            double posX = x + itemRandom.nextFloat();
            // Heights spread from the block's base up to its top: a block with max Y 0.5 gets
            // heights between y and y + 0.5.
            double posY = y + itemRandom.nextFloat() * block.getMaxY();
            double posZ = z + itemRandom.nextFloat();
            world.spawnParticle(particleName, posX, posY, posZ, motionX, motionY, motionZ);
         }

      }
   }

   static {
      colorValues = new int[]{};
   }
}
