package unnamed;

/**
 * Subclasses supply separate left and right float data for a component.
 */
public abstract class WaveformSource  extends Shape
{
    public abstract float[] renderLeft(Component component);

    public abstract float[] renderRight(Component component);
}
