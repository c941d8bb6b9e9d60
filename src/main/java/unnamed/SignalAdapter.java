/*
 * A base for Signal in which every method is a no-op except two: isEmpty returns true and getSize
 * is left abstract. Subclasses override only the callbacks they need, such as the forward, set and
 * render hooks, which otherwise silently discard their arguments.
 */
package unnamed;

public abstract class SignalAdapter implements Signal {
   @Override
   public void renderSelf(Canvas2 bounds, ContainerNode context) throws GameException3 {
   }

   @Override
   public void forwardTriple(int triple, int triple2, int triple3) {
   }

   @Override
   public void forwardRect(int x, int y, int width, int height) {
   }

   @Override
   public void setSpeed(int speed) {
   }

   @Override
   public void setColor(int color) {
   }

   @Override
   public void flush() {
   }

   /**
    * Reports empty by default, so a subclass that holds content must override this for callers to
    * see it.
    */
   @Override
   public boolean isEmpty() {
      return true;
   }

   @Override
   public void load() {
   }

   @Override
   public void forwardQuadAlt(int a, int b, int c, int d) {
   }

   @Override
   public void forwardIndex(int index) {
   }

   @Override
   public void setHealth(int health) {
   }

   @Override
   public void forwardStatus(int status) {
   }

   @Override
   public void forwardGrid(int start, int end, int start2, int step) {
   }

   @Override
   public void forwardIdx(int idx) {
   }

   @Override
   public void setLevel(int level) {
   }

   @Override
   public void forwardOne(int one) {
   }

   /**
    * Redeclared abstract so that every concrete subclass has to supply its own size.
    */
   @Override
   public abstract int getSize();

   @Override
   public void setPosition(int x, int y) {
   }

   @Override
   public void setSize(int width, int height) {
   }

   @Override
   public void forwardBox(int minX, int maxX, int box) {
   }

   @Override
   public void renderChild(Canvas2 bounds, ContainerNode context) throws GameException3 {
   }

   @Override
   public void writeCell(int idx, char c) {
   }

   @Override
   public void forwardValue(int value) {
   }

   /**
    * Records passed here are dropped unless a subclass overrides this.
    */
   @Override
   public void addEntry(BanRecord value) {
   }

   @Override
   public void writeMarker(int row, char marker) {
   }
}
