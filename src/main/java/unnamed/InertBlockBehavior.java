/*
 * Defines a material that does not block movement, is neither opaque nor solid, and can be
 * replaced; the colour goes to Material2.
 */
package unnamed;

public final class InertBlockBehavior extends Material2 {

   private static final String emptyString = "";


   @Override
   public boolean isBlocking() {
      return false;
   }

   @Override
   public boolean isOpaque() {
      return false;
   }

   @Override
   public boolean isSolidMaterial() {
      return false;
   }

   public InertBlockBehavior(SyntaxColor color) {
      super(color);
      this.setReplaceable();
   }
}
