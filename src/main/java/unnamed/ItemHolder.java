/*
 * A ModuleBase that carries an Entity, given in the constructor and replaceable through setHolder.
 */
package unnamed;

public final class ItemHolder extends ModuleBase {
   private Entity holder;

   public Entity getHolder() {
      return this.holder;
   }

   public ItemHolder(Entity holder) {
      this.holder = holder;
   }

   public void setHolder(Entity holder) {
      this.holder = holder;
   }
}
