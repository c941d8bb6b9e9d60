package unnamed;

public final class CameraTransform implements ShapeFactory {

   private BlockPos2 bounds;
   private FallbackResult origin;
   private float scale;
   private Gradient gradient;

   @Override
   public FallbackResult createSize(float x, float y) {
      float ratio;
      // distance from the origin relative to the scale, kept below 1
      if((ratio = this.origin.distanceTo(new FallbackResult(x, y)) / this.scale) > 0.99F) {
         ratio = 0.99F;
      }
      return new FallbackResult(ratio, 0.0F);
   }

   public CameraTransform(BlockPos2 position, Facing transform, Gradient gradient) {
      super();
      this.gradient = gradient;
      this.scale = gradient.getMaxValue();
      float startX = gradient.getStartX();
      float startY = gradient.getStartY();
      float[] start = new float[]{startX, startY};
      gradient.getLookupTable().transform(start, 0, start, 0, 1);
      transform.transform(start, 0, start, 0, 1);
      float[] end = new float[]{startX, startY - this.scale};
      gradient.getLookupTable().transform(end, 0, end, 0, 1);
      transform.transform(end, 0, end, 0, 1);
      this.origin = new FallbackResult(start[0], start[1]);
      this.scale = (new FallbackResult(end[0], end[1])).distanceTo(this.origin);
   }
}
