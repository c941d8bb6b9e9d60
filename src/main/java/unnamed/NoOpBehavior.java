/*
 * Material that neither blocks, is opaque nor counts as solid. Its constructor passes the colour
 * to the base and then marks it movable.
 */
package unnamed;

public final class NoOpBehavior extends Material2 {
   private static final String EMPTY = "";

   @Override
   public boolean isBlocking() {
      return false;
   }

   @Override
   public boolean isOpaque() {
      return false;
   }

   public NoOpBehavior(SyntaxColor color) {
      super(color);
      this.makeMovable();
   }

   @Override
   public boolean isSolidMaterial() {
      return false;
   }
}
