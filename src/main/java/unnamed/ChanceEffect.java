/*
 * Enchantment with up to three levels, applicable to any damageable stack, whose static roll
 * decides success with chance level/(level+1), lowered further for LightNode items.
 */
package unnamed;

import java.util.Random;

public final class ChanceEffect extends Enchantment {
   private static final String EMPTY_STRING = "";

   @Override
   public int getMaxLevel() {
      return 3;
   }

   /**
    * Level 3 draws nextInt(4) and fails only on 0, so 3 in 4 rolls succeed; a LightNode item first
    * fails 60% of the time, leaving 0.4 × 0.75 = 0.3. Level 0 never succeeds.
    */
   public static boolean rollSuccess(ItemStack2 stack, int level, Random random) {
      return stack.getItem() instanceof LightNode && random.nextFloat() < 0.6F ? false : random.nextInt(level + 1) > 0;
   }

   @Override
   public boolean canApply(ItemStack2 stack) {
      return stack.isItemStackDamageable() ? true : super.canApply(stack);
   }

   @Override
   public int getMinEnchantability(int level) {
      // Level 3 gives 5 + 2 × 8 = 21.
      return 5 + (level - 1) * 8;
   }

   @Override
   public int getMaxEnchantability(int level) {
      return super.getMinEnchantability(level) + 50;
   }

   public ChanceEffect(int id, int weight) {
      super(id, weight, EnchantTarget.ANY);
      this.setName(GeometryMath.xorChars(""));
   }
}
