/*
 * Turns a point into the ratio of its distance from a transformed gradient origin to a transformed
 * radius, clamped to 0.99 and returned as the x of a Vec2.
 */
package unnamed;

public final class CameraTransform implements ShapeFactory {

   private BlockPos2 bounds;
   private Vec2 origin;
   private float scale;
   private Gradient gradient;

   @Override
   public Vec2 createSize(float x, float y) {
      float ratio;
      // distance from the origin relative to the scale, kept below 1
      if((ratio = this.origin.distanceTo(new Vec2(x, y)) / this.scale) > 0.99F) {
         ratio = 0.99F;
      }
      return new Vec2(ratio, 0.0F);
   }

   public CameraTransform(BlockPos2 position, Transform transform, Gradient gradient) {
      super();
      this.gradient = gradient;
      this.scale = gradient.getMaxValue();
      float startX = gradient.getStartX();
      float startY = gradient.getStartY();
      float[] start = new float[]{startX, startY};
      gradient.getSetting().transform(start, 0, start, 0, 1);
      transform.transform(start, 0, start, 0, 1);
      float[] end = new float[]{startX, startY - this.scale};
      gradient.getSetting().transform(end, 0, end, 0, 1);
      transform.transform(end, 0, end, 0, 1);
      this.origin = new Vec2(start[0], start[1]);
      // The start point and a point one max value above it both pass through the gradient's
      // setting and then the given transform, so scale ends up as that radius measured in
      // transformed space rather than the raw max value.
      this.scale = (new Vec2(end[0], end[1])).distanceTo(this.origin);
   }
}
