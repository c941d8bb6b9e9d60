/*
 * Callback that computes a float shade from a terrain, a sample source and four ints.
 */
package unnamed;

public interface ShadeFunction {
    float computeShade(final Terrain p0, final SampleSource p1, final int p2, final int p3, final int p4, final int p5);
}
