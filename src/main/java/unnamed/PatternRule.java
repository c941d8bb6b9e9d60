/*
 * This recipe accepts a grid holding exactly one VB item, at least one continueKeyword item, and
 * nothing else; empty slots are allowed. matches and assemble run the same slot scan. The result
 * is a VB stack whose count is the number of continueKeyword items plus one, and it carries the
 * input VB stack's tag and display name.
 */
package unnamed;

public final class PatternRule implements Recipe
{
    
    @Override
    public int getTypeId() {
        return 9;
    }
    
    @Override
    public boolean matches(final ItemGrid grid, final World2 world) {
        int iContinue = 0;
        ItemStack2 iItemPattern = null;
        // Null slots are skipped. A second VB item, or any item that is neither VB nor
        // continueKeyword, ends the scan with failure straight away.
        for (int i = 0; i < grid.getCapacity(); ++i) {
            final ItemStack2 item;
            if ((item = grid.getSlotCopy(i)) != null) {
                if (item.getItem() == KeywordTokens.VB) {
                    if (iItemPattern != null) {
                        return false;
                    }
                    iItemPattern = item;
                }
                else {
                    if (item.getItem() != KeywordTokens.continueKeyword) {
                        return false;
                    }
                    ++iContinue;
                }
            }
        }
        // Both parts are needed: a grid holding only VB, or only continueKeyword items, does not
        // match.
        return iItemPattern != null && iContinue > 0;
    }
    
    @Override
    public ItemStack2 assemble(final ItemGrid grid) {
        int iContinue = 0;
        ItemStack2 iItemPattern = null;
        for (int i = 0; i < grid.getCapacity(); ++i) {
            final ItemStack2 item;
            if ((item = grid.getSlotCopy(i)) != null) {
                if (item.getItem() == KeywordTokens.VB) {
                    if (iItemPattern != null) {
                        return null;
                    }
                    iItemPattern = item;
                }
                else {
                    if (item.getItem() != KeywordTokens.continueKeyword) {
                        return null;
                    }
                    ++iContinue;
                }
            }
        }
        // For example, one VB plus three continueKeyword items gives iContinue = 3, so the result
        // is a VB stack of 4.
        if (iItemPattern != null && iContinue >= 1) {
            final ItemStack2 itemSolution = new ItemStack2(KeywordTokens.VB, iContinue + 1);
            // The result takes its tag from copy() of the input VB stack's tag.
            itemSolution.setTagCompound((CompoundTag)iItemPattern.getTagCompoundRef().copy());
            if (iItemPattern.hasDisplayName()) {
                itemSolution.setDisplayName(iItemPattern.getDisplayName());
            }
            return itemSolution;
        }
        return null;
    }
    
    @Override
    public ItemStack2 getSecondaryOutput() {
        // There is no secondary output.
        return null;
    }
}
