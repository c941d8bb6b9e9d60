/*
 * An enchantment with two levels whose experience requirement grows by 20 per level.
 */
package unnamed;

public final class LevelRangeBar extends Enchantment
{
    private static final String emptyString;
    
    @Override
    public int getMaxLevel() {
        return 2;
    }
    
    @Override
    public int getOffsetWidth(final int enchantment) {
        // Uses the parent's requirement, not the override below, plus 50.
        return super.getRequiredXp(enchantment) + 50;
    }
    
    public LevelRangeBar(final int id, final int frequency) {
        super(id, frequency, PartType.EMPTY);
        this.setName(BufferSlice.xorChars(""));
    }
    
    @Override
    public int getRequiredXp(final int enchantment) {
        // Level 1 needs 5 and level 2 needs 25.
        return 5 + 20 * (enchantment - 1);
    }
    
    static {
        emptyString = "";
    }
}
