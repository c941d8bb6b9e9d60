/*
 * Block that drops one item made from Block.MAIN regardless of metadata, random or fortune, and
 * reports SyntaxColor.VOID as its type for every metadata.
 */
package unnamed;

import java.util.Random;

public final class PlantBlock extends BlockDrops
{
    private static final String EMPTY = "";

    @Override
    public final Item getDrop(int metadata, Random random, int fortune)
    {
        return Item.getItemFromBlock(Block.MAIN);
    }

    @Override
    public final int getQuantity(Random random)
    {
        return 1;
    }

    @Override
    public final SyntaxColor getBlockType(int metadata)
    {
        return SyntaxColor.VOID;
    }
}
