package unnamed;

/**
 * An {@link IntVector3} with its y coordinate fixed to {@code 0}.
 */
public final class IntVector2 extends IntVector3
{
    public IntVector2(int xPos, int zPos)
    {
        super(xPos, 0, zPos);
    }
}
