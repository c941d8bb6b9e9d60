/*
 * An item that works only on the server: it steps one block out from the clicked face, places fire
 * there when that block's material is TRANSIENT, plays a sound, and uses up one item unless the
 * player is in creative mode.
 */
package unnamed;

public final class FireSpreadRule extends Item {
   private static final String EMPTY = "";

   public FireSpreadRule() {
      this.setCreativeTab(BooleanFlag.DEFAULT_TAB);
   }

   @Override
   public boolean onBlockStartBreak(ItemStack2 stack, PlayerEntity player, World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
      // On the remote world it returns true at once and changes nothing.
      if(world.isRemote) {
         return true;
      } else {
         // Moves one step along the clicked face: 0 and 1 are down and up in y, 2 and 3 are -z and
         // +z, 4 and 5 are -x and +x. Clicking face 1 of the block at y=64 targets y=65.
         if(side == 0) {
            --y;
         }

         if(side == 1) {
            ++y;
         }

         if(side == 2) {
            --z;
         }

         if(side == 3) {
            ++z;
         }

         if(side == 4) {
            --x;
         }

         if(side == 5) {
            ++x;
         }

         if(!player.canUseFace(x, y, z, side, stack)) {
            return false;
         } else {
            // If the target is not TRANSIENT, no fire is placed, but the stack below is still
            // decremented.
            if(world.getBlockAt(x, y, z).getMaterial() == Material2.TRANSIENT) {
               // Pitch is 0.8 plus up to 0.4, so it falls in [0.8, 1.2).
               world.playSound((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, SoundStrings.decodeString(EMPTY), 1.0F, random.nextFloat() * 0.4F + 0.8F);
               world.setBlock(x, y, z, Block.FIRE);
            }

            if(!player.playerState.creative) {
               --stack.stackSize;
            }

            return true;
         }
      }
   }
}
