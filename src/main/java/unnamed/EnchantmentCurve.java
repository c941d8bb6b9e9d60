/*
 * An enchantment with at most 3 levels whose minimum cost starts at 15 and rises by 9 per level,
 * so levels 1, 2 and 3 need 15, 24 and 33.
 */
package unnamed;

public final class EnchantmentCurve extends Enchantment {

    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public int getMinCost(int level) {
        return 15 + (level - 1) * 9;
    }

    @Override
    public int getMaxCost(int level) {
        // Adds 50 to the parent class's minimum cost, not to the 15-plus-9-per-level value this
        // class returns.
        return super.getMinCost(level) + 50;
    }

    public EnchantmentCurve(int id, int weight, EnchantTarget type) {
        super(id, weight, type);
        setName(ProxyConfig.unscramble(""));
    }
}
