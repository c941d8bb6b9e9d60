/*
 * Lists the entries from the owner's storage in a scrolling list and drives actions on the
 * selected entry. onLayout loads and sorts the entries, resets the selection to -1, fills the
 * translated labels, builds an anonymous list whose callbacks read this screen's fields, then
 * creates the buttons. Picking a slot sets selectedIndex and shows the per-entry buttons for a
 * valid index; a double click opens the entry. Button 2 opens a confirm dialog and sets
 * awaitingResult, so onConfirmResult removes the entry and reloads once.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class WorldListScreen extends InputScreen {
   private boolean awaitingResult;
   private List entries;
   private String[] sortLabels = new String[3];
   private MenuButton selectButton;
   private static final String EMPTY = "";
   private ScrollableList2 list;
   public String headerText = "";
   private String subtitle;
   private MenuButton editButton;
   private final DateFormat dateFormat = new SimpleDateFormat();
   private MenuButton copyButton;
   public InputScreen parentScreen;
   private String title;
   private int selectedIndex;
   private boolean pressed;
   private static final Logger logger = LogManager.getLogger();
   private MenuButton deleteButton;

   @Override
   public void onConfirmResult(boolean confirmed, int index) {
      // Only a result requested through button 2 is handled, and the flag is cleared first so a
      // repeated callback does nothing.
      if(this.awaitingResult) {
         this.awaitingResult = false;
         if(confirmed) {
            ResourceStore storage = this.owner.getStorage();
            storage.clearAll();
            // The label is read from the current entries before they are reloaded, so the index
            // still points at the same entry.
            storage.unregister(this.getEntryLabel(index));

            try {
               // Reloading also resets selectedIndex to -1; if it fails, the error is logged and
               // the old list stays.
               this.loadEntries();
            } catch (EncodedTextException e) {
               logger.error(StringDecoder.decrypt(""), e);
            }
         }

         // Returns to this screen whether or not the user confirmed.
         this.owner.setScreen(this);
      }
   }

   public void initButtons() {
      // Two rows: at height-52 two 150-wide buttons, at height-28 four 72-wide ones. With width
      // 320 the lower row starts at x 6, 84, 164 and 242. The ids 1, 3, 6, 2, 7 and 0 are
      // dispatched in actionPerformed.
      this.selectButton = new MenuButton(1, this.width / 2 - 154, this.height - 52, 150, 20, I18n.translate(TextDecoder.decrypt("")));
      this.buttonList.add(this.selectButton);
      this.buttonList.add(new MenuButton(3, this.width / 2 + 4, this.height - 52, 150, 20, I18n.translate(StringDecoder.decrypt(""))));
      this.deleteButton = new MenuButton(6, this.width / 2 - 154, this.height - 28, 72, 20, I18n.translate(TextDecoder.decrypt("")));
      this.buttonList.add(this.deleteButton);
      this.editButton = new MenuButton(2, this.width / 2 - 76, this.height - 28, 72, 20, I18n.translate(StringDecoder.decrypt("")));
      this.buttonList.add(this.editButton);
      this.copyButton = new MenuButton(7, this.width / 2 + 4, this.height - 28, 72, 20, I18n.translate(TextDecoder.decrypt("")));
      this.buttonList.add(this.copyButton);
      this.buttonList.add(new MenuButton(0, this.width / 2 + 82, this.height - 28, 72, 20, I18n.translate(StringDecoder.decrypt(""))));
      // The per-entry buttons stay hidden until selectSlot sees a valid index.
      this.selectButton.visible = false;
      this.editButton.visible = false;
      this.deleteButton.visible = false;
      this.copyButton.visible = false;
   }

   public void selectEntry(int index) {
      // The screen is cleared first; the pressed flag then makes any later call on this instance
      // return early, so a double click and a button press cannot load twice.
      this.owner.setScreen((InputScreen)null);
      if(!this.pressed) {
         this.pressed = true;
         String label = this.getEntryLabel(index);
         if(label == null) {
            // A missing label or name falls back to the index as text, e.g. "3".
            label = EMPTY + index;
         }

         String name = this.getEntryName(index);
         if(name == null) {
            name = EMPTY + index;
         }

         // Loading happens only when storage reports the label as registered; otherwise the screen
         // has already been cleared and nothing loads.
         if(this.owner.getStorage().isRegistered(label)) {
            this.owner.loadWorld(label, name, (FrameInfo)null);
         }

      }
   }

   @Override
   public void renderWidgets(int mouseX, int mouseY, float partialTicks) {
      // The list is drawn first, then the header, then the inherited widgets on top.
      this.list.renderWidgets(mouseX, mouseY, partialTicks);
      this.drawCenteredString(this.fontRenderer, this.headerText, this.width / 2, 20, 16777215);
      super.renderWidgets(mouseX, mouseY, partialTicks);
   }

   public String getEntryName(int index) {
      String name = ((SaveSummary)this.entries.get(index)).getName();
      if(name == null || StringUtil.isNullOrEmpty(name)) {
         // A missing or empty name becomes a translated prefix, a separator and the 1-based
         // position, so index 0 ends in 1.
         name = I18n.translate(StringDecoder.decrypt("")) + TextDecoder.decrypt("") + (index + 1);
      }

      return name;
   }

   public String getEntryLabel(int index) {
      return ((SaveSummary)this.entries.get(index)).getFileName();
   }

   @Override
   public void onLayout() {
      this.headerText = I18n.translate(StringDecoder.decrypt(""));

      try {
         this.loadEntries();
      } catch (EncodedTextException e) {
         logger.error(TextDecoder.decrypt(""), e);
         this.owner.setScreen(new ConfirmScreen(StringDecoder.decrypt(""), e.getMessage()));
         return;
      }

      this.subtitle = I18n.translate(TextDecoder.decrypt(""));
      this.title = I18n.translate(StringDecoder.decrypt(""));
      // drawSlot indexes this array by entry.getKind().getId(), so every kind id must fall within
      // its 3 slots.
      this.sortLabels[Kind.NAME.getId()] = I18n.translate(TextDecoder.decrypt(""));
      this.sortLabels[Kind.DATE.getId()] = I18n.translate(StringDecoder.decrypt(""));
      this.sortLabels[Kind.SIZE.getId()] = I18n.translate(TextDecoder.decrypt(""));
      // The list area runs from y 32 to height-64 with 36-pixel slots, matching the 36 used by
      // getContentHeight.
      this.list = new ScrollableList2(this.owner, this.width, this.height, 32, this.height - 64, 36) {
         @Override
         public int getContentHeight() {
            return WorldListScreen.this.entries.size() * 36;
         }

         @Override
         public void drawSlot(int index, int x, int y, int slotHeight, VertexBatch buffer, int mouseX, int mouseY) {
            SaveSummary entry = (SaveSummary)WorldListScreen.this.entries.get(index);
            String name = entry.getName();
            String details;
            if(name == null || StringUtil.isNullOrEmpty(name)) {
               name = WorldListScreen.getSubtitle(WorldListScreen.this) + LabelDecoder.decrypt("") + (index + 1);
            }

            details = entry.getFileName();
            // The details line is the file name, a separator and the last-played time formatted by
            // the shared dateFormat.
            details = details + StringCodec.decrypt("") + WorldListScreen.getDateFormat(WorldListScreen.this).format(new Date(entry.getLastPlayed()));
            details = details + LabelDecoder.decrypt("");
            String status = WorldListScreen.EMPTY;
            // A locked entry shows title plus a separator instead of its kind label.
            if(entry.isLocked()) {
               status = WorldListScreen.getEntryLabelStatic(WorldListScreen.this) + StringCodec.decrypt("") + status;
            } else {
               status = WorldListScreen.getSortLabels(WorldListScreen.this)[entry.getKind().getId()];
               if(entry.isHardcore()) {
                  // Hardcore replaces the kind label rather than appending to it; the cheats text
                  // is then appended to whichever label is left.
                  status = ColorCodes.DARK_RED + I18n.translate(LabelDecoder.decrypt("")) + ColorCodes.RESET;
               }

               if(entry.hasCheats()) {
                  status = status + StringCodec.decrypt("") + I18n.translate(LabelDecoder.decrypt(""));
               }
            }

            // The three lines sit at y+1, y+12 and y+22, within the 36-pixel slot.
            WorldListScreen.this.drawString(WorldListScreen.this.fontRenderer, name, x + 2, y + 1, 16777215);
            WorldListScreen.this.drawString(WorldListScreen.this.fontRenderer, details, x + 2, y + 12, 8421504);
            WorldListScreen.this.drawString(WorldListScreen.this.fontRenderer, status, x + 2, y + 12 + 10, 8421504);
         }

         @Override
         public boolean isSelected(int index) {
            return index == WorldListScreen.this.selectedIndex;
         }

         @Override
         public void refreshEntries() {
            WorldListScreen.this.refreshScreen();
         }

         @Override
         public int getEntryCount() {
            return WorldListScreen.this.entries.size();
         }

         @Override
         public void selectSlot(int index, boolean doubleClick, int mouseX, int mouseY) {
            WorldListScreen.this.selectedIndex = index;
            // A negative index or one past the end hides all four per-entry buttons, so their
            // handlers never see an invalid selection through a visible button.
            boolean validSelection = WorldListScreen.this.selectedIndex >= 0 && WorldListScreen.this.selectedIndex < this.getEntryCount();
            WorldListScreen.getSelectButton(WorldListScreen.this).visible = validSelection;
            WorldListScreen.getEditButton(WorldListScreen.this).visible = validSelection;
            WorldListScreen.getDeleteButton(WorldListScreen.this).visible = validSelection;
            WorldListScreen.getCopyButton(WorldListScreen.this).visible = validSelection;
            if(doubleClick && validSelection) {
               WorldListScreen.this.selectEntry(index);
            }

         }
      };
      // Ids 4 and 5 match no branch in actionPerformed, so those presses reach
      // list.actionPerformed.
      this.list.setScrollButtonIds(4, 5);
      this.initButtons();
   }

   public static String[] getSortLabels(WorldListScreen screen) {
      return screen.sortLabels;
   }

   public static DateFormat getDateFormat(WorldListScreen screen) {
      return screen.dateFormat;
   }

   public static int getSelectedIndex(WorldListScreen screen) {
      return screen.selectedIndex;
   }

   /**
    * Returns title, not an entry label; drawSlot uses it for locked entries.
    */
   public static String getEntryLabelStatic(WorldListScreen screen) {
      return screen.title;
   }

   public WorldListScreen(InputScreen parent) {
      this.parentScreen = parent;
   }

   public static MenuButton getEditButton(WorldListScreen screen) {
      return screen.editButton;
   }

   public static int setSelectedIndex(WorldListScreen screen, int index) {
      // Returns the value just assigned.
      return screen.selectedIndex = index;
   }

   private void loadEntries() throws EncodedTextException {
      this.entries = this.owner.getStorage().listEntries();
      // Sorts in place by the entries' natural ordering, so they must be mutually Comparable; the
      // selection is reset so no stale index survives the reorder.
      Collections.sort(this.entries);
      this.selectedIndex = -1;
   }

   public static MenuButton getCopyButton(WorldListScreen screen) {
      return screen.copyButton;
   }

   public static DialogButton createConfirmScreen(InputScreen parent, String name, int index) {
      String question = I18n.translate(StringDecoder.decrypt(""));
      String warning = TextDecoder.decrypt("") + name + StringDecoder.decrypt("") + I18n.translate(TextDecoder.decrypt(""));
      String confirmText = I18n.translate(StringDecoder.decrypt(""));
      String cancelText = I18n.translate(TextDecoder.decrypt(""));
      // The index is carried by the dialog and handed back to onConfirmResult.
      return new DialogButton(parent, question, warning, confirmText, cancelText, index);
   }

   public static String getSubtitle(WorldListScreen screen) {
      return screen.subtitle;
   }

   public static List getEntries(WorldListScreen screen) {
      return screen.entries;
   }

   public static MenuButton getDeleteButton(WorldListScreen screen) {
      return screen.deleteButton;
   }

   @Override
   public void actionPerformed(MenuButton button) {
      // Hidden buttons are ignored, which keeps per-entry actions from running while selectedIndex
      // is -1.
      if(button.visible) {
         if(button.buttonId == 2) {
            String name = this.getEntryName(this.selectedIndex);
            if(name != null) {
               this.awaitingResult = true;
               DialogButton dialog = createConfirmScreen(this, name, this.selectedIndex);
               this.owner.setScreen(dialog);
               return;
            }
         } else if(button.buttonId == 1) {
            this.selectEntry(this.selectedIndex);
            return;
         } else if(button.buttonId == 3) {
            this.owner.setScreen(new CreateWorldScreen(this));
         } else if(button.buttonId == 6) {
            this.owner.setScreen(new NameEditScreen2(this, this.getEntryLabel(this.selectedIndex)));
         } else if(button.buttonId == 0) {
            this.owner.setScreen(this.parentScreen);
         } else if(button.buttonId == 7) {
            CreateWorldScreen createScreen = new CreateWorldScreen(this);
            // The stored world is opened only to read its header and is closed before the create
            // screen is filled from it.
            WorldStorage world = this.owner.getStorage().getWorld(this.getEntryLabel(this.selectedIndex), false);
            StatusReport header = world.getHeader();
            world.close();
            createScreen.loadFromWorldInfo(header);
            this.owner.setScreen(createScreen);
         } else {
            this.list.actionPerformed(button);
         }

      }
   }

   public static MenuButton getSelectButton(WorldListScreen screen) {
      return screen.selectButton;
   }
}
