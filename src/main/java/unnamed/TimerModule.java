/*
 * A toggle module that, while enabled, sets the shared timer's speed to 0 on each update event; on
 * disable it sets the speed to the value getSpeed(1.0F) returns.
 */
package unnamed;

public final class TimerModule extends ToggleModule {
   @Override
   public void onDisable() {
      // The restore is skipped when no timer exists.
      if (category.timer != null) {
         category.timer.setSpeed(category.timer.getSpeed(1.0F));
      }

   }

   @MethodAnnotation
   public void onUpdateEvent(UpdateEvent event) {
      if (this.isEnabled()) {
         category.timer.setSpeed(0.0F);
      }

   }

   public TimerModule() {
      super(PropertyStore.decodeString(""), 39, Category.NORMAL, false);
      this.setRegistered(true);
      this.setVisible(true);
   }
}
