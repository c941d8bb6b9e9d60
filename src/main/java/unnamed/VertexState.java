/*
 * Package-private final fields set once by the constructor, which stores the array as given;
 * VertexBatch builds these in loadState and reads the fields directly when it restores a pass.
 */
package unnamed;

/** A copy of a VertexBatch's vertices and vertex flags, kept to redraw a render section's translucent pass. */
public final class VertexState {
    final double[] data;
    /**
     * The data length is vertexCount times the batch's stride of ten, as loadState creates it.
     */
    final int vertexCount;
    final boolean hasColor;
    final boolean hasTexture;
    final boolean hasNormal;
    final boolean hasBrightness;

    VertexState(double[] data, int vertexCount, boolean hasColor, boolean hasTexture, boolean hasNormal, boolean hasBrightness) {
        this.data = data;
        this.vertexCount = vertexCount;
        this.hasColor = hasColor;
        this.hasTexture = hasTexture;
        this.hasNormal = hasNormal;
        this.hasBrightness = hasBrightness;
    }
}
