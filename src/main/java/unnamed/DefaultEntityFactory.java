package unnamed;

/**
 * A BlockDrop that is always allowed and creates no container.
 */
public class DefaultEntityFactory extends Item {

    private static final String EMPTY = "";

    public Container createContainer( final ItemStack2 itemStack, final World2 world, final PlayerEntity player ) {
        return null;
    }

    @Override
    public boolean isAlwaysAllowed() {
        return true;
    }
}
