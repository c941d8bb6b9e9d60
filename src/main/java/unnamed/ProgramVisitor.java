/*
 * An item limited to one per stack that reports hasEffect and isFoil as true for every stack and
 * takes its display name and tooltip line from a string in its tag. isValidName checks a tag
 * before it is accepted as this item's data.
 */
package unnamed;

import java.util.List;

public final class ProgramVisitor extends Item {
    private static final String EMPTY = "";

    @Override
    public boolean hasEffect(ItemStack2 stack) {
        return true;
    }

    @Override
    public boolean isFoil() {
        return true;
    }

    public ProgramVisitor() {
        this.setMaxStackSize(1);
    }

    @Override
    public String getDisplayName(ItemStack2 stack) {
        // Falls back to the inherited name when the stack has no tag or the stored string is
        // empty.
        if (stack.hasTagCompound()) {
            String programName = stack.getTagCompoundRef().getString(Strings.decode(""));
            if (!TextUtils.isEmpty(programName)) {
                return programName;
            }
        }

        return super.getDisplayName(stack);
    }

    @Override
    public ItemStack2 onUse(ItemStack2 stack, World2 world, PlayerEntity player) {
        // Puts the same stack back in the player's hand and returns it unchanged, so using the
        // item changes nothing else.
        player.setHeldItem(stack);
        return stack;
    }

    @Override
    public void addInformation(ItemStack2 stack, PlayerEntity player, List list, boolean advanced) {
        // No tooltip line is added when the tag is missing or the name is empty.
        if (stack.hasTagCompound()) {
            String programName = stack.getTagCompoundRef().getString(StringTable.decode(""));
            if (!TextUtils.isEmpty(programName)) {
                list.add(ColorCodes.RESET + LocalizationFacade.formatMessage(Strings.decode(""), programName));
            }
        }

    }

    /**
     * Returns false if the string-list check fails, if a required key is not present with type 8,
     * if the name is null or if it exceeds 16 characters; a 17-character name fails while a
     * 16-character one passes.
     */
    public static boolean isValidName(CompoundTag rootTag) {
        if (!StringListValidator.isValidStringList(rootTag)) {
            return false;
        } else if (!rootTag.hasKey(StringTable.decode(""), 8)) {
            return false;
        } else {
            String programName = rootTag.getString(Strings.decode(""));
            if (programName == null) {
                return false;
            } else if (programName.length() > 16) {
                return false;
            } else {
                return rootTag.hasKey(StringTable.decode(""), 8);
            }
        }
    }
}
