/*
 * Screen for renaming a saved world. The field starts with the display name the save loader
 * reports for the identifier passed in. Confirming passes that identifier and the trimmed text to
 * the save loader's rename and returns to the parent screen. Button 0 confirms and button 1
 * cancels. After each keystroke, button 0 is hidden while the trimmed text is empty, and
 * actionPerformed ignores hidden buttons.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

public final class NameEditScreen2 extends InputScreen {

   private static final String EMPTY_TEXT = "";
   /**
    * Identifier of the world being renamed; it is used both to look up the current name and as the
    * rename target.
    */
   private final String initialText;
   private TextField textField;
   private InputScreen parentScreen;


   @Override
   public void keyTyped(char typedChar, int keyCode) {
      this.textField.textboxKeyTyped(typedChar, keyCode);
      ((MenuButton)this.widgets.get(0)).visible = this.textField.getText().trim().length() > 0;
      // Enter or numpad Enter confirms
      if(keyCode == 28 || keyCode == 156) {
         // Routing Enter through actionPerformed means it does nothing while the confirm button is
         // hidden.
         this.actionPerformed((MenuButton)this.widgets.get(0));
      }

   }

   public NameEditScreen2(InputScreen parentScreen, String textToEdit) {
      this.parentScreen = parentScreen;
      this.initialText = textToEdit;
   }

   @Override
   public void onLayout() {
      Keyboard.enableRepeatEvents(true);
      this.widgets.clear();
      this.widgets.add(new MenuButton(0, this.width / 2 - 100, this.height / 4 + 96 + 12, I18n.translate(XmlElement.decodeString(""))));
      this.widgets.add(new MenuButton(1, this.width / 2 - 100, this.height / 4 + 120 + 12, I18n.translate(ParticleWorld.decodeString(""))));
      // Each layout call creates a new field filled with the stored name, discarding any text
      // typed into the previous one.
      String textCopy = this.owner.getSaveLoader().getWorldInfo(this.initialText).getWorldName();
      this.textField = new TextField(this.fontRenderer, this.width / 2 - 100, 60, 200, 20);
      this.textField.setFocused(true);
      this.textField.setText(textCopy);
   }

   @Override
   public void mouseClicked(int x, int y, int button) {
      super.mouseClicked(x, y, button);
      this.textField.mouseClicked(x, y, button);
   }

   @Override
   public void renderWidgets(int mouseX, int mouseY, float partialTicks) {
      this.drawDefaultBackground();
      this.drawCenteredString(this.fontRenderer, I18n.translate(XmlElement.decodeString("")), this.width / 2, 20, 16777215);
      this.drawString(this.fontRenderer, I18n.translate(ParticleWorld.decodeString("")), this.width / 2 - 100, 47, 10526880);
      this.textField.drawTextBox();
      super.renderWidgets(mouseX, mouseY, partialTicks);
   }

   @Override
   public void updateScreen() {
      this.textField.updateCursorCounter();
   }

   @Override
   public void onOpen() {
      Keyboard.enableRepeatEvents(false);
   }

   @Override
   public void actionPerformed(MenuButton button) {
      if(button.visible) {
         if(button.buttonId == 1) {
            this.owner.displayScreen(this.parentScreen);
         } else if(button.buttonId == 0) {
            // The text is trimmed before the rename, so leading and trailing spaces are dropped.
            this.owner.getSaveLoader().renameWorld(this.initialText, this.textField.getText().trim());
            this.owner.displayScreen(this.parentScreen);
         }
      }

   }
}
