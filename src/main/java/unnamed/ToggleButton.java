/*
 * Draws an on/off setting as a fixed 100 by 13 box whose colour is chosen from the setting's
 * enabled state and the mouse: pressed, hovered or idle, each with an on and an off colour. The
 * press state is read straight from LWJGL's Mouse for button 0, and the setting's name is drawn
 * with the owning SettingsPanel's font.
 */
package unnamed;

import org.lwjgl.input.Mouse;

/**
 * Renders a toggle button in the style of regular button widgets.
 */
public final class ToggleButton extends Shape {
   /**
    * Panel whose font renderer draws the label.
    */
   public final SettingsPanel panel;

   public ToggleButton(SettingsPanel panel) {
      this.panel = panel;
   }

   @Override
   public void render(float x, float y, Component component) {
      this.renderToggle(x, y, (TeamCommandEntry) component);
   }

   @Override
   public float getSpacing() {
      return 3.0F;
   }

   @Override
   public float getWidth() {
      return 100.0F;
   }

   @Override
   public float getMargin() {
      return 1.0F;
   }

   @Override
   public float getHeight() {
      return 13.0F;
   }

   public void renderToggle(float x, float y, TeamCommandEntry button) {
      // Enabled state is read once per frame, so all three colour choices use the same value.
      var toggleSetting = button.getSetting();
      // state of setting
      var value = toggleSetting.isEnabled();
      var hovered = button.isHovered();

      // Pressed is tested first because a pressed button is also hovered and would otherwise match
      // the plain hover branch.
      if (hovered && Mouse.isButtonDown(0)) {
         // Button down
         GlRender.drawQuadOutline(x, y, button.getWidth() + x, button.getHeight() + y, value ? -1358929921 : -1354480572);
      } else if (hovered) {
         // Hovered
         GlRender.drawQuadOutline(x, y, button.getWidth() + x, button.getHeight() + y, value ? -1358913537 : -1352243610);
      } else {
         // Normal
         GlRender.drawQuadOutline(x, y, button.getWidth() + x, button.getHeight() + y, value ? -1358921729 : -1353362091);
      }

      // Label position combines the button's width and x with getTextOffsetX(), and y with
      // getTextOffsetY(), both inherited from Shape.
      SettingsPanel.getFontRenderer(panel).drawCenteredString(
            button.getSetting().getName(),
            button.getWidth() + x * 2.0F + getTextOffsetX(),
            y + getTextOffsetY(),
            16777215);
   }
}
