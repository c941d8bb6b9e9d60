/*
 * Returns cost times the grid distance between (i, j) and (k, l); cost 2 from (1,1) to (4,3) gives
 * 10.
 */
package unnamed;

public final class ManhattanDistanceCost implements ShadeFunction
{
    private int cost;
    
    @Override
    public float computeShade(final Terrain source, final SampleSource pixel, final int i, final int j, final int k, final int l) {
        return this.cost * (Math.abs(i - k) + Math.abs(j - l));
    }
    
    public ManhattanDistanceCost(final int cost) {
        this.cost = cost;
    }
}
