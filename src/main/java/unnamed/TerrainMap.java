/*
 * Fixed 50x50 grid terrain read from a resource as 2500 bytes in row-major order, one per cell at
 * x + y * 50. A nonzero byte marks a cell blocked, cells outside the grid count as open, and every
 * cell costs 1.
 */
package unnamed;

import java.io.IOException;

public final class TerrainMap implements Terrain {
    private byte[] cells;

    @Override
    public float getCost(SampleSource source, int x, int y) {
        return 1.0F;
    }

    @Override
    public int getWidth() {
        return 50;
    }

    @Override
    public boolean isBlocked(SampleSource source, int x, int y) {
        if (x >= 0 && y >= 0 && x < 50 && y < 50) {
            return cells[x + y * 50] != 0;
        }

        return false;
    }

    @Override
    public void onVisited(int x, int y) {
    }

    @Override
    public int getHeight() {
        return 50;
    }

    public final GridSimulationApp grid;

    public TerrainMap(GridSimulationApp owner, String resourcePath) throws IOException {
        grid = owner;
        cells = new byte[2500];
        ResourceManager.openStream(resourcePath)
                .read(cells);
    }
}
