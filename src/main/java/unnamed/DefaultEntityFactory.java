package unnamed;

/**
 * A BlockDrop that is always allowed and creates no container.
 */
public class DefaultEntityFactory extends BlockDrop {

    private static final String EMPTY = "";

    public Container createContainer( final ItemStack itemStack, final World world, final Player player ) {
        return null;
    }

    @Override
    public boolean isAlwaysAllowed() {
        return true;
    }
}
