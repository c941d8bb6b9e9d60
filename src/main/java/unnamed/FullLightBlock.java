package unnamed;

/**
 * A block that always emits full light.
 *
 */
public final class FullLightBlock extends StackWrapperEntry {
	
	private static final String EMPTY_STRING = "";

	public FullLightBlock(SyntaxColor syntaxcolor) {
		super(syntaxcolor);
		setFlag(BooleanFlag.ENABLED);
	}

	@Override
	public boolean isOpaqueCube() {
		return true;
	}

	/**
	 * Always returns the full light level of 15
	 */
	@Override
	public int getLightValue(WorldAccess iblockaccess, int i, int j, int k,
			int l) {
		return 15;
	}
}
