package unnamed;

/**
 * Two event handlers drive the holder's enabledFlag while FlagModule is disabled and the holder's
 * speed exceeds 3.0. A SpeedHolder event clears the flag and a TickEvent sets it, so the value
 * left is the one from whichever event fired last.
 */
public final class FlagToggleEvents extends ToggleModule {

   @MethodAnnotation
   public void onTickDisable(SpeedHolder event) {
      if(!ClientInstance.getInstance().findByClass(FlagModule.class).isEnabled() && event.getHolder().speed > 3.0F) {
         event.getHolder().enabledFlag = false;
      }

   }

   @MethodAnnotation
   public void onTickEnable(TickEvent event) {
      if(!ClientInstance.getInstance().findByClass(FlagModule.class).isEnabled() && event.getHolder().speed > 3.0F) {
         event.getHolder().enabledFlag = true;
      }

   }

   public FlagToggleEvents() {
      // Registers under key 49 in the MISC category and marks itself registered at construction.
      super(DebugDump.decodeText(""), 49, Category.MISC);
      this.setRegistered(true);
   }
}
