/*
 * The constructor maps the gradient's two end points into drawing space once, and createSize then
 * projects each queried point onto that segment.
 */
package unnamed;

/** The texture coordinates of a linear gradient fill: how far each point lies along the gradient's line. */
public final class SvgLinearFill implements ShapeFactory {

   private Vec2 start;
   private Vec2 end;

   @Override
   public Vec2 createSize(float x, float y) {
      float dx = this.end.x - this.start.x;
      float dy = this.end.y - this.start.y;
      // Projection onto start to end as a fraction of the squared length: start (0,0), end (10,0)
      // and point (5,3) give 50 / 100 = 0.5.
      float ratio = ((x - this.start.x) * dx + (y - this.start.y) * dy) / (dx * dx + dy * dy);
      // Clamped to 0..0.99, so points before the start or past the end take the edge values and
      // the result stays below 1.
      return new Vec2(Math.max(0.0F, Math.min(ratio, 0.99F)), 0.0F);
   }

   public SvgLinearFill(BlockPos2 shape, Transform transform, Gradient gradient) {
      float[] points = new float[]{gradient.getStartX(), gradient.getStartY(), gradient.getVoid(), gradient.getScale()};
      // Both points go through the gradient's own transform first, then the element's, each in
      // place on the same array.
      gradient.getSetting().transform(points, 0, points, 0, 2);
      transform.transform(points, 0, points, 0, 2);
      this.start = new Vec2(points[0], points[1]);
      this.end = new Vec2(points[2], points[3]);
   }
}
