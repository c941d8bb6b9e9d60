/*
 * Armor enchantment with a single level whose enchantability window is fixed at 20 to 50, whatever
 * level is asked for.
 */
package unnamed;

public final class FinalVariant extends Enchantment {
   private static final String EMPTY_STRING = "";

   @Override
   public int getMaxEnchantability(int level) {
      return 50;
   }

   @Override
   public int getMinEnchantability(int level) {
      return 20;
   }

   public FinalVariant(int id, int weight) {
      super(id, weight, EnchantTarget.ARMOR);
      this.setName(IndexedSlot.decodeString(""));
   }

   @Override
   public int getMaxLevel() {
      return 1;
   }
}
