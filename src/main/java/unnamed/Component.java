/*
 * Abstract GUI element holding a position and enabled and hovered flags; its theme renderer is
 * looked up on each call by runtime class in ModuleManager's config. Each input entry point
 * forwards along a chain to an empty hook: handleMouseClick to onMouseDragged, handleMouseMove
 * through mouseDragged to onMouseClicked, and handleMouseDown to mouseClicked. A subclass
 * overrides the hook at the end of the chain it needs.
 */
package unnamed;

public abstract class Component {
    private float x;
    private float y;
    private boolean enabled;
    private boolean hovered;

    // the renderer that the current click-GUI theme registered for this kind of component
    public Shape getRenderer() {
        return ModuleManager.getInstance().getConfig().getComponent(this.getClass());
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    /**
     * getWidth and getHeight read the same x and y fields as getX and getY, so getBounds builds a
     * rectangle whose size equals its position, for example (10, 20, 10, 20).
     */
    public float getWidth() {
        return this.x;
    }

    public float getHeight() {
        return this.y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * Sets the position outright rather than adding to it; applyOffset(5, 5) places the component
     * at (5, 5).
     */
    public void applyOffset(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isHovered() {
        return this.hovered;
    }

    /**
     * Visibility is the hovered flag, so setHovered(false) also makes isVisible return false.
     */
    public boolean isVisible() {
        return this.isHovered();
    }

    public void setHovered(boolean hovered) {
        this.hovered = hovered;
    }

    public float getStartX() {
        return this.getX();
    }

    public float getStartY() {
        return this.getY();
    }

    public Rectangle getBounds() {
        return new Rectangle(this.getX(), this.getY(), this.getWidth(), this.getHeight());
    }

    public void handleMouseClick(int x, int y, int button) {
        this.onMouseDragged(x, y, button);
    }

    public void onMouseDragged(int x, int y, int button) {
    }

    public void handleMouseMove(int x, int y) {
        this.mouseDragged(x, y);
    }

    public void mouseDragged(int x, int y) {
        this.onMouseClicked(x, y);
    }

    public void onMouseClicked(int x, int y) {
    }

    public void handleMouseDown(int x, int y, int button) {
        this.mouseClicked(x, y, button);
    }

    public void mouseClicked(int x, int y, int button) {
    }

    /**
     * Both static helpers return their argument as is.
     */
    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }
}
