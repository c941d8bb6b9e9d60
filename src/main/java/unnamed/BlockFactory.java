package unnamed;

public interface BlockFactory {
	public BlockEntity create(
								final World2 level, final int type);

}
