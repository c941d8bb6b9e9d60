/*
 * Registers a toggle module in the MISC category; enabling it marks its category's settings
 * visible.
 */
package unnamed;

public final class FeatureToggle extends ToggleModule {
   public FeatureToggle() {
      super(GestureTracker.unscramble(""), 82, Category.MISC);
      this.setRegistered(true);
   }

   @MethodAnnotation
   public void onEnable(UpdateEvent event) {
      this.category.settings.visible = true;
   }
}
