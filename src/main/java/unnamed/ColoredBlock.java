/*
 * Block with sixteen metadata variants, one per colour index, each offered as its own item stack
 * and drawn with its own icon.
 */
package unnamed;

import java.util.List;

public final class ColoredBlock extends BlockState
{
    private BlockMeta[] icons;
    private static final String emptyText = "";

    @Override
    public int getDamageValue(final int meta) {
        return meta;
    }

    public ColoredBlock(final Material2 material) {
        super(material);
        this.setRenderState(BooleanFlag.TRUE);
    }

    public static int invertNibble(final int i) {
        // Flips the low four bits, mapping 0 to 15 onto 15 to 0, so 3 gives 12.
        return ~i & 0xF;
    }

    public static int getOppositeNibble(final int n) {
        return invertNibble(n);
    }

    @Override
    public SyntaxColor getMapColor(final int meta) {
        return SyntaxColor.ofIndex(meta);
    }
    
    @Override
	public void getSubBlocks(final Item item, final BooleanFlag tab, final List list) {
        for(int i = 0;i<16;++i) list.add(new ItemStack2(item, 1, i));
    }

    @Override
    public void registerIcons(final IconRegister iconRegister) {
        this.icons = new BlockMeta[16];
        // Icon i takes the feature name at the inverted index, so icon 0 uses entry 15 and icon 15
        // uses entry 0.
        for(int i = 0;i<this.icons.length;++i) this.icons[i] = iconRegister.registerIcon(new StringBuilder(String.valueOf(this.getTextureBase())).append(Probe.withSuffix("")).append(ChunkPopulator.featureNames[invertNibble(i)]).toString());
    }

    @Override
    public BlockMeta getIcon(final int meta, final int part) {
        // Selects by the part argument modulo the icon count, not by meta.
        return this.icons[part % this.icons.length];
    }
}
