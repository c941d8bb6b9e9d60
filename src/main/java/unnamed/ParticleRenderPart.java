/*
 * writeText passes its argument to apply, which passes it to setData, an empty hook that
 * subclasses may override.
 */
package unnamed;

public abstract class ParticleRenderPart extends InputScreen
{
    private static final String EMPTY = "";
    
    public void writeText(final Object p0) {
        this.apply(p0);
    }

    public void apply(final Object p0) {
        this.setData(p0);
    }

    public void setData(final Object data) {
    }
}
