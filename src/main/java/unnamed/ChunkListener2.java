package unnamed;

public interface ChunkListener2
{
	void onNeighborChanged(Region first, Region second);

	void onChunkLoaded(TreeNode node);

	void onUpdate();
}
