/*
 * An immutable vector of three doubles, readable through the fields directly or through the
 * TripleDoubleSource getters.
 */
package unnamed;

public final class Vector3 implements TripleDoubleSource
{
  public final double x;
  public final double y;
  public final double z;

  public Vector3(double arg0, double arg1, double arg2)
  {
    x = arg0;
    y = arg1;
    z = arg2;
  }

  @Override
  public double getX()
  {
    return x;
  }

  @Override
  public double getY()
  {
    return y;
  }

  @Override
  public double getZ()
  {
    return z;
  }
}
