package unnamed;

/**
 * Callback taking three coordinates and two float levels in one call.
 */
public interface LightCallback {

   void setThrowableHeading(double x, double y, double z, float intensity, float brightness);
}
