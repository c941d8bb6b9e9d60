package unnamed;

public interface ChunkListener2 extends NetHandler
{
	void onNeighborChanged(Protocol first, Protocol second);

	void onChunkLoaded(TreeNode node);

	void onUpdate();

	default void onDisconnect(TreeNode reason) {
		onChunkLoaded(reason);
	}

	default void onProtocolChange(Protocol first, Protocol second) {
		onNeighborChanged(first, second);
	}

	default void tick() {
		onUpdate();
	}

	/** The experience packet; the client's play handler (the host) takes it. */
	default void visitChild07(PositionedVertex packet) {
	}
}
