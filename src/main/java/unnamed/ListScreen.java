/*
 * Shows a translated title and the source's text wrapped to the screen width, with one button that
 * returns to the parent screen; key presses are ignored. Lines stay null until the first onLayout
 * wraps them.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ListScreen extends InputScreen {
   private final InputScreen parent;
   private static final String emptyText = "";
   private TreeNode source;
   private List lines;
   private String title;

   @Override
   public void keyTyped(char typedChar, int keyCode) {
   }

   public ListScreen(InputScreen parent, String titleKey, TreeNode source) {
      this.parent = parent;
      this.title = I18n.translate(titleKey);
      this.source = source;
   }

   @Override
   public void renderWidgets(int mouseX, int mouseY, float partialTicks) {
      this.refreshScreen();
      // 11184810 is 0xAAAAAA gray; the lines below use 16777215, 0xFFFFFF white.
      this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, this.height / 2 - 50, 11184810);
      int lineY = this.height / 2 - 30;
      if (this.lines != null) {
         Iterator iterator = this.lines.iterator();

         while(iterator.hasNext()) {
            String line = (String)iterator.next();
            this.drawCenteredString(this.fontRenderer, line, this.width / 2, lineY, 16777215);
            lineY += this.fontRenderer.fontHeight;
         }
      }

      super.renderWidgets(mouseX, mouseY, partialTicks);
   }

   @Override
   public void onLayout(MenuButton button) {
      if (button.buttonId == 0) {
         this.owner.displayParent(this.parent);
      }

   }

   @Override
   public void onLayout() {
      // Clearing first keeps repeated layouts from stacking duplicate buttons.
      this.buttons.clear();
      int buttonX = this.width / 2 - 100;
      int buttonY = this.height / 4 + 120 + 12;
      this.buttons.add(new MenuButton(0, buttonX, buttonY, I18n.translate(MenuText.unscramble(emptyText))));
      // Wraps 50 pixels narrower than the screen, so a 400-wide screen wraps at 350 and the button
      // sits at x = 100.
      this.lines = this.fontRenderer.splitText(this.source.getLines(), this.width - 50);
   }
}
