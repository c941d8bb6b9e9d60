/*
 * Represents an affine map as six floats in row order, built as the identity, from a raw array, by
 * composing two transforms, or from the rotation and translation factories. transformPoints
 * applies it to x, y pairs packed in float arrays; transform and applyTo are plain aliases of it.
 * Nothing in the class writes the matrix after construction.
 */
package unnamed;

// A 2D affine transform of the geometry: x' = m00 x + m01 y + m02, y' = m10 x + m11 y + m12.
public class Transform {
    private final float[] matrix;

    public Transform() {
        this.matrix = new float[] {1, 0, 0, 0, 1, 0};
    }

    // The matrix {m00, m01, m02, m10, m11, m12}.
    public Transform(float[] matrix) {
        // Keeps the caller's array itself rather than a copy, so later writes to that array change
        // this transform.
        this.matrix = matrix;
    }

    // The transform that applies second, then first.
    public Transform(Transform first, Transform second) {
        // Multiplies the two matrices as 3x3 with an implied last row 0 0 1; e.g. first =
        // translate(1, 0) and second = translate(0, 2) give m02 = 0 + 0 + 1 = 1 and m12 = 0 + 2 +
        // 0 = 2, a move by (1, 2).
        float[] a = first.matrix;
        float[] b = second.matrix;
        this.matrix = new float[] {
                a[0] * b[0] + a[1] * b[3], a[0] * b[1] + a[1] * b[4], a[0] * b[2] + a[1] * b[5] + a[2],
                a[3] * b[0] + a[4] * b[3], a[3] * b[1] + a[4] * b[4], a[3] * b[2] + a[4] * b[5] + a[5]};
    }

    // A rotation by angle radians about (x, y).
    public static Transform of(float angle, float x, float y) {
        // The last column moves the rotation centre back onto itself: for angle pi/2 about (1, 0),
        // cos is about 0 and sin about 1, giving m02 = 1 and m12 = -1, so (1, 0) stays at (1, 0)
        // while (2, 0) goes to about (1, 1).
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        return new Transform(new float[] {cos, -sin, x - x * cos + y * sin, sin, cos, y - x * sin - y * cos});
    }

    // A move by (x, y).
    public static Transform translate(float x, float y) {
        return new Transform(new float[] {1, 0, x, 0, 1, y});
    }

    public void transformPoints(float[] source, int sourceOffset, float[] destination, int destinationOffset, int count) {
        // When source and destination are the same array, results go to a scratch array first, so
        // a point is never read after an earlier write in this pass has overwritten it, even when
        // the offsets overlap.
        float[] result = source == destination ? new float[count * 2] : destination;
        int resultOffset = source == destination ? 0 : destinationOffset;
        // Point i sits at offset + 2i and offset + 2i + 1, so count 3 reads six floats and writes
        // six.
        for (int i = 0; i < count; i++) {
            float x = source[sourceOffset + i * 2];
            float y = source[sourceOffset + i * 2 + 1];
            result[resultOffset + i * 2] = this.matrix[0] * x + this.matrix[1] * y + this.matrix[2];
            result[resultOffset + i * 2 + 1] = this.matrix[3] * x + this.matrix[4] * y + this.matrix[5];
        }
        // Only the aliased case needs this copy; otherwise the results were already written
        // straight into destination.
        if (result != destination) {
            System.arraycopy(result, 0, destination, destinationOffset, count * 2);
        }
    }

    public void transform(float[] source, int sourceOffset, float[] destination, int destinationOffset, int count) {
        transformPoints(source, sourceOffset, destination, destinationOffset, count);
    }

    public void applyTo(float[] source, int sourceOffset, float[] destination, int destinationOffset, int count) {
        transformPoints(source, sourceOffset, destination, destinationOffset, count);
    }
}
