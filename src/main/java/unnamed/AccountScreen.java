/*
 * Lists the stored accounts and acts on the selected one through five bottom buttons, identified
 * in actionPerformed by the ids assigned in initGui. An entry whose hasExtra() is true is logged
 * in through Login.logIn with its password; any other entry replaces owner.session directly with a
 * session built from its username. Removal is a two-step flow: button 3 opens a confirmation
 * dialog and sets pendingAction, and onActionResult later removes the entry only while that flag
 * is set. The store is saved to file when the screen opens and after each removal, and the static
 * statusMessage carries the last login result into rendering.
 */
package unnamed;

/**
 * Provides an overview of the stored accounts.
 *
 * @see InputScreen
 */
public final class AccountScreen extends InputScreen {

   /**
    * List of stored accounts.
    */
   private ServerListEntry listPanel;

   /**
    * Parent screen to return to if the user presses back.
    */
   private InputScreen parent;

   /**
    * Status line drawn at the top left after a login attempt.
    */
   public static String statusMessage = "";

   /**
    * Set while a removal confirmation is open.
    */
   public boolean pendingAction = false;

   public AccountScreen(InputScreen parent) {
      this.parent = parent;
   }

   @Override
   public void updateScreen() {
      super.updateScreen();
   }

   @Override
   public void onOpen() {
      // Writes the current entries to file each time this screen is opened, before the superclass
      // open logic runs.
      EntryStore.saveToFile();
      super.onOpen();
   }

   @Override
   public void actionPerformed(MenuButton button) {
      super.actionPerformed(button);
      // Ids 1 to 5 match the buttons created in initGui; each id is checked separately, so exactly
      // one branch runs per click.
      if (button.buttonId == 1) {
         var aLoginScreen = new ServerEditScreen(this);
         owner.displayScreen(aLoginScreen);
      }
      if (button.buttonId == 2) {
         try {
            // An out-of-range selection or a non-TextComponent entry throws here and is swallowed
            // by the outer catch, so the click does nothing.
            var t = (TextComponent) EntryStore.entries.get(listPanel.getSelectedIndex());
            if (t.hasExtra()) {
               try {
                  // Cleared before the attempt so a message from an earlier attempt is not left on
                  // screen when logIn returns normally.
                  statusMessage = "";
                  Login.logIn(t.getUsername(), t.getPassword());
               } catch (Exception e) {
                  // Any exception from logIn leaves a failure message that includes the entry's
                  // username.
                  statusMessage = PathNode.decryptString("")
                        .concat(t.getUsername()).concat(Flock.decodeString(""));
               }
            } else {
               // No Login call on this path; the session is swapped locally using only the stored
               // username.
               owner.session = new Session(t.getUsername(), PathNode.decryptString(""), Flock.decodeString(""));
               statusMessage = "";
            }
         } catch (Exception ignored) {
         }
      }
      var updateArgs = button;
      if (updateArgs.buttonId == 3) {
         try {
            var addr = PathNode.decryptString("") + ((TextComponent) EntryStore.entries.get(listPanel.getSelectedIndex())).getUsername() + Flock.decodeString("") + "";
            var title = PathNode.decryptString("");
            var desc = Flock.decodeString("");

            // The selected index travels with the dialog and comes back as the index argument of
            // onActionResult, which removes that position.
            var aLoginScreen = new DialogButton(this, addr, "", title, desc, listPanel.getSelectedIndex());
            // Set before the dialog is shown so onActionResult can tell this result apart from
            // others and ignore the rest.
            pendingAction = true;
            owner.displayScreen(aLoginScreen);
         } catch (Exception ignored) {
         }
      }
      if (updateArgs.buttonId == 4) {
         owner.displayScreen(parent);
      }
      if (button.buttonId == 5) {
         var aLoginScreen = new ServerLoginScreen(this);
         owner.displayScreen(aLoginScreen);
      }
   }

   public TextureFontRenderer getListPanel() {
      return fontRenderer;
   }

   @Override
   public void initGui() {
      // Cleared first so re-running initGui, for example after a resize, does not stack duplicate
      // buttons.
      widgets.clear();

      // Two rows: ids 1 to 3 at height - 47 spanning centerX - 100 to centerX + 101, ids 4 and 5
      // at height - 26 spanning centerX - 100 to centerX + 100.
      int centerX = width / 2;
      widgets.add(new MenuButton(1, centerX - 100, height - 47, 66, 20, PathNode.decryptString("")));
      widgets.add(new MenuButton(2, centerX - 33, height - 47, 65, 20, Flock.decodeString("")));
      widgets.add(new MenuButton(3, centerX + 32, height - 47, 69, 20, PathNode.decryptString("")));
      widgets.add(new MenuButton(4, centerX - 100, height - 26, 99, 20, Flock.decodeString("")));
      widgets.add(new MenuButton(5, centerX, height - 26, 100, 20, PathNode.decryptString("")));

      listPanel = new ServerListEntry(owner, this);
   }

   /**
    * Called with the result of the confirmation screen.
    */
   @Override
   public void onActionResult(boolean confirmed, int index) {
      super.onActionResult(confirmed, index);
      // Results that arrive while no removal is pending are left to the superclass alone.
      if (pendingAction) {
         pendingAction = false;
         if (confirmed) {
            // Removal is by position, so later entries shift down one index.
            EntryStore.entries.remove(index);
            EntryStore.saveToFile();
         }
         // Returns to this screen whether or not the removal was confirmed.
         owner.displayScreen(this);
      }
   }

   @Override
   public void renderWidgets(int mouseX, int mouseY, float partialTicks) {
      listPanel.drawScreen(mouseX, mouseY, partialTicks);

      // Entry count is drawn centred at y = 13 in white (16777215 is 0xFFFFFF).
      drawCenteredString(fontRenderer, Flock.decodeString("") + EntryStore.entries.size(), width / 2, 13, 16777215);

      fontRenderer.drawString(PathNode.decryptString("") + owner.session.getUsername(), 3, 3, 16777215);
      fontRenderer.drawString(statusMessage, 3, 13, 16777215);

      // Called last so the buttons are drawn on top of the list and text.
      super.renderWidgets(mouseX, mouseY, partialTicks);
   }
}
