/*
 * A ground block with metadata variants 0, 1 and 2. Variant 1 is handled as 0 whenever an item or
 * damage value is produced. Variant 2 has its own top and side textures, and its side texture
 * changes with the block above. The creative list shows only 0 and 2.
 */
package unnamed;

import java.util.List;

public final class MultiVariantBlock extends BlockBase {

    public static final String[] TEXTURE_NAMES;

    static {
        TEXTURE_NAMES = new String[]{StringTable.unscramble(""), StringPool.unscramble(""), StringTable.unscramble("")};
    }

    private BlockTexture topBlock;
    private BlockTexture sideBlock;
    private static final String emptyString = "";

    public MultiVariantBlock() {
        super(Material2.GROUND);
        setCreativeTab(BooleanFlag.BUILDING_BLOCKS);
    }

    @Override
    public int getDamageValue(World2 blockAccess, int x, int y, int z) {
        int meta = blockAccess.getMetadata(x, y, z);
        // Picking the block maps variant 1 to 0 and leaves the other values as they are.
        return (meta != 1) ? meta : 0;
    }

    @Override
    public BlockTexture getIcon(int side, int meta) {
        if (meta == 2) {
            if (side == 1) {
                return topBlock;
            }
            // Variant 2's bottom (side 0), and every face of the other variants, use the default
            // blockIcon.
            if (side != 0) {
                return sideBlock;
            }
        }
        return blockIcon;
    }

    @Override
    public BlockTexture getIcon(WorldAccess blockAccess, int x, int y, int z, int side) {
        int meta = blockAccess.getMetadata(x, y, z);
        if (meta == 2) {
            if (side == 1) {
                return topBlock;
            } else if (side != 0) {
                Material2 material = blockAccess.getBlock(x, y + 1, z).getMaterial();
                // When the block above is made of snow material, the side borrows grass's icon at
                // this position.
                if (material == Material2.SNOW || material == Material2.CRAFTED_SNOW) {
                    return (BlockTexture) JavaKeywordConstants.GRASS.getIcon(blockAccess, x, y, z, side);
                }
                BlockState check = blockAccess.getBlock(x, y + 1, z);
                // When the block above is the SNOW or GRASS block itself, the side falls through
                // to blockIcon and not to sideBlock.
                if (check != JavaKeywordConstants.SNOW && check != JavaKeywordConstants.GRASS) {
                    return sideBlock;
                }
            }
        }
        return blockIcon;
    }

    @Override
    public void getSubBlocks(Item itemIn, BooleanFlag tab, List list) {
        list.add(new ItemStack2(this, 1, 0));
        list.add(new ItemStack2(this, 1, 2));
    }

    @Override
    public void registerIcons(Registry iconRegister) {
        super.registerIcons(iconRegister);
        // Both textures are registered under the block's name plus decoded suffixes, after super
        // sets blockIcon.
        this.topBlock = iconRegister.registerIcon(getUnlocalizedName() + StringPool.unscramble("") + StringTable.unscramble(""));
        this.sideBlock = iconRegister.registerIcon(getUnlocalizedName() + StringPool.unscramble("") + StringTable.unscramble(""));
    }

    @Override
    public int getDamageValue(int meta) {
        // A broken block always drops damage value 0, whatever its variant.
        return 0;
    }

    @Override
    public ItemStack2 getItemFromMeta(int i) {
        // Variant 1 is turned into 0 before the item is built.
        if (i == 1) {
            i = 0;
        }
        return super.getItemFromMeta(i);
    }
}
