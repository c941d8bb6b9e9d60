/*
 * Declares two per-point queries, each given the shape being filled and the point's x and y.
 */
package unnamed;

import org.lwjgl.util.vector.Vector2f;

// How a shape is filled: the colour and the texture offset at each point of it.
public interface Fill {
    Color getColorAt(BlockPos2 shape, float x, float y);

    Vector2f getOffsetAt(BlockPos2 shape, float x, float y);
}
