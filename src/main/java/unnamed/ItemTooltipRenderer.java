/*
 * Draws a HUD list of the player's active effects, each as a translated name with a level suffix
 * over a timer line. It then draws a row of the worn armour items below the list.
 */
package unnamed;

import java.util.Iterator;

public final class ItemTooltipRenderer extends ToggleModule {
   @MethodAnnotation
   public void renderItemTooltips(RenderEvent context) {
      // Each effect takes 20 pixels: the name at y and the timer at y+10, and the armour row
      // starts where the list ends.
      int y = 12;
      Iterator iterator = this.category.player.getActiveEffects().iterator();

      while(iterator.hasNext()) {
         Tile3 entry = (Tile3)iterator.next();
         String text = LocalizationFacade.translateKey(entry.getName());
         // Only levels 1 to 3 get a suffix; other levels show the bare name.
         if (entry.getLevel() == 1) {
            text = text + LabelDecoder.decodeText("");
         } else if (entry.getLevel() == 2) {
            text = text + NameDecoder.decodeString("");
         } else if (entry.getLevel() == 3) {
            text = text + LabelDecoder.decodeText("");
         }

         // 16777215 is 0xFFFFFF and 11184810 is 0xAAAAAA as packed RGB.
         context.getSettings().drawStringWithShadow(text, 2, y, 16777215);
         context.getSettings().drawStringWithShadow(Material.formatTimer(entry), 2, y + 10, 11184810);
         y += 20;
      }

      int x = 2;

      // Slots are read from the last index down, and empty slots leave no gap.
      for(int index = this.category.player.inventory.armorInventory.length - 1; index >= 0; --index) {
         ItemStack2 stack;
         if ((stack = this.category.player.inventory.armorInventory[index]) != null) {
            GlRender.drawItemEntity(x, y, stack);
            x += 15;
         }
      }

   }

   public ItemTooltipRenderer() {
      super(NameDecoder.decodeString(""), Category.MISC);
      // The module starts unregistered but enabled by default.
      this.setRegistered(false);
      this.setDefaultEnabled(true);
   }
}
