/*
 * An enchantment with 2 levels and a fixed cost window of width 25 per level.
 */
package unnamed;

public final class ExperienceTable extends Enchantment {
   private static final String emptyString = "";

   @Override
   public int getLevelCount() {
      return 2;
   }

   @Override
   public int getBaseXp(int level) {
      // Level 1 spans 12 to 37, and level 2 spans 32 to 57.
      return 12 + (level - 1) * 20;
   }

   @Override
   public int getNextLevelXp(int level) {
      return this.getBaseXp(level) + 25;
   }

   public ExperienceTable(int id, int weight) {
      super(id, weight, RopeRenderer.category);
      this.setTitle(LabelDecoder.decryptString(""));
   }
}
