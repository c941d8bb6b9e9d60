/*
 * Tests path finding at two levels. Through GridSimulationApp, two pointer events set the start
 * and goal, and one frame draws the path into the recorder. Directly, Simulation builds a mesh of
 * rectangles over a hand-made Terrain, and findPath searches across that mesh.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DemosGridSimulationAppTest {
    @Test
    void clicksSetStartAndGoalAndThePathIsDrawn() {
        DemosTestCanvas canvas = new DemosTestCanvas();
        GridSimulationApp demo = new GridSimulationApp();
        demo.start(canvas);
        demo.onParticle(0, 100, 100);
        demo.onParticle(1, 300, 200);
        demo.onEvent(canvas, canvas.recorder());
        // Clicks at (100, 100) and (300, 200) are expected to come back as a line from (50, 50) to
        // (250, 150), each coordinate 50 below its click.
        assertTrue(canvas.recorder().calls.contains("drawLine 50.0 50.0 250.0 150.0"), canvas.recorder().calls.toString());
    }

    @Test
    void meshGoesAroundAWall() {
        Terrain wall = new Terrain() {
            public int getWidth() { return 8; }
            public int getHeight() { return 8; }
            public boolean isBlocked(SampleSource source, int x, int y) { return x == 4 && y < 6; }
            public float getCost(SampleSource source, int x, int y) { return 1; }
            public void onVisited(int x, int y) { }
        };
        Simulation simulation = new Simulation();
        DefaultKeys mesh = simulation.build(wall);
        float cells = 0;
        for (int i = 0; i < mesh.count(); i++) {
            assertTrue(simulation.checkArea(wall, mesh.get(i)));
            cells += mesh.get(i).getWidth() * mesh.get(i).getHeight();
        }
        // The wall blocks column 4 for rows 0 to 5, which is six cells, so the mesh rectangles
        // must cover exactly the other 58 cells of the 8-by-8 grid.
        assertEquals(64 - 6, cells);
        ValueList path = mesh.findPath(1.5F, 1.5F, 6.5F, 1.5F, true);
        assertTrue(path.getLength() > 2);
        for (int i = 0; i < path.getLength(); i++) {
            // Each point except the two ends must lie outside the wall's column (x from 4 up to 5)
            // or below its foot at y 6.
            assertTrue(path.getY(i) >= 6 || path.getX(i) < 4 || path.getX(i) >= 5 || i == 0 || i == path.getLength() - 1);
        }
    }
}
