/*
 * Slab block with eight variants, chosen by the low three bits of its metadata and named from
 * variantNames. When useUpperBit is set, bit 8 marks the upper half and forces vSlot to 1.
 * getStateFromMetaAndFace maps each variant to a state of another block, or to the two states that
 * readFromNBT looks up by name. Drops and stacks always use the item of blockI, and the creative
 * listing leaves out index 2 and the item of doubleSlabBlock.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class VariantBlock extends SlabBlock {

    private BlockMeta defaultState;
    /**
     * Eight entries, one per value of meta & 7, read by getVariantName.
     */
    public static final String[] variantNames = new String[] { ParticleTypeAlt.decodeString(""), CacheKey.decodeString(""), ParticleTypeAlt.decodeString(""), CacheKey.decodeString(""), ParticleTypeAlt.decodeString(""), CacheKey.decodeString(""), ParticleTypeAlt.decodeString(""), CacheKey.decodeString("") };

    private static final String emptyName = "";

    public VariantBlock(boolean upperBit) {
        super(upperBit, Material2.PRIVATE);

        this.setHasSubtypes(BooleanFlag.TRUE);
    }

    @Override
    public String getVariantName(int variantIndex) {
        // An out-of-range index falls back to entry 0 rather than wrapping, so 9 gives entry 0,
        // not entry 1.
        if (variantIndex < 0 || variantIndex >= variantNames.length) {
            variantIndex = 0;
        }
        return super.getBlockName() + ParticleTypeAlt.decodeString("") + variantNames[variantIndex];
    }

    @Override
    public void getSubBlocks(Item item, BooleanFlag tab, List items) {
        // The double-slab item gets no sub-block entries at all.
        if (item == Item.getItemFromBlock(JavaKeywordConstants.doubleSlabBlock)) {
            return;
        }

        // every variant except index 2 is listed
        int meta = 0;
        // The loop adds seven stacks of size one, with metas 0, 1 and 3 to 7.
        while (meta <= 7) {
            if (meta != 2) {
                items.add(new ItemStack2(item, 1, meta));
            }
            meta++;
        }
    }

    @Override
    public void readFromNBT(Registry registry) {
        // Type 0 in getStateFromMetaAndFace returns these two fields, so they hold whatever this
        // lookup found.
        this.baseState = registry.findByName(CacheKey.decodeString(""));
        this.defaultState = registry.findByName(ParticleTypeAlt.decodeString(""));
    }

    @Override
    public Item getDroppedItem(int types, Random rand, int fortune) {
        // The dropped item ignores metadata, random and fortune.
        return Item.getItemFromBlock(JavaKeywordConstants.blockI);
    }

    @Override
    public ItemStack2 createStack(int blockMeta) {
        // Two items per stack; the mask strips the upper bit, so meta 13 gives a stack with meta
        // 5.
        return new ItemStack2(Item.getItemFromBlock(JavaKeywordConstants.blockI), 2, blockMeta & 7);
    }

    @Override
    public BlockMeta getStateFromMetaAndFace(int vSlot, int meta) {
        int typeIndex = meta & 7;

        // For example, meta 12 with useUpperBit gives typeIndex 4 and upper true, so vSlot becomes
        // 1.
        boolean upper = useUpperBit && (meta & 8) != 0;
        if (upper) {
            vSlot = 1;
        }

        if (typeIndex == 0) {
            // Type 0 returns baseState for vSlot 0 or 1, and defaultState for any other slot.
            if (vSlot == 1 || vSlot == 0) {
                return this.baseState;
            }
            return this.defaultState;
        } else if (typeIndex == 1) {
            return JavaKeywordConstants.blockA.getStateFromMeta(vSlot);
        } else if (typeIndex == 2) {
            return JavaKeywordConstants.blockB.getStateFromMeta(vSlot);
        } else if (typeIndex == 3) {
            return JavaKeywordConstants.blockC.getStateFromMeta(vSlot);
        } else if (typeIndex == 4) {
            return JavaKeywordConstants.blockD.getStateFromMeta(vSlot);
        } else if (typeIndex == 5) {
            // This type uses the two-argument lookup with a fixed meta of 0.
            return JavaKeywordConstants.blockE.getStateFromMetaAndFace(vSlot, 0);
        } else if (typeIndex == 6) {
            // This type ignores vSlot and always asks for meta 1.
            return JavaKeywordConstants.blockF.getStateFromMeta(1);
        } else if (typeIndex == 7) {
            return JavaKeywordConstants.blockG.getStateFromMeta(vSlot);
        }

        return this.baseState;
    }
}
