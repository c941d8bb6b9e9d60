/*
 * An enchantment with a single level whose enchantability window is fixed at 20 to 50, whatever
 * the level.
 */
package unnamed;

public final class FixedLimitTier extends Enchantment {

    private static final String EMPTY = "";

    public FixedLimitTier(final int id, final int frequency) {
        super(id, frequency, PartType.FIXED);

        this.setName(TierNameDecoder.decodeString(""));
    }

    @Override
    public int getMaxEnchantability( final int level ) {
        return 50;
    }

    @Override
    public int getMinEnchantability( final int level ) {
        return 20;
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }
}
