/*
 * Item form of a block with two subtypes, metadata 0 and 1. Icons are registered once into static
 * fields and chosen by metadata. The item's damage is passed through as the placed metadata, and
 * both variants are listed for the creative tab.
 */
package unnamed;

import java.util.List;

public final class DualItemBlock extends ItemBlockBase
{

    /**
     * These are static, so all instances share the icons set by the latest registerIcons call.
     */
    private static BlockMeta secondIcon;
    private static BlockMeta firstIcon;
    public static final String subtypeNames[] =
    {
        PreferenceStore.unscramble(""), ChunkPos.decodeString("")
    };

    @Override
    public void registerIcons(IconRegister registry)
    {
        firstIcon = registry.registerIcon(PreferenceStore.unscramble(""));
        secondIcon = registry.registerIcon(ChunkPos.decodeString(""));
    }

    @Override
    public BlockMeta getIcon(int i, int j)
    {
        // Only metadata 1 selects the second icon; any other value falls back to the first.
        if (j == 1)
        {
            return secondIcon;
        } else
        {
            return firstIcon;
        }
    }

    @Override
    public int getMetadata(int i)
    {
        // The item damage becomes the block metadata unchanged, so subtype 1 places metadata 1.
        return i;
    }

    @Override
    public SyntaxColor getColor(int i)
    {
        if (i == 1)
        {
            return SyntaxColor.VARIANT;
        } else
        {
            return SyntaxColor.STANDARD;
        }
    }

    /**
     * returns a list of items with the same ID, but different meta
     */
    @Override
    public void getSubItems(Item item, BooleanFlag tabs, List itemList)
    {
        // Stack damage 0 and 1 match the two icon and colour variants.
        itemList.add(new ItemStack2(item, 1, 0));
        itemList.add(new ItemStack2(item, 1, 1));
    }
}
