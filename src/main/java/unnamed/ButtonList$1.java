/*
 * renderHud gives each present button the row's y and draws it, leaving x as the button has it.
 * isVisible tests a click against the first button, then the second. On a hit with a CustomButton,
 * it sets that button's option value to 1 and refreshes its label. tick passes a mouse release to
 * both buttons, whether or not either was hit.
 */
package unnamed;

/** One row of a ButtonList: two option buttons side by side, either of which may be absent. */
public final class ButtonList$1 implements HudElement {
   private final MenuButton first;
   private final MenuButton second;

   public ButtonList$1(MenuButton first, MenuButton second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public void renderHud(int slotIndex, int x, int y, int listWidth, int slotHeight, VertexBatch batch, int mouseX, int mouseY, boolean isHovering) {
      GameContext client = GameContext.getInstance();
      if(this.first != null) {
         this.first.y = y;
         this.first.drawButton(client, mouseX, mouseY);
      }

      if(this.second != null) {
         this.second.y = y;
         this.second.drawButton(client, mouseX, mouseY);
      }
   }

   @Override
   public boolean isVisible(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {
      // Short-circuit: the second button is only tried when the first missed, so one click presses
      // one button at most.
      return this.press(this.first, mouseX, mouseY) || this.press(this.second, mouseX, mouseY);
   }

   private boolean press(MenuButton button, int mouseX, int mouseY) {
      GameContext client = GameContext.getInstance();
      // A missing button or a miss returns false; a plain MenuButton hit returns true without any
      // option change.
      if(button == null || !button.isMouseOver(client, mouseX, mouseY)) {
         return false;
      }

      if(button instanceof CustomButton) {
         SliderSetting key = ((CustomButton)button).getAnchor();
         client.options.setOptionValue(key, 1);
         // The label is read back after the change so the button shows the option's new value.
         button.displayText = client.options.getLabel(key);
      }

      return true;
   }

   @Override
   public void tick(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {
      if(this.first != null) {
         this.first.mouseReleased(mouseX, mouseY);
      }

      if(this.second != null) {
         this.second.mouseReleased(mouseX, mouseY);
      }
   }
}
