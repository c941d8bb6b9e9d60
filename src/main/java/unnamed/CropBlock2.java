/*
 * Defines a crop block that connects only to farmland directly below it and grows from metadata 0
 * to 3 on random ticks. The metadata picks one of three icons loaded by registerBlockIcons, which
 * must run before getIcon reads growthStages. Items are spawned in the dropBlockAsItemWithChance
 * override, while quantityDropped returns 0 and getDropItem returns null.
 */
package unnamed;

import java.util.Random;

public final class CropBlock2 extends FenceBlock
{
    /**
     * Three icons indexed by getIcon. Metadata 0 uses index 0, metadata 1 and 2 use index 1, and
     * metadata 3 and above use index 2.
     */
    private BlockMeta[] growthStages;
    private static final String EMPTY = "";
    
    @Override
    public Item getItemDropped(final World2 world2, final int n, final int n2, final int n3) {
        return KeywordTokens.defaultToken;
    }
    
    public CropBlock2() {
        this.setSolidity(true);
        final float n = 0.5f;
        // Full block width and depth, a quarter of a block tall.
        this.setBounds(0.5f - n, 0.0f, 0.5f - n, 0.5f + n, 0.25f, 0.5f + n);
        this.setBlockContext(null);
    }
    
    @Override
    public Item getDropItem(final int n, final Random random, final int n2) {
        return null;
    }
    
    @Override
    public BlockMeta getIcon(final int n, final int n2) {
        if (n2 >= "   ".length()) {
            return this.growthStages["  ".length()];
        }
        if (n2 > 0) {
            return this.growthStages["".length() + 1];
        }
        return this.growthStages["".length()];
    }
    
    @Override
    public boolean hasConnection(final World2 world2, final int n, final int n2, final int n3) {
        return this.canConnectTo(world2.getBlockAt(n, n2 - 1, n3));
    }
    
    @Override
    public void dropBlockAsItemWithChance(final World2 world2, final int n, final int n2, final int n3, final int n4, final float n5, final int n6) {
        // Items are spawned only on the non-remote side.
        if (world2.isRemote) {
            return;
        }
        int n7 = 0 + 1;
        // Fully grown (metadata 3 or more) drops 2 to 4, plus 0 to n6 extra when n6 is positive;
        // for example, n6 = 2 gives 2 to 6. Younger stages drop exactly 1.
        if (n4 >= "   ".length()) {
            n7 = 2 + world2.rand.nextInt("   ".length());
            if (n6 > 0) {
                n7 += world2.rand.nextInt(n6 + 1);
            }
        }
        int i = "".length();
        while (i < n7) {
            ++i;
            // Each item is dropped as its own single stack.
            this.dropItemStack(world2, n, n2, n3, new ItemStack2(KeywordTokens.defaultToken));
        }
    }
    
    @Override
    public int quantityDropped(final Random random) {
        return "".length();
    }
    
    @Override
    public void randomTick(final World2 world2, final int n, final int n2, final int n3, final Random random) {
        int metadata;
        // Below stage 3, each random tick has a 1-in-10 chance to advance one stage, so this path
        // never raises metadata past 3. Flag 2 is passed to setMetadata.
        if ((metadata = world2.getMetadata(n, n2, n3)) < "   ".length() && random.nextInt(10) == 0) {
            ++metadata;
            world2.setMetadata(n, n2, n3, metadata, "  ".length());
        }
        super.randomTick(world2, n, n2, n3, random);
    }
    
    @Override
    public void registerBlockIcons(final Registry registry) {
        this.growthStages = new BlockMeta["   ".length()];
        int i = "".length();
        while (i < this.growthStages.length) {
            this.growthStages[i] = registry.findByName(new StringBuilder(String.valueOf(this.getIconPrefix())).append(I18n2.decodeString("")).append(i).toString());
            ++i;
        }
    }
    
    @Override
    public int getRenderType() {
        // Evaluates to 6.
        return 0x78 ^ 0x7E;
    }
    
    @Override
    public boolean canConnectTo(final BlockState block) {
        // Identity comparison with the FARMLAND instance. hasConnection applies it to the block
        // directly below.
        return block == Block.FARMLAND;
    }
}
