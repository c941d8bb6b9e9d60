package unnamed;

public interface BlockFactory {
	public BlockEntity create(
								final World level, final int type);

}
