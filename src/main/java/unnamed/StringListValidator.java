/*
 * An item with a stack size of 1 whose right-click puts the same stack back in the player's hand.
 * Its static check accepts a tag only if a list key is present under type 9. Every string then
 * read from a type-8 list must be non-null and at most 256 characters.
 */
package unnamed;

public final class StringListValidator extends Item
{
    private static final String __OBFID = "";
    
    public StringListValidator() {
        super();
        this.setMaxStackSize(1);
    }
    
    public static boolean isValidStringList(final CompoundTag tag) {
        // A null tag fails; an empty list passes, because the loop never runs.
        if (tag != null) {
            if (!tag.hasKey(StringDecoder.decodeString(""), 9)) {
                return false;
            }
            int index = 0;
            final ListTag list = tag.getList(NibbleArray.decode(""), 8);
            // every entry must be a non-null string of at most 256 characters
            while (index < list.size()) {
                final String string = list.getString(index);
                if (string == null) {
                    return false;
                }
                // A 256-character string passes and a 257-character one fails.
                if (string.length() > 256) {
                    return false;
                }
                ++index;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public ItemStack2 onItemRightClick(final ItemStack2 stack, final World2 world, final PlayerEntity player) {
        player.setHeldItem(stack);
        return stack;
    }
    
    @Override
    public boolean isValid() {
        return true;
    }
}
