/*
 * Callers ask for the grid size and for each cell's blocking and cost for a given source, then
 * report each cell they visit.
 */
package unnamed;

// A map of cells that may be blocked, with the cost of entering each.
public interface Terrain {
    int getWidth();

    int getHeight();

    boolean isBlocked(SampleSource source, int x, int y);

    float getCost(SampleSource source, int x, int y);

    void onVisited(int x, int y);
}
