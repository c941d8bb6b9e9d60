package unnamed;

public final class SimpleRule extends Material {

	public SimpleRule(int first, boolean flag, int second) {
		super(first, flag, second);
	}
	private static final String emptyString = "";

	@Override
	public boolean isOpaque() {
		return true;
	}

	@Override
	public boolean shouldTick(int first, int second) {
		return first >= 1 ? true : false;
	}

}
