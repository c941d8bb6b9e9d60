package unnamed;

/**
 * An {@link Point3D} with its y coordinate fixed to {@code 0}.
 */
public final class IntVector2 extends Point3D
{
    public IntVector2(int xPos, int zPos)
    {
        super(xPos, 0, zPos);
    }
}
