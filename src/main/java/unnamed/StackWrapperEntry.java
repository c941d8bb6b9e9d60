/*
 * A block built on Material.AIR with the ENABLED flag set. getStyle returns the one style given at
 * construction, whatever index is asked for.
 */
package unnamed;

public class StackWrapperEntry extends Block
{
    private final SyntaxColor style;
    private static final String emptyLabel = "";
    
    public StackWrapperEntry(final SyntaxColor style) {
        super(Material.AIR);
        this.style = style;
        this.setFlag(BooleanFlag.ENABLED);
    }
    
    @Override
    public SyntaxColor getStyle(final int index) {
        return this.style;
    }
}
