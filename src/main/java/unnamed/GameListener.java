package unnamed;

public interface GameListener extends ChunkListener {
	public void onClick(final ClickEvent evt);

	public void onKey(final KeyEvent evt);

}
