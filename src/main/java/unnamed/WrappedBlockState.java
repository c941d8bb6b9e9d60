/*
 * Wraps a BlockState through the superclass and reports a fixed priority of 7 whatever the
 * argument.
 */
package unnamed;

public final class WrappedBlockState extends ForwardingWrapper 
{
    private static final String EMPTY_STRING = "";

    @Override
    public int getPriority(int value) 
    {
		return 7;
	}

    public WrappedBlockState(BlockState state) 
    {
        super(state);
    }
}
