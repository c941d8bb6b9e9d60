/*
 * Runs a 600x600 window that draws a 50x50 grid of blocked cells, the boxes a Simulation builds
 * from it, and a path between two clicked points. init loads TerrainMap from a resource and stores
 * the box list from simulation.build in keys; render and onMouseClick both read that list, so init
 * must run first. Each click stores one endpoint and recomputes path through keys.findPath, which
 * render then draws. Key codes 2 and 3 toggle the link markers and the whole box layer.
 */
package unnamed;

import java.io.IOException;

public final class GridSimulationApp extends BaseScreen implements SampleSource {

    private TerrainMap terrain;

    private boolean showLabels = true;

    private DefaultKeys keys;

    private Simulation simulation;

    private ValueList path;

    private float leftCellX;

    private float leftCellY;

    private float rightCellX;

    private float rightCellY;

    private boolean showStates = true;

    @Override
    public int getFrameRate() {
        return 0;
    }

    @Override
    public void init(Canvas2 container) throws GameException3 {
        container.setShowOverlay(false);
        try {
            terrain = new TerrainMap(this, MapStrings.decodeString(""));
        } catch (IOException e) {
            throw new GameException3(AppStrings.decodeString(""), e);
        }

        simulation = new Simulation();
        keys = simulation.build(terrain);
        // Logs a decoded message followed by the number of boxes built.
        System.out.println(
            new StringBuilder().insert(
                0,
                MapStrings.decodeString(""))
                .append(keys.count())
                .toString());
    }

    @Override
    public void onKeyPressed(Canvas2 container, int delta) throws GameException3 {
        if (container.getInput().isKeyPressed(2)) {
            showLabels = !showLabels;
        }

        if (container.getInput().isKeyPressed(3)) {
            showStates = !showStates;
        }
    }

    public static void main(String[] args) {
        Launcher2.launch(
            new GridSimulationApp(),
            600,
            600,
            false);
    }

    @Override
    public int getTickRate() {
        return 0;
    }

    @Override
    public void render(Canvas2 canvas, Graphics2 g) throws GameException3 {
        // This 50-pixel shift must match the 50 subtracted in onMouseClick, or clicks map to the
        // wrong cell.
        g.translate(50.0F, 50.0F);

        // blocked cells of the 50x50 grid, 10 pixels per cell
        for (int cellX = 0; cellX < 50; cellX++) {
            for (int cellY = 0; cellY < 50; cellY++) {
                if (terrain.isBlocked(this, cellX, cellY)) {
                    g.setColor(RgbaColor.BLOCKED);
                    // Blocked cells are 8x8 squares inset by 1 pixel, leaving a gap between
                    // neighbours.
                    g.fillRect(cellX * 10 + 1, cellY * 10 + 1, 8.0F, 8.0F);
                }
            }
        }

        if (showStates) {
            for (int index = 0; index < keys.count(); index++) {
                Box2 key = keys.get(index);
                // Boxes for which checkArea is true get a half-transparent yellow fill under their
                // outline.
                if (simulation.checkArea(terrain, key)) {
                    g.setColor(new RgbaColor(1.0F, 1.0F, 0.0F, 0.5F));
                    g.fillRect(
                        key.getX() * 10.0F,
                        key.getY() * 10.0F,
                        key.getWidth() * 10.0F,
                        key.getHeight() * 10.0F);
                }

                g.setColor(RgbaColor.OUTLINE);
                g.drawRect(
                    key.getX() * 10.0F,
                    key.getY() * 10.0F,
                    key.getWidth() * 10.0F,
                    key.getHeight() * 10.0F);
                if (showLabels) {
                    int linkCount = key.getLinkCount();

                    for (int linkIndex = 0; linkIndex < linkCount; linkIndex++) {
                        Node4 node = key.getLink(linkIndex);
                        g.setColor(RgbaColor.LINK);
                        // Each link marker is a 5x5 square starting 2 pixels up and left of the
                        // link point, so it covers -2 to +3 around it.
                        float markerX = node.getX() * 10.0F - 2.0F;
                        float markerY = node.getY() * 10.0F - 2.0F;
                        g.fillRect(markerX, markerY, 5.0F, 5.0F);
                    }
                }
            }
        }

        // path is null until the first click.
        if (path != null) {
            g.setColor(RgbaColor.PATH);

            // One line per consecutive pair of points, so a path of n points draws n - 1 segments
            // and a single point draws none.
            for (int step = 0; step < path.getLength() - 1; step++) {
                float fromX = path.getX(step) * 10.0F;
                float fromY = path.getY(step) * 10.0F;
                float toX = path.getX(step + 1) * 10.0F;
                float toY = path.getY(step + 1) * 10.0F;
                g.drawLine(fromX, fromY, toX, toY);
            }
        }
    }

    @Override
    public void onMouseClick(int button, int x, int y) {
        // Undoes the 50-pixel offset and 10-pixel cell size without rounding, so a click at x 175
        // gives cell 12.5.
        float cellX = (x - 50) / 10.0F;
        float cellY = (y - 50) / 10.0F;
        // Button 0 sets the start and any other button the end; the endpoint not yet clicked is
        // still 0,0 from field defaults, so the first click already searches a path.
        if (button == 0) {
            leftCellX = cellX;
            leftCellY = cellY;
        } else {
            rightCellX = cellX;
            rightCellY = cellY;
        }

        path = keys.findPath(leftCellX, leftCellY, rightCellX, rightCellY, true);
    }

    @Override
    public Agent getAgent() {
        return null;
    }

    @Override
    public int getVersion() {
        return 0;
    }

    public GridSimulationApp() {
        super(AppStrings.decodeString(""));
    }
}
