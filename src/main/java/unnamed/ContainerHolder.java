/*
 * A ModuleBase that holds a PlayerEntity fixed at construction; getContainer and getPlayer return
 * the same object.
 */
package unnamed;

public final class ContainerHolder extends ModuleBase {
   private PlayerEntity container;

   public ContainerHolder(PlayerEntity container) {
      this.container = container;
   }

   public PlayerEntity getContainer() {
      return this.container;
   }

   public PlayerEntity getPlayer() {
      return this.container;
   }
}
