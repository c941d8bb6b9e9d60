/*
 * Builds a 2D outline from float[2] points. lineTo and cubicTo append to the current subpath once
 * moveTo has started one, and to the main point list before that. Curves are flattened into
 * straight segments by sampling a cubic Bezier. createPoints copies only the main list into the
 * interleaved vertices array, and transform returns a new Path with every list mapped through a
 * Transform.
 */
package unnamed;

import java.util.ArrayList;

public final class Path extends BlockPos2 {

   private ArrayList points = new ArrayList();
   private ArrayList subpaths = new ArrayList();
   private ArrayList currentSubpath;
   private float lastX;
   private float lastY;
   private boolean closed;


   public Path(float var1, float var2) {
      this.points.add(new float[]{var1, var2});
      this.lastX = var1;
      this.lastY = var2;
      this.dirty = true;
   }

   private ArrayList transformPoints(ArrayList var1, Transform var2) {
      // Packs the points as x0,y0,x1,y1,... so the Transform handles the whole list in one call,
      // given the point count.
      float[] var3 = new float[var1.size() * 2];
      float[] var4 = new float[var1.size() * 2];

      int var5;
      for(var5 = 0; var5 < var1.size(); ++var5) {
         var3[var5 * 2] = ((float[])var1.get(var5))[0];
         var3[var5 * 2 + 1] = ((float[])var1.get(var5))[1];
      }

      var2.transform(var3, 0, var4, 0, var1.size());
      ArrayList var6 = new ArrayList();

      for(var5 = 0; var5 < var1.size(); ++var5) {
         var6.add(new float[]{var4[var5 * 2], var4[var5 * 2 + 1]});
      }

      return var6;
   }

   @Override
   public BlockPos2 transform(Transform var1) {
      // The constructor's seed point is discarded when points is replaced. The copy's
      // currentSubpath stays null, so later lineTo calls on the copy append to its main list.
      Path var2 = new Path(this.lastX, this.lastY);
      var2.points = this.transformPoints(this.points, var1);

      for(int var3 = 0; var3 < this.subpaths.size(); ++var3) {
         var2.subpaths.add(this.transformPoints((ArrayList)this.subpaths.get(var3), var1));
      }

      var2.closed = this.closed;
      return var2;
   }

   public void moveTo(float var1, float var2) {
      this.currentSubpath = new ArrayList();
      this.currentSubpath.add(new float[]{var1, var2});
      this.subpaths.add(this.currentSubpath);
      this.lastX = var1;
      this.lastY = var2;
   }

   public void curveTo(float var1, float var2, float var3, float var4, float var5, float var6) {
      this.cubicTo(var1, var2, var3, var4, var5, var6, 10);
   }

   @Override
   public void createPoints() {
      this.vertices = new float[this.points.size() * 2];

      for(int var1 = 0; var1 < this.points.size(); ++var1) {
         float[] var2 = (float[])this.points.get(var1);
         this.vertices[var1 * 2] = var2[0];
         this.vertices[var1 * 2 + 1] = var2[1];
      }

   }

   public void lineTo(float var1, float var2) {
      if(this.currentSubpath != null) {
         this.currentSubpath.add(new float[]{var1, var2});
      } else {
         this.points.add(new float[]{var1, var2});
      }

      this.lastX = var1;
      this.lastY = var2;
      this.dirty = true;
   }

   public void cubicTo(float var1, float var2, float var3, float var4, float var5, float var6, int var7) {
      // A curve that ends at the current point is skipped entirely. The first coordinate pair is
      // the end point, and the next two pairs are the control points.
      if(this.lastX != var1 || this.lastY != var2) {
         CubicBezierCurve var8 = new CubicBezierCurve(new Vec2(this.lastX, this.lastY), new Vec2(var3, var4), new Vec2(var5, var6), new Vec2(var1, var2));
         float var9 = 1.0F / (float)var7;

         // Samples t from 1/n up to 1 and omits t = 0, which is the existing last point. curveTo
         // passes n = 10, adding ten points at t = 0.1, 0.2 and so on up to 1. With n of 0 the
         // loop adds no points.
         for(int var10 = 1; var10 < var7 + 1; ++var10) {
            Vec2 var11 = var8.pointAt(var10 * var9);
            if(this.currentSubpath != null) {
               this.currentSubpath.add(new float[]{var11.x, var11.y});
            } else {
               this.points.add(new float[]{var11.x, var11.y});
            }

            this.lastX = var11.x;
            this.lastY = var11.y;
         }

         this.dirty = true;
      }
   }

   public void close() {
      this.closed = true;
   }

   @Override
   public boolean isClosed() {
      return this.closed;
   }
}
