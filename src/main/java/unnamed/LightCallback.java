package unnamed;

public interface LightCallback {

   void onSample(double x, double y, double z, float intensity, float brightness);
}
