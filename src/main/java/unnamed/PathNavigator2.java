/*
 * Keeps a rectangle's hover and press state from pointer events and draws its image tinted by that
 * state. Moves and region changes only refresh the hover flag. A press with button 0 inside arms
 * the area, and the matching release calls notifyListeners only if the pointer is still inside, so
 * dragging out before releasing cancels the click. The position fields are the only geometry that
 * changes, set through moveTo, and every hit test reads them.
 */
package unnamed;

// A mouse-over area of the 2D library: an image drawn in its normal colour, in its mouse-over colour while the pointer
// is on it; a click on it (pressed and released inside) tells its listeners.
public class PathNavigator2 extends AbstractTrackable {
    private final Font3 image;
    private int x;
    private int y;
    private final int width;
    private final int height;
    private Color2 normalColor = Color2.WHITE;
    private Color2 overColor = Color2.WHITE;
    private boolean over;
    private boolean down;

    public PathNavigator2(Canvas2 source, Font3 image, int x, int y, int width, int height, ReadyListener listener) {
        super(source);
        this.image = image;
        this.width = width;
        this.height = height;
        // The position goes through moveTo, the same path later moves take, before the listener is
        // added.
        moveTo(x, y);
        addListener(listener);
    }

    public void setColor(Color2 color) {
        this.normalColor = color;
    }

    public void setStartMode(Color2 color) {
        this.overColor = color;
    }

    /**
     * Hit test against the current bounds, delegated to Rectangle.contains with the area's x, y,
     * width and height.
     */
    private boolean inside(int px, int py) {
        return Rectangle.contains(px, py, this.x, this.y, this.width, this.height);
    }

    @Override
    public void onEntityMove(int oldX, int oldY, int newX, int newY) {
        this.over = inside(newX, newY);
    }

    @Override
    public void onRegionChanged(int oldX, int oldY, int newX, int newY) {
        this.over = inside(newX, newY);
    }

    @Override
    public void onParticle(int button, int px, int py) {
        this.over = inside(px, py);
        // A press with any other button, or outside the area, clears the armed state, so a later
        // release cannot fire.
        this.down = this.over && button == 0;
    }

    @Override
    public void onSoundStop(int button, int px, int py) {
        this.over = inside(px, py);
        if (this.down && this.over && button == 0) {
            notifyListeners();
        }
        // Cleared on every release, fired or not, so each click needs a fresh press.
        this.down = false;
    }

    public void render(Canvas2 source, Graphics2 g) {
        handle(source, g);
    }

    @Override
    public void handle(Canvas2 source, Graphics2 g) {
        // The colour is chosen each frame from the hover flag; both colours start as WHITE, so the
        // tint does not change on hover until setColor or setStartMode sets one of them.
        this.image.draw(this.x, this.y, this.width, this.height, this.over ? this.overColor : this.normalColor);
    }

    /**
     * This getter and the three below hand the area's x, y, width and height to AbstractTrackable
     * under these names.
     */
    @Override
    public int getBlockLight() {
        return this.x;
    }

    @Override
    public int getMinY() {
        return this.y;
    }

    @Override
    public int getBiome() {
        return this.width;
    }

    @Override
    public int getSkyLight() {
        return this.height;
    }

    @Override
    public void moveTo(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
