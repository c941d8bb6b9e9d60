package unnamed;

/**
 * On every UpdateEvent, refreshes the category's controller whenever its current screen is a
 * MainMenuScreen2.
 */
public final class RefreshEvents extends ToggleModule {

   @MethodAnnotation
   public void onTickRefresh(UpdateEvent event) {
      if(this.category.screen instanceof MainMenuScreen2) {
         this.category.controller.refresh();
         return;
      }
   }

   public RefreshEvents() {
      // Uses key -1 in the MISC category and is registered immediately.
      super(StringDecoder.decodeText(""), -1, Category.MISC);
      this.setRegistered(true);
   }
}
