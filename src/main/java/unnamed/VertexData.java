/*
 * Holds vertex positions, normals and texture coordinates; the constructor keeps the caller's
 * arrays themselves rather than copies.
 */
package unnamed;

public final class VertexData implements Tagged {
    private final float[] texCoords;
    private final float[] normals;
    private final float[] positions;
    private static final String EMPTY = "";

    public VertexData(float[] positions, float[] normals, float[] texCoords) {
        this.positions = positions;
        this.normals = normals;
        this.texCoords = texCoords;
    }
}
