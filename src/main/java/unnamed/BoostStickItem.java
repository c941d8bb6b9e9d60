/*
 * Implements a single, damageable item that acts only when a sneaking player right-clicks while
 * riding a TameableEntity whose glide goal is moving. It then starts that goal at a cost of 7
 * damage. If the damage empties the stack, a LEAD_REMNANT stack carrying the old tag compound is
 * returned in its place; in every other case the same stack comes back.
 */
package unnamed;

public final class BoostStickItem extends Item {
   private static final String EMPTY = "";

   @Override
   public boolean isFull3D() {
      return true;
   }

   @Override
   public ItemStack2 onItemRightClick(ItemStack2 stack, World2 world, PlayerEntity player) {
      if (player.isSneaking()) {
         if (player.ridingEntity instanceof TameableEntity) {
            TameableEntity tameable = (TameableEntity)player.ridingEntity;
            if (tameable.getGlideGoal().isMoving()) {
               int maxDamage = stack.getMaxDamage();
               int damage = stack.getDamage();
               // The boost needs 7 uses left; with max 25, damage 19 leaves 6, so nothing happens.
               if (maxDamage - damage >= 7) {
                  tameable.getGlideGoal().start();
                  stack.damageItem(7, player);
                  if (stack.stackSize == 0) {
                     ItemStack2 replacement = new ItemStack2(ItemType.LEAD_REMNANT);
                     replacement.setTagCompound(stack.tagCompound);
                     return replacement;
                  }
               }
            }
         }

         return stack;
      } else {
         return stack;
      }
   }

   @Override
   public boolean isRotatedWhenHeld() {
      return true;
   }

   public BoostStickItem() {
      this.setCreativeTab(BooleanFlag.MISC);
      this.setMaxStackSize(1);
      // From undamaged, three boosts fit (25, 18 and 11 left before each); after them only 4
      // remain.
      this.setMaxDamage(25);
   }
}
