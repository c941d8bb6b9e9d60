/*
 * A block type that picks its icons per side and from the block above, changes state on random
 * ticks according to light, scatters plants on top of itself and tints itself with the average of
 * nearby column colours. registerIcons fills the four icon fields from the block name, and the
 * getIcon methods and getSharedLayers only read them afterwards. updateTick turns this block back
 * into Block.GRASS in the dark, and in bright light converts nearby grass to Block.ICE.
 * getSharedLayers casts Block.ICE to this class.
 */
package unnamed;

import java.util.Random;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class WetlandBiome extends BlockState implements unnamed.Feature {
   private static final String EMPTY_TEXT = "";
   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * All four icons stay null until registerIcons has run.
    */
   private IIcon shallowLayer;
   private IIcon topLayer;
   private IIcon deepLayer;
   private IIcon middleLayer;

   @Override
   public boolean place(World2 world, Random random, int x, int y, int z) {
      return true;
   }

   @Override
   public IIcon getIcon(WorldAccess iblockaccess, int x, int y, int z, int side) {
      // Side 1 gets topLayer and side 0 borrows Block.GRASS's icon. Other sides show shallowLayer
      // when the block above is AIR or PLANT material, and middleLayer otherwise.
      if (side == 1) {
         return this.topLayer;
      } else if (side == 0) {
         return Block.GRASS.getIcon(side);
      } else {
         Material2 material = iblockaccess.getBlockAt(x, y + 1, z).getMaterial();
         return material != Material.AIR && material != Material2.PLANT ? this.middleLayer : this.shallowLayer;
      }
   }

   @Override
   public int getRenderColor(int i) {
      return this.getBlockColor();
   }

   @Override
   public boolean canPlace(World2 world, int x, int y, int z, boolean facingX) {
      return true;
   }

   @Override
   public void populate(World2 world, Random random, int x, int y, int z) {
      int i = 0;

      outer:
      for (i = 0; i < 128; ++i) {
         int x1 = x;
         int y1 = y + 1;
         int z1 = z;

         // random walk; the attempt is dropped once it leaves Block.ICE or runs into a solid block
         for (int step = 0; step < i / 16; ++step) {
            x1 += random.nextInt(3) - 1;
            // The vertical move is (-1..1) times (0..2), divided by 2 with truncation. It is
            // nonzero only when the second factor is 2 and the first is not 0, a chance of 2 in 9.
            y1 += (random.nextInt(3) - 1) * random.nextInt(3) / 2;
            z1 += random.nextInt(3) - 1;
            if (world.getBlockAt(x1, y1 - 1, z1) != Block.ICE || world.getBlockAt(x1, y1, z1).isSolid()) {
               continue outer;
            }
         }

         // Only air spots get a block: 7 in 8 try Block.DIRT with meta 1, and the other 1 in 8 try
         // a variant chosen by the column.
         if (world.getBlockAt(x1, y1, z1).material == Material2.AIR) {
            if (random.nextInt(8) != 0) {
               if (Block.DIRT.canPlaceBlockAt(world, x1, y1, z1)) {
                  world.setBlock(x1, y1, z1, Block.DIRT, 1, 3);
               }
            } else {
               String variantName = world.getColumn(x1, z1).pickVariant(random, x1, y1, z1);
               LOGGER
                  .debug(
                     FeaturePopulator.xorDecode("") + world.getColumn(x1, z1).biomeName + FileExtensions.decode("") + variantName
                  );
               MultiVariantBlock2 variant = MultiVariantBlock2.fromName(variantName);
               // A null result from fromName, or a spot the variant rejects, leaves the air as it
               // is.
               if (variant != null && variant.canPlaceBlockAt(world, x1, y1, z1)) {
                  world.setBlock(x1, y1, z1, variant, MultiVariantBlock2.getMetaFor(variantName), 3);
               }
            }
         }
      }
   }

   @Override
   public void updateTick(World2 world, int x, int y, int z, Random random) {
      // Runs only when world.isRemote is false.
      if (!world.isRemote) {
         // Below light 4 under a block with opacity above 2 this block reverts to grass; at light
         // 4 to 8 nothing changes.
         if (world.getLightLevel(x, y + 1, z) < 4 && world.getBlockAt(x, y + 1, z).getLightOpacity() > 2) {
            world.setBlock(x, y, z, Block.GRASS);
         } else if (world.getLightLevel(x, y + 1, z) >= 9) {
            // Makes four tries within one block horizontally and from 3 below to 1 above. Each try
            // turns GRASS with metadata 0 into Block.ICE when the spot above has light 4 or more
            // and opacity 2 or less.
            for (int i = 0; i < 4; ++i) {
               int j = x + random.nextInt(3) - 1;
               int k = y + random.nextInt(5) - 3;
               int l = z + random.nextInt(3) - 1;
               BlockState block = world.getBlockAt(j, k + 1, l);
               if (world.getBlockAt(j, k, l) == Block.GRASS && world.getMetadata(j, k, l) == 0 && world.getLightLevel(j, k + 1, l) >= 4
                  && block.getLightOpacity() <= 2) {
                  world.setBlock(j, k, l, Block.ICE);
               }
            }
         }
      }
   }

   @Override
   public IIcon getIcon(int side, int meta) {
      if (side == 1) {
         return this.topLayer;
      } else if (side == 0) {
         return Block.GRASS.getIcon(side);
      } else {
         return this.middleLayer;
      }
   }

   @Override
   public void registerIcons(Registry iconRegistry) {
      // Each name is getName() plus a decoded suffix; getIcon returns null for these icons until
      // this has run.
      this.middleLayer = iconRegistry.findByName(this.getName() + FeaturePopulator.xorDecode(""));
      this.topLayer = iconRegistry.findByName(this.getName() + FileExtensions.decode(""));
      this.shallowLayer = iconRegistry.findByName(this.getName() + FeaturePopulator.xorDecode(""));
      this.deepLayer = iconRegistry.findByName(this.getName() + FileExtensions.decode(""));
   }

   /**
    * The cast throws unless Block.ICE is an instance of this class.
    */
   public static IIcon getSharedLayers() {
      return ((WetlandBiome) Block.ICE).deepLayer;
   }

   public WetlandBiome() {
      super(Material2.ORGANIC);
      this.setSolidity(true);
      this.setBlockContext(BooleanFlag.TRUE);
   }

   @Override
   public int getBlockColor() {
      // getRenderColor returns this same value for every argument it is given.
      return MathUtil.randomRange(0.5, 1.0);
   }

   @Override
   public Item getItemDropped(int meta, Random random, int fortune) {
      // Drops whatever Block.GRASS drops for meta 0, whatever this block's own meta is.
      return Block.GRASS.getItemDropped(0, random, fortune);
   }

   // averages the colours of the 3x3 columns around the block
   @Override
   public int colorMultiplier(WorldAccess iblockaccess, int x, int y, int z) {
      int redSum = 0;
      int greenSum = 0;
      int blueSum = 0;

      for (int clamp = -1; clamp <= 1; ++clamp) {
         for (int less = -1; less <= 1; ++less) {
            int color = iblockaccess.getColumn(x + less, z + clamp).getColor(x + less, y, z + clamp);
            redSum += (color & 16711680) >> 16;
            greenSum += (color & '\uff00') >> 8;
            blueSum += color & 255;
         }
      }

      // Integer division by 9 rounds down: nine reds summing to 1808 give 200. The & 255 keeps
      // each channel in one byte before repacking.
      return (redSum / 9 & 255) << 16 | (greenSum / 9 & 255) << 8 | blueSum / 9 & 255;
   }
}
