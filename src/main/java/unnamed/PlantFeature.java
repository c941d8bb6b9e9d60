/*
 * Placeable item with five subtypes that puts a plant block on a clicked face and sets up its tile
 * entity. Metadata selects the name, icon and translation key, and out-of-range values fall back
 * to subtype 0. Subtype 3 can take its translation from a string stored in the stack's tag.
 * Placing writes the subtype, an owner string from the tag and a 16-step yaw rotation into the
 * tile, then asks the block to generate its structure.
 */
package unnamed;

import java.util.List;

public final class PlantFeature extends Item {
   public static final String[] NAMES_B = new String[]{TagDecoder.decodeString(""), KeyDecoder.decodeString(""), TagDecoder.decodeString(""), KeyDecoder.decodeString(""), TagDecoder.decodeString("")};
   private static final String[] NAMES_A = new String[]{KeyDecoder.decodeString(""), TagDecoder.decodeString(""), KeyDecoder.decodeString(""), TagDecoder.decodeString(""), KeyDecoder.decodeString("")};
   private Icon[] children;
   private static final String EMPTY = "";

   public PlantFeature() {
      this.setCreativeTab(BooleanFlag.DEFAULT);
      this.setMeta(0);
      this.setHasSubtypes(true);
   }

   @Override
   public void createChildren(IconRegister registry) {
      // One icon per NAMES_B entry. getChild indexes this array with bounds taken from NAMES_A, so
      // both arrays must keep the same length.
      this.children = new Icon[NAMES_B.length];

      for(int index = 0; index < NAMES_B.length; ++index) {
         this.children[index] = registry.createChild(this.getTextureBase() + KeyDecoder.decodeString("") + NAMES_B[index]);
      }

   }

   @Override
   public String getTranslationKey(ItemStack2 stack) {
      // The key must exist with tag type 8; otherwise the stack uses the superclass key.
      if (stack.getMeta() == 3 && stack.hasTag() && stack.getTag().hasKey(TagDecoder.decodeString(""), 8)) {
         return Translator.formatMessage(KeyDecoder.decodeString(""), stack.getTag().getString(TagDecoder.decodeString("")));
      } else {
         return super.getTranslationKey(stack);
      }
   }

   @Override
   public String getItemKey(ItemStack2 stack) {
      int meta;
      // Negative or too-large metadata, such as 7, is treated as 0.
      if ((meta = stack.getMeta()) < 0 || meta >= NAMES_A.length) {
         meta = 0;
      }

      return super.getTranslationKeyBase() + KeyDecoder.decodeString("") + NAMES_A[meta];
   }

   @Override
   public Icon getChild(int meta) {
      if (meta < 0 || meta >= NAMES_A.length) {
         meta = 0;
      }

      return this.children[meta];
   }

   @Override
   public boolean placeBlock(ItemStack2 stack, PlayerEntity player, World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
      // Side 0 is refused outright; sides 1 to 5 move the position onto the neighbouring cell
      // below.
      if (side == 0) {
         return false;
      } else if (!world.getBlockState(x, y, z).getBlock().isReplaceable()) {
         return false;
      } else {
         if (side == 1) {
            ++y;
         }

         if (side == 2) {
            --z;
         }

         if (side == 3) {
            ++z;
         }

         if (side == 4) {
            --x;
         }

         if (side == 5) {
            ++x;
         }

         if (!player.canPlaceAt(x, y, z, side, stack)) {
            return false;
         } else if (!JavaKeywordConstants.PLANT.canStay(world, x, y, z)) {
            return false;
         } else {
            // The side is stored as the block's metadata, with flag 2.
            world.setBlock(x, y, z, JavaKeywordConstants.PLANT, side, 2);
            int rotation = 0;
            if (side == 1) {
               // Only top-face placement records yaw, mapped to 16 steps. Yaw 90 gives 90 * 16 /
               // 360 + 0.5 = 4.5, floored to 4; yaw -22.5 gives -0.5, floored to -1 and masked
               // with 15 to 15.
               rotation = FastMath.floorToInt((double)(player.rotationYaw * 16.0F / 360.0F) + 0.5D) & 15;
            }

            BlockEntity tile;
            // Without a StatusPacket tile the block stays placed but gets no info, rotation or
            // structure.
            if ((tile = world.getTile(x, y, z)) != null && tile instanceof StatusPacket) {
               String owner = "";
               // The owner stays empty unless the tag holds the checked key with type 8.
               if (stack.hasTag() && stack.getTag().hasKey(TagDecoder.decodeString(""), 8)) {
                  owner = stack.getTag().getString(KeyDecoder.decodeString(""));
               }

               ((StatusPacket) tile).setInfo(stack.getMeta(), owner);
               ((StatusPacket) tile).setPlayerCount(rotation);
               ((PillarBlock) JavaKeywordConstants.PLANT).generateStructure(world, x, y, z, (StatusPacket) tile);
            }

            // One item is used up whenever placing succeeds, whether or not a tile was found.
            stack.stackSize--;
            return true;
         }
      }
   }

   @Override
   public void getSubItems(Item item, BooleanFlag tab, List items) {
      // One stack per subtype, metadata 0 to 4.
      for(int meta = 0; meta < NAMES_A.length; ++meta) {
         items.add(new ItemStack2(item, 1, meta));
      }

   }

   @Override
   public int remapMeta(int meta) {
      return meta;
   }
}
