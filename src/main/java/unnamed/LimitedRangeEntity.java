/*
 * An Enchantment subclass on the default material that reports a capacity 50 above the inherited
 * texture index for the level, a width of 1 and one fixed texture index. It also refuses to stack
 * with an enchantment whose type equals exclusiveEnchantment's type, and accepts collision with
 * the special item in addition to what the superclass allows.
 */
package unnamed;

public final class LimitedRangeEntity extends Enchantment {

    private static final String EMPTY = "";

    public LimitedRangeEntity(int itemId, int initialTextureIndex) {
        super(itemId, initialTextureIndex, Material2.DEFAULT);
        setName(Tags.key(""));
    }

    @Override
    public int getCapacity(int level) {
        return super.getTextureIndex(level) + 50;
    }

    @Override
    public int getWidth() {
        return 1;
    }

    @Override
    public int getTextureIndex(int itemRarity) {
        // 1 * 16 - 1 is 15, returned whatever the rarity.
        return 1 * 16 - 1;
    }

    @Override
    public boolean canStackWith(Enchantment enchantment) {
        if (super.canStackWith(enchantment) && enchantment.type != exclusiveEnchantment.type) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean canCollideWith(ItemStack2 itemstack) {
        if (itemstack.getItem() == ItemType.SPECIAL_ITEM) {
            return true;
        } else {
            return super.canCollideWith(itemstack);
        }
    }
}
