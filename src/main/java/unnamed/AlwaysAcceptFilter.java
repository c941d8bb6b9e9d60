/*
 * Item filter whose accepts check passes every stack, null included.
 */
package unnamed;

public final class AlwaysAcceptFilter extends ItemFilter {
    
    private static final String EMPTY = "";

    @Override
    public boolean accepts(ItemStack2 stack) {
        return true;
    }
}
