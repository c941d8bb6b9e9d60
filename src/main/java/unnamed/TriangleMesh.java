/*
 * Sampler that splits every triangle of another sampler into six around its centroid and serves
 * the result read-only. getPixelRow returns a copy of each stored vertex, and the range and flush
 * calls do nothing.
 */
package unnamed;

public final class TriangleMesh implements Sampler {
    private float[][] vertices;
    @Override
    public void flush() {
    }
    @Override
    public void setRange(final float min, final float max) {
    }
    public TriangleMesh(final Sampler sampler) {
        // Each input triangle yields six output triangles of three vertices, so two inputs give 36
        // rows and a capacity of 12.
        this.vertices = new float[sampler.getCapacity() * 6 * 3][2];
        for (int i = 0, j = 0; i < sampler.getCapacity(); ++i) {
            float x = 0.0f;
            float y = 0.0f;
            for (int k = 0; k < 3; ++k) {
                final float[] samp = sampler.getPixelRow(i, k);
                x += samp[0];
                y += samp[1];
            }
            x /= 3.0f;
            y /= 3.0f;
            // For the triangle (0,0),(3,0),(0,3), the centroid is (1,1) and edge 0 to 1 has
            // midpoint (1.5,0). This loop stores (1,1),(1.5,0),(3,0), and the next loop stores
            // (1,1),(0,0),(1.5,0), covering both halves of that edge's wedge.
            for (int k = 0; k < 3; ++k) {
                int m = k + 1;
                if (m > 2) {
                    m = 0;
                }
                final float[] samp0 = sampler.getPixelRow(i, k);
                final float[] samp2 = sampler.getPixelRow(i, m);
                samp0[0] = (samp0[0] + samp2[0]) / 2.0f;
                samp0[1] = (samp0[1] + samp2[1]) / 2.0f;
                // j counts output triangles across all inputs, and each triangle's three vertices
                // sit at rows j*3 to j*3+2.
                this.vertices[j * 3 + 0] = new float[] { x, y };
                this.vertices[j * 3 + 1] = new float[] { samp0[0], samp0[1] };
                this.vertices[j * 3 + 2] = new float[] { samp2[0], samp2[1] };
                ++j;
            }
            for (int k = 0; k < 3; ++k) {
                int m = k + 1;
                if (m > 2) {
                    m = 0;
                }
                final float[] samp0 = sampler.getPixelRow(i, k);
                final float[] samp2 = sampler.getPixelRow(i, m);
                samp2[0] = (samp0[0] + samp2[0]) / 2.0f;
                samp2[1] = (samp0[1] + samp2[1]) / 2.0f;
                this.vertices[j * 3 + 0] = new float[] { x, y };
                this.vertices[j * 3 + 1] = new float[] { samp0[0], samp0[1] };
                this.vertices[j * 3 + 2] = new float[] { samp2[0], samp2[1] };
                ++j;
            }
        }
    }
    @Override
    public float[] getPixelRow(final int i, final int j) {
        final float[] samp = this.vertices[i * 3 + j];
        return new float[] { samp[0], samp[1] };
    }
    @Override
    public boolean isValid() {
        return true;
    }
    @Override
    public int getCapacity() {
        return this.vertices.length / 3;
    }
}
