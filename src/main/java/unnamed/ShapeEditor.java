/*
 * Interactive screen that draws a fixed outline and a movable active shape, either a circle, a
 * rectangle or a star. It computes path shapes between them with the chooser and draws those 300
 * pixels lower. start loads the chooser's files and then builds the shapes. handleKeys toggles
 * rotation and debug mode, swaps the active shape and follows the mouse, with each change calling
 * refreshPoints to recompute the paths. Points received through onOrigin, onTarget and onAnchor
 * are kept in three lists that render draws as markers and refreshPoints empties.
 */
package unnamed;

import java.util.ArrayList;

public final class ShapeEditor extends BaseScreen implements PositionListener
{
    private FloatRange star;
    private ArrayList firstPoints;
    private ArrayList secondPoints;
    private ArrayList thirdPoints = new ArrayList();
    private FileExtensions chooser;
    /**
     * Result of the latest findPaths or mergePaths call; null until refreshPoints first runs, and
     * render skips the path drawing while it is null.
     */
    private BlockPos2[] paths;
    private boolean showDebug;
    private Circle circle;
    private BlockPos2 rectangle;
    private BlockPos2 outline;
    private BlockPos2 activeShape;
    /**
     * Toggled by key code 57; while set, the shape follows the mouse and rotate has an effect.
     */
    private boolean rotating;
    private int mouseY;
    private int mouseX;

    /**
     * Opens an 800 by 600 window running this editor; a GameException3 is only printed.
     */
    public static void main(String[] args)
    {
        try
        {
            GameWindow window = new GameWindow(new ShapeEditor());
            window.create(800, 600, false);
            window.run();
        }
        catch (GameException3 ex)
        {
            ex.printStackTrace();
        }
    }

    public void initShapes()
    {
        FloatRange path = new FloatRange();
        path.addPoint(100, 100);
        path.addPoint(150, 80);
        path.addPoint(210, 120);
        path.addPoint(340, 150);
        path.addPoint(150, 200);
        path.addPoint(120, 250);
        this.outline = path;
        this.circle = new Circle(0, 0, 50);
        this.rectangle = new Rectangle(-100, -40, 200, 80);
        this.star = new FloatRange();
        float r = 40;

        // Twelve points at 30-degree steps alternate between radius 60 and 40, starting with 60
        // because r flips before use: 0° gives (60, 0), and 30° gives about (34.6, 20).
        for (int i = 0; i < 360; i += 30)
        {
            r = r == 40 ? 60 : 40;
            double x = Math.cos(Math.toRadians(i)) * r;
            double y = Math.sin(Math.toRadians(i)) * r;
            this.star.addPoint((float)x, (float)y);
        }

        this.activeShape = this.circle;
        this.activeShape.setPosition(203, 78);
        // The mouse fields copy the shape position, so refreshPoints, which moves the shape to
        // them, keeps it at (203, 78).
        this.mouseX = (int)this.activeShape.getX();
        this.mouseY = (int)this.activeShape.getY();
        this.refreshPoints();
    }

    public ShapeEditor()
    {
        super(StringDecoder.unscrambleString(""));
        this.firstPoints = new ArrayList();
        this.secondPoints = new ArrayList();
        this.chooser = new FileExtensions();
    }

    @Override
    public void render(Canvas2 container, Graphics2 g) throws GameException3
    {
        g.drawString(TextDecoder.xorString(""), 530, 10);
        g.drawString(StringDecoder.unscrambleString(""), 530, 30);
        g.drawString(TextDecoder.xorString(""), 530, 50);
        g.drawString(StringDecoder.unscrambleString(""), 530, 70);
        g.drawString(TextDecoder.xorString("") + (showDebug ? StringDecoder.unscrambleString("") : TextDecoder.xorString("")), 530, 200);
        // secondPoints are drawn as 7-pixel ovals with radius 3; the later loops set radius to 1
        // for 3-pixel squares.
        int radius = 3;
        g.setColor(Color2.GREEN);
        g.drawShape(this.outline);
        g.setColor(Color2.PINK);
        g.drawShape(this.activeShape);
        g.setColor(Color2.WHITE);

        for (int i = 0; i < this.secondPoints.size(); i++)
        {
            Vec2 path = (Vec2)this.secondPoints.get(i);
            g.fillOval(path.x - radius, path.y - radius, radius * 2 + 1, radius * 2 + 1);
        }

        g.setColor(Color2.YELLOW);

        for (int i = 0; i < this.thirdPoints.size(); i++)
        {
            Vec2 l = (Vec2)this.thirdPoints.get(i);
            radius = 1;
            g.fillRect(l.x - radius, l.y - radius, radius * 2 + 1, radius * 2 + 1);
        }

        g.setColor(Color2.WHITE);

        for (int i = 0; i < this.firstPoints.size(); i++)
        {
            Vec2 b = (Vec2)this.firstPoints.get(i);
            radius = 1;
            g.fillRect(b.x - radius, b.y - radius, radius * 2 + 1, radius * 2 + 1);
        }

        // The translate stays in effect for the path labels drawn after it.
        g.translate(0, 300);
        g.setColor(Color2.WHITE);

        if (this.paths != null)
        {
            for (int i = 0; i < this.paths.length; i++)
            {
                g.drawShape(this.paths[i]);
            }

            g.drawString(StringDecoder.unscrambleString("") + this.paths.length, 10, 100);
            g.drawString(TextDecoder.xorString("") + this.mouseX, 10, 120);
            g.drawString(StringDecoder.unscrambleString("") + this.mouseY, 10, 130);
        }
    }

