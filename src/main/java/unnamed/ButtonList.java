/*
 * Lays out option entries as a fixed, non-scrolling two-column list. Each row object pairs two
 * buttons built from consecutive entries. Each button is a slider or a labelled button, depending
 * on the entry.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public final class ButtonList extends AbstractSlotScreen {
   private static final String emptyString = "";
   private final List buttons = Lists.newArrayList();

   @Override
   public ButtonList$1 getSlotAt(int index) {
      // The cast assumes every row was added by the constructor. An index outside 0 to
      // `getSlotCount()`-1 throws `IndexOutOfBoundsException`.
      return (ButtonList$1)this.buttons.get(index);
   }

   @Override
   public int getSlotCount() {
      return this.buttons.size();
   }

   @Override
   public int getSlotWidth() {
      return 400;
   }

   private MenuButton createButton(GameContext worldAccess, int x, int y, SliderSetting entry) {
      if(entry == null) {
         return null;
      } else {
         int i = entry.getId();
         // Special entries become sliders, and all others become buttons labelled through
         // `options.getLabel`.
         return entry.isSpecial()?new SliderButton(i, x, y, entry):new CustomButton(i, x, y, entry, worldAccess.options.getLabel(entry));
      }
   }

   public ButtonList(GameContext worldAccess, int width, int height, int top, int bottom, int slotHeight, SliderSetting ... entries) {
      super(worldAccess, width, height, top, bottom, slotHeight);
      this.scrollable = false;

      // The loop advances two entries per row. With an odd count the last row gets a null second
      // button, so 5 entries give 3 rows.
      for(int i = 0; i < entries.length; i += 2) {
         SliderSetting entry = entries[i];
         SliderSetting nextEntry = i < entries.length - 1?entries[i + 1]:null;
         // The columns sit 160 apart around the centre: width 400 puts them at x=45 and x=205. The
         // y value is left at 0 here.
         MenuButton button = this.createButton(worldAccess, width / 2 - 155 + 0, 0, entry);
         MenuButton nextButton = this.createButton(worldAccess, width / 2 - 155 + 160, 0, nextEntry);
         this.buttons.add(new ButtonList$1(button, nextButton));
      }

   }

   @Override
   public int getScrollAreaHeight() {
      return super.getScrollAreaHeight() + 32;
   }
}
