/*
 * Returns Items.NOTHING or this block's own item at random, and the chance of NOTHING rises with
 * the level.
 */
package unnamed;

import java.util.Random;

public final class ChanceRule extends FireBlock {
    private static final String EMPTY = "";

    @Override
    public Item rollChance(int metadata, Random random, int level) {
        // Capping the level at 3 keeps the bound 10 - level * 3 positive: level 0 gives one chance
        // in 10, level 3 gives nextInt(1), which is always 0 and so always NOTHING.
        if (level > 3) {
            level = 3;
        }

        return random.nextInt(10 - level * 3) == 0 ? Items.NOTHING : Item.getItemFromBlock(this);
    }
}
