/*
 * Implements every stage callback as an empty body and reports itself active unconditionally.
 * Using it as a stage leaves the context, buffers and signals untouched.
 */
package unnamed;

public final class NoOpListener3 implements Stage {

   @Override
   public void onSend(ContainerNode context, Canvas2 buffer, Graphics2 callback) throws GameException3 {
   }

   @Override
   public void onRetry(ContainerNode context, Canvas2 buffer, int retries) throws GameException3 {
   }

   @Override
   public void onConnect(Signal data, Signal trace) {
   }

   @Override
   public void onReceive(ContainerNode context, Canvas2 buffer, Graphics2 callback) throws GameException3 {
   }

   @Override
   public boolean isActive() {
      return true;
   }
}
