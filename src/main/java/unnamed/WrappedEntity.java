/*
 * Item wrapper with subtypes and no durability, where the damage value is both the metadata and
 * the selector for an icon from the wrapped block state.
 */
package unnamed;

public class WrappedEntity extends ForwardingWrapper
{
    private static final String EMPTY = "";

    public WrappedEntity(BlockState parent, BlockState realblockstate)
    {
        super(parent);
        state = realblockstate;
        setMaxDamage(0);
        setHasSubtypes(true);
    }

    private BlockState state;

    @Override
    public int getMetadata(int index)
    {
        return index;
    }

    @Override
    public IIcon getIconFromDamage(int index)
    {
        // Face 2 is always used; only the damage value picks the variant.
        return state.getIcon(2, index);
    }
}
