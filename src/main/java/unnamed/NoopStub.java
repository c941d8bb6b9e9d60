/*
 * Implements Gauge with no behaviour: it reports itself disabled, reset does nothing, and every
 * query ignores its arguments and returns zero or false.
 */
package unnamed;

public final class NoopStub implements Gauge {
  @Override
  public boolean isEnabled() {
    return false;
  }

  @Override
  public void reset() {
  }

  @Override
  public int computeWeighted(float first, float second, boolean flag, float third, float fourth, float fifth) {
    return 0;
  }

  @Override
  public int computeLevel(float first, float second, boolean flag) {
    return 0;
  }

  @Override
  public boolean isAbove(float threshold) {
    return false;
  }

  @Override
  public int getState() {
    return 0;
  }

  @Override
  public int computeDelta(float first, float second, boolean flag) {
    return 0;
  }

  @Override
  public float getValue() {
    return 0f;
  }
}
