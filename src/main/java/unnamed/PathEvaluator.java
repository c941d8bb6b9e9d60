/*
 * Maps a block position, facing and pitch to two result kinds.
 */
package unnamed;

public interface PathEvaluator
{
public abstract Color2 getNodeResult(BlockPos2 blockPos, float facing, float pitch);
public abstract Vec2 getFallbackResult(BlockPos2 blockPos, float facing, float pitch);
}
