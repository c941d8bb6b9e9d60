/*
 * Tests axis-aligned boxes against clipping planes held in frustumPlanes, and isVisible adapts a
 * BoundingBox to that test. The class also carries a static string decoder that undoes a
 * per-character XOR over two alternating keys; it shares no state with the visibility code.
 */
package unnamed;

public class Frustum implements Visibility {

    /**
     * Only rows 0 to 5 and columns 0 to 3 are read, as plane coefficients a, b, c, d.
     */
    public float[][] frustumPlanes = new float[16][16];
    public float[] projectionMatrix;
    public float[] modelViewMatrix;
    public float[] clipData = new float[16];
    private static final String EMPTY = "";

    /**
     * Output has the same length as the input; the last character uses primaryKey, the one before
     * it secondaryKey, and so on, so a three-character input uses primary, secondary, primary.
     */
    public static String decodeString(String input) {
        int shift = (2 ^ 5) << 3;
        int length = input.length();
        char[] chars = new char[length];
        int secondaryKey = 5 << 4 ^ (2 ^ 5);
        int index = input.length() - 1;
        // walks backwards, alternating between the two XOR keys
        for (int primaryKey = 8; index >= 0; index--) {
            chars[index] = (char) (input.charAt(index) ^ primaryKey);
            if (--index < 0)
                break;
            chars[index] = (char) (input.charAt(index) ^ secondaryKey);
        }
        return new String(chars);
    }

    public Frustum() {
        this.modelViewMatrix = new float[16];
        this.projectionMatrix = new float[16];
    }

    @Override
    public boolean isVisible(BoundingBox box) {
        return this.isBoxInFrustum(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ);
    }

    /**
     * A box is rejected only if all eight corners give a*x+b*y+c*z+d <= 0 for a single plane. For
     * example, plane (1,0,0,0) with minX=-2 and maxX=-1 gives -2 and -1 at every corner, so the
     * result is false. A corner exactly on a plane counts as outside.
     */
    public boolean isBoxInFrustum(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        for (int i = 0; i < 6; ++i)
            if (this.frustumPlanes[i][0] * minX + this.frustumPlanes[i][1] * minY + this.frustumPlanes[i][2] * minZ + this.frustumPlanes[i][3] <= 0.0D && this.frustumPlanes[i][0] * maxX + this.frustumPlanes[i][1] * minY + this.frustumPlanes[i][2] * minZ + this.frustumPlanes[i][3] <= 0.0D && this.frustumPlanes[i][0] * minX + this.frustumPlanes[i][1] * maxY + this.frustumPlanes[i][2] * minZ + this.frustumPlanes[i][3] <= 0.0D && this.frustumPlanes[i][0] * maxX + this.frustumPlanes[i][1] * maxY + this.frustumPlanes[i][2] * minZ + this.frustumPlanes[i][3] <= 0.0D && this.frustumPlanes[i][0] * minX + this.frustumPlanes[i][1] * minY + this.frustumPlanes[i][2] * maxZ + this.frustumPlanes[i][3] <= 0.0D && this.frustumPlanes[i][0] * maxX + this.frustumPlanes[i][1] * minY + this.frustumPlanes[i][2] * maxZ + this.frustumPlanes[i][3] <= 0.0D && this.frustumPlanes[i][0] * minX + this.frustumPlanes[i][1] * maxY + this.frustumPlanes[i][2] * maxZ + this.frustumPlanes[i][3] <= 0.0D && this.frustumPlanes[i][0] * maxX + this.frustumPlanes[i][1] * maxY + this.frustumPlanes[i][2] * maxZ + this.frustumPlanes[i][3] <= 0.0D)
                return false;

        return true;
    }
}
