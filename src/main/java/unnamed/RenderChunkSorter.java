/*
 * Holds the viewer given at construction and measures every comparison against it.
 */
package unnamed;

import java.util.Comparator;

/** Orders render chunks for rebuilding: visible ones first, then the nearest to the viewer. */
public class RenderChunkSorter implements Comparator<RenderChunk> {
    private final Creature3 viewer;

    public RenderChunkSorter(Creature3 viewer) {
        this.viewer = viewer;
    }

    @Override
    public int compare(RenderChunk a, RenderChunk b) {
        if (a.visible != b.visible) {
            return a.visible ? -1 : 1;
        }
        // Squared distances keep the order of real distances: 9 sorts before 16, just as 3 before
        // 4.
        return Double.compare(a.distanceSqTo(this.viewer), b.distanceSqTo(this.viewer));
    }
}
