/*
 * Builds a model from one 8×8×8 cube and twelve 2×8×2 bars. On each frame, renderPart first calls
 * renderPlane, which places the bars in three rings that circle and bob with animationTime and
 * turns the cube by yaw and pitch. It then renders the cube and every bar. The rings have radius 9
 * at height about -2, radius 7 at about 2, and radius 5 at about 11.
 */
package unnamed;

public final class LegModel extends NodeBase {
   private static final String EMPTY = "";
   private ModelRenderer minutos;
   private ModelRenderer[] segundos;

   public int getSegmentCount() {
      return 8;
   }

   public int getVersion() {
      return getSegmentCount();
   }

   public LegModel() {
      // All twelve bars use texture offset 0,16, and the cube uses 0,0.
      this.segundos = new ModelRenderer[12];
      int index = 0;

      for(int current = index; current < this.segundos.length; current = index) {
         this.segundos[index] = new ModelRenderer(this, 0, 16);
         ModelRenderer segment = this.segundos[index];
         ++index;
         segment.addCube(0.0F, 0.0F, 0.0F, 2, 8, 2);
      }

      this.minutos = new ModelRenderer(this, 0, 0);
      this.minutos.addCube(-4.0F, -4.0F, -4.0F, 8, 8, 8);
   }

   @Override
   public void renderPart(Entity entity, float swing, float swingAmount, float animationTime, float yaw, float pitch, float scale) {
      int index = 0;
      // Positions are set before any part is drawn, so each frame renders the current animation
      // state.
      this.renderPlane(swing, swingAmount, animationTime, yaw, pitch, scale, entity);
      this.minutos.renderTree(scale);
      int next = index;

      for(; index < this.segundos.length; index = next) {
         this.segundos[next++].renderTree(scale);
      }

   }

   @Override
   public void renderPlane(float swing, float swingAmount, float animationTime, float yaw, float pitch, float scale, Entity entity) {
      // The segments form three rings (0-3, 4-7, 8-11), each with its own radius, height and spin rate
      float innerAngle = animationTime * 3.1415927F * -0.1F;

      int innerIndex;
      // Each bar's angle is one radian past the previous bar's, so the four bars in a ring sit 1
      // rad apart rather than evenly spaced. The ring turns at -0.1π per unit of animationTime.
      for(int current = innerIndex = 0; current < 4; current = innerIndex) {
         // The phase term 2i makes each bar bob out of step with its neighbours around a height of
         // -2.
         this.segundos[innerIndex].offsetY = -2.0F + FastMath.cosLookup((innerIndex * 2 + animationTime) * 0.25F);
         this.segundos[innerIndex].offsetX = FastMath.cosLookup(innerAngle) * 9.0F;
         this.segundos[innerIndex].offsetZ = FastMath.sinLookup(innerAngle) * 9.0F;
         ++innerIndex;
         ++innerAngle;
      }

      // The middle ring starts at π/4 and turns the opposite way, at 0.03π per unit of time.
      float middleAngle = 0.7853982F + animationTime * 3.1415927F * 0.03F;

      int middleIndex;
      for(int current = middleIndex = 4; current < 8; current = middleIndex) {
         this.segundos[middleIndex].offsetY = 2.0F + FastMath.cosLookup((middleIndex * 2 + animationTime) * 0.25F);
         this.segundos[middleIndex].offsetX = FastMath.cosLookup(middleAngle) * 7.0F;
         this.segundos[middleIndex].offsetZ = FastMath.sinLookup(middleAngle) * 7.0F;
         ++middleIndex;
         ++middleAngle;
      }

      // The outer ring starts at 0.15π, turns at -0.05π, and bobs at twice the rate of the other
      // rings because of the factor 0.5.
      float outerAngle = 0.47123894F + animationTime * 3.1415927F * -0.05F;

      int outerIndex;
      for(int current = outerIndex = 8; current < 12; current = outerIndex) {
         this.segundos[outerIndex].offsetY = 11.0F + FastMath.cosLookup((outerIndex * 1.5F + animationTime) * 0.5F);
         this.segundos[outerIndex].offsetX = FastMath.cosLookup(outerAngle) * 5.0F;
         this.segundos[outerIndex].offsetZ = FastMath.sinLookup(outerAngle) * 5.0F;
         ++outerIndex;
         ++outerAngle;
      }

      // Dividing by 57.295776 converts degrees to radians.
      this.minutos.rotateAngleY = yaw / 57.295776F;
      this.minutos.rotateAngleX = pitch / 57.295776F;
   }
}
