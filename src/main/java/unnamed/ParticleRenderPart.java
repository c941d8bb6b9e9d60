package unnamed;

public abstract class ParticleRenderPart extends InputScreen
{
    private static final String EMPTY = "";
    
    public abstract void apply(final Object p0);
}