    /**
     * Clears the three point lists, moves the active shape to the stored mouse position, then
     * recomputes paths: mergePaths when showDebug is set, otherwise findPaths.
     */
    private void refreshPoints()
    {
        this.firstPoints.clear();
        this.thirdPoints.clear();
        this.secondPoints.clear();
        this.activeShape.setX(this.mouseX);
        this.activeShape.setY(this.mouseY);

        if (this.showDebug)
        {
            this.paths = this.chooser.mergePaths(this.outline, this.activeShape);
        }
        else
        {
            this.paths = this.chooser.findPaths(this.outline, this.activeShape);
        }
    }

    @Override
    public void onOrigin(float x, float y)
    {
        this.firstPoints.add(new Vec2(x, y));
    }

    /**
     * Negative amounts turn the shape by 10 degrees and other amounts by −10, about its own
     * position. The result replaces activeShape, but paths are recomputed only at the next
     * refreshPoints.
     */
    @Override
    public void rotate(int amount)
    {
        if (this.rotating)
        {
            if (amount < 0)
            {
                this.activeShape = this.activeShape.rotated(Transform.of((float)Math.toRadians(10.0), this.activeShape.getX(), this.activeShape.getY()));
            }
            else
            {
                this.activeShape = this.activeShape.rotated(Transform.of((float)Math.toRadians(-10.0), this.activeShape.getX(), this.activeShape.getY()));
            }
        }
    }

    @Override
    public void handleKeys(Canvas2 container, int delta) throws GameException3
    {
        // isDown is checked on every call, so the flag flips on each call while key code 57 is
        // down.
        if (container.getKeys().isDown(57))
        {
            this.rotating = !this.rotating;
        }

        if (container.getKeys().isDown(28))
        {
            this.showDebug = !this.showDebug;
            this.refreshPoints();
        }

        // Key codes 2, 3 and 4 make the stored circle, rectangle or star active, place it at the
        // mouse position and recompute.
        if (container.getKeys().isDown(2))
        {
            this.activeShape = this.circle;
            this.circle.setX(this.mouseX);
            this.circle.setY(this.mouseY);
            this.refreshPoints();
        }

        if (container.getKeys().isDown(3))
        {
            this.activeShape = this.rectangle;
            this.rectangle.setX(this.mouseX);
            this.rectangle.setY(this.mouseY);
            this.refreshPoints();
        }

        if (container.getKeys().isDown(4))
        {
            this.activeShape = this.star;
            this.star.setX(this.mouseX);
            this.star.setY(this.mouseY);
            this.refreshPoints();
        }

        // While rotating, the shape tracks the mouse and paths are recomputed on every call.
        if (this.rotating)
        {
            this.mouseX = container.getKeys().getMouseX();
            this.mouseY = container.getKeys().getMouseY();
            this.refreshPoints();
        }
    }

    @Override
    public void onTarget(float x, float y)
    {
        this.secondPoints.add(new Vec2(x, y));
    }

    @Override
    public void onAnchor(float x, float y)
    {
        this.thirdPoints.add(new Vec2(x, y));
    }

    @Override
    public void start(Canvas2 container) throws GameException3
    {
        // Files are loaded before initShapes, whose refreshPoints call uses the chooser;
        // container.onReady runs last.
        this.chooser.loadFiles(this);
        this.initShapes();
        container.onReady(true);
    }
}
