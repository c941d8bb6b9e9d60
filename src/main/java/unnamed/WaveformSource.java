package unnamed;

/**
 * Subclasses supply separate left and right float data for a component.
 */
public abstract class WaveformSource  extends Shape
{
    /** The header's bounds (left, top, right, bottom); a theme may give them as getHeaderBounds. */
    public float[] renderLeft(Component component) {
        return getHeaderBounds(component);
    }

    /** The two header buttons' x, y, width and height; a theme may give them as getButtonBounds. */
    public float[] renderRight(Component component) {
        return getButtonBounds(component);
    }

    public float[] getHeaderBounds(Component component) {
        return new float[4];
    }

    public float[] getButtonBounds(Component component) {
        return new float[8];
    }
}
