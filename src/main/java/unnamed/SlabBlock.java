/*
 * One class serves both single and double slabs, and its flag selects between them. Both use light
 * opacity 255. Drops and stacks mask metadata with 7, so the position bit never reaches the item.
 * Icon lookup and drop lookup go through overridable hook methods.
 */
package unnamed;

import java.util.Random;

/**
 * A half block: metadata bits 0-2 choose the variant and bit 3 puts the slab in the upper half. The double
 * slab is a full block that drops two.
 */
public abstract class SlabBlock extends BlockState {
    /**
     * True for the double slab. It decides bounds, opacity, rendering, placement and the drop
     * count.
     */
    protected final boolean useUpperBit;
    public BlockMeta baseState;

    public SlabBlock(boolean isDouble, Material2 material) {
        super(material);
        this.useUpperBit = isDouble;
        if (isDouble) {
            this.opaque = true;
        } else {
            // Single slabs start with lower-half bounds. setBlockBoundsBasedOnState replaces these
            // for each position in the world.
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
        }
        this.setLightOpacity(255);
    }

    public abstract String getVariantName(int variantIndex);

    public boolean isDouble() {
        return this.useUpperBit;
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldAccess world, int x, int y, int z) {
        if (this.useUpperBit) {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        } else if ((world.getMetadata(x, y, z) & 8) != 0) {
            this.setBlockBounds(0.0F, 0.5F, 0.0F, 1.0F, 1.0F, 1.0F);
        } else {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
        }
    }

    @Override
    public void setBlockBoundsForItemRender() {
        if (this.useUpperBit) {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        } else {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
        }
    }

    @Override
    public boolean isOpaqueCube() {
        return this.useUpperBit;
    }

    @Override
    public boolean renderAsNormalBlock() {
        return this.useUpperBit;
    }

    // A single slab placed against the underside of a block, or on the upper half of a side, goes on top.
    @Override
    public int onBlockPlaced(World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
        if (this.useUpperBit) {
            return meta;
        }
        // Side 0 is clicking the underside and side 1 clicking a top face. Placing meta 2 on side
        // 3 at hitY 0.75 gives 10, the upper half. At hitY 0.5 it stays 2.
        return side != 0 && (side == 1 || hitY <= 0.5D) ? meta : meta | 8;
    }

    @Override
    public int quantityDropped(Random random) {
        // A double slab drops two single-slab items and a single slab drops one.
        return this.useUpperBit ? 2 : 1;
    }

    @Override
    public int damageDropped(int meta) {
        // Metadata 10 drops damage 2, the variant without the upper-half bit.
        return meta & 7;
    }

    @Override
    public Item getItemDropped(int meta, Random random, int fortune) {
        return this.getDroppedItem(meta, random, fortune);
    }

    public Item getDroppedItem(int meta, Random random, int fortune) {
        // Subclasses can override this hook to change the dropped item.
        return super.getItemDropped(meta, random, fortune);
    }

    @Override
    public ItemStack2 createStackedBlock(int meta) {
        return this.createStack(meta);
    }

    public ItemStack2 createStack(int meta) {
        // The stack is built from the variant bits only.
        return super.createStackedBlock(meta & 7);
    }

    @Override
    public IIcon getIcon(int side, int meta) {
        return this.getStateFromMetaAndFace(side, meta);
    }

    public BlockMeta getStateFromMetaAndFace(int side, int meta) {
        // Every face and every metadata value gets the same icon.
        return this.blockIcon;
    }

    @Override
    public void registerIcons(IconRegister register) {
        this.readFromNBT(register);
    }

    public void readFromNBT(Registry registry) {
        // The icon is looked up by the block's texture name.
        this.blockIcon = registry.findByName(this.getTextureName());
    }
}
