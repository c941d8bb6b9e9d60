/*
 * Runs a two-page world-creation form: a name page with the name field, and a more-options page
 * with the seed field and the toggle buttons, switched by button 3. onLayout rebuilds all widgets
 * from the fields that hold the form state, so typed text and toggles survive a rebuild or a
 * return from FilterScreen. keyTyped and actionPerformed update that state and recompute the
 * folder name and button labels. Button 0 turns the state into a FrameInfo and passes it with a
 * unique folder name to owner.createWorld. loadFromWorldInfo can prefill the state from a
 * StatusReport before layout.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.input.Keyboard;

public final class CreateWorldScreen extends InputScreen {
   /**
    * Toggled by button 4 and passed into FrameInfo. Its on/off label is appended to
    * gameModeButton's text.
    */
   private boolean generateStructures = true;
   /**
    * Set on the first create press, so that a later press, for example a repeated Enter, cannot
    * call createWorld a second time.
    */
   private boolean worldCreated;
   private MenuButton gameModeButton;
   private String worldName;
   private MenuButton worldTypeButton;
   /**
    * Mode string: parsed by Kind.parse when the world is created, and concatenated into
    * translation keys for the labels and descriptions.
    */
   private String worldSeed = "";
   private String modeDescription;
   private String folderName;
   private MenuButton worldOptionsButton;
   private boolean allowCheats;
   private static final String EMPTY = "";
   /**
    * Chooses which page is drawn and which text field receives clicks and keys.
    */
   private boolean showMoreOptions;
   private MenuButton allowCheatsButton;
   private TextField seedField;
   private MenuButton structuresButton;
   /**
    * Handed to FilterScreen by button 8 and set as the FrameInfo label. It is reset whenever the
    * world type changes.
    */
   public String generatorSettings = "";
   private MenuButton bonusChestButton;
   private boolean hardcore;
   private MenuButton seedButton;
   private boolean bonusChest;
   private TextField worldNameField;
   private InputScreen parentScreen;
   /**
    * Once the user presses button 6, mode cycling with button 2 stops overriding bonusChest.
    */
   private boolean bonusChestChanged;
   /**
    * Compared case-insensitively in getUniqueFolderName; a name equal to any entry is wrapped
    * before the collision check.
    */
   private static final String[] reservedNames = new String[]{Box2.xorDecode(""), Launcher2.decodeString(""), Box2.xorDecode(""), Launcher2.decodeString(""), Box2.xorDecode(""), Launcher2.decodeString(""), Box2.xorDecode(""), Launcher2.decodeString(""), Box2.xorDecode(""), Launcher2.decodeString(""), Box2.xorDecode(""), Launcher2.decodeString(""), Box2.xorDecode(""), Launcher2.decodeString(""), Box2.xorDecode(""), Launcher2.decodeString(""), Box2.xorDecode(""), Launcher2.decodeString(""), Box2.xorDecode(""), Launcher2.decodeString(""), Box2.xorDecode(""), Launcher2.decodeString(""), Box2.xorDecode(""), Launcher2.decodeString("")};
   private String seedText;
   private String worldTypeDescription;
   /**
    * Index into TokenKind.VALUES; button 5 advances it with wraparound.
    */
   private int worldTypeIndex;

   @Override
   public void onLayout() {
      // Lets held keys repeat in the text fields; onOpen turns repeat off again.
      Keyboard.enableRepeatEvents(true);
      // Clearing first keeps a repeated layout from adding duplicate buttons.
      buttons.clear();
      // The create button must be first in the list, because keyTyped reaches it through
      // buttons.get(0).
      buttons.add(new MenuButton(0, width / 2 - 155, height - 28, 150, 20, I18n.translate(Launcher2.decodeString(""))));
      buttons.add(new MenuButton(1, width / 2 + 5, height - 28, 150, 20, I18n.translate(Box2.xorDecode(""))));
      buttons.add(structuresButton = new MenuButton(2, width / 2 - 75, 115, 150, 20, I18n.translate(Launcher2.decodeString(""))));
      buttons.add(seedButton = new MenuButton(3, width / 2 - 75, 187, 150, 20, I18n.translate(Box2.xorDecode(""))));
      buttons.add(gameModeButton = new MenuButton(4, width / 2 - 155, 100, 150, 20, I18n.translate(Launcher2.decodeString(""))));
      // These initial hoverable values are overwritten per page by setMoreOptionsVisible below.
      gameModeButton.hoverable = false;
      buttons.add(allowCheatsButton = new MenuButton(7, width / 2 + 5, 151, 150, 20, I18n.translate(Box2.xorDecode(""))));
      allowCheatsButton.hoverable = false;
      buttons.add(worldTypeButton = new MenuButton(5, width / 2 + 5, 100, 150, 20, I18n.translate(Launcher2.decodeString(""))));
      worldTypeButton.hoverable = false;
      buttons.add(bonusChestButton = new MenuButton(6, width / 2 - 155, 151, 150, 20, I18n.translate(Box2.xorDecode(""))));
      bonusChestButton.hoverable = false;
      buttons.add(worldOptionsButton = new MenuButton(8, width / 2 + 5, 120, 150, 20, I18n.translate(Launcher2.decodeString(""))));
      worldOptionsButton.hoverable = false;
      // Both fields share one position; only the one for the current page is drawn and clicked.
      worldNameField = new TextField(fontRenderer, width / 2 - 100, 60, 200, 20);
      worldNameField.setCanLoseFocus(true);
      // Text is restored from worldName and seedText, which keyTyped keeps in sync.
      worldNameField.setText(worldName);
      seedField = new TextField(fontRenderer, width / 2 - 100, 60, 200, 20);
      seedField.setText(seedText);
      setMoreOptionsVisible(showMoreOptions);
      // Must run after worldNameField exists, since it reads that field's text.
      updateFolderName();
      updateButtonTexts();
   }

   @Override
   public void onOpen() {
      Keyboard.enableRepeatEvents(false);
   }

   @Override
   public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      // Only the visible page's field gets the click, so the hidden field cannot take focus.
      super.mouseClicked(mouseX, mouseY, mouseButton);
      if (showMoreOptions) {
         seedField.mouseClicked(mouseX, mouseY, mouseButton);
      } else {
         worldNameField.mouseClicked(mouseX, mouseY, mouseButton);
      }
   }

   private void updateButtonTexts() {
      // worldSeed is part of each translation key here, so both descriptions follow the current
      // mode string.
      structuresButton.displayText = I18n.translate(Box2.xorDecode("")) + Launcher2.decodeString("") + I18n.translate(Box2.xorDecode("") + worldSeed);
      worldTypeDescription = I18n.translate(Launcher2.decodeString("") + worldSeed + Box2.xorDecode(""));
      modeDescription = I18n.translate(Launcher2.decodeString("") + worldSeed + Box2.xorDecode(""));
      gameModeButton.displayText = I18n.translate(Launcher2.decodeString("")) + Box2.xorDecode("");
      if (generateStructures) {
         gameModeButton.displayText = gameModeButton.displayText + I18n.translate(Launcher2.decodeString(""));
      } else {
         gameModeButton.displayText = gameModeButton.displayText + I18n.translate(Box2.xorDecode(""));
      }

      allowCheatsButton.displayText = I18n.translate(Launcher2.decodeString("")) + Box2.xorDecode("");
      // Hardcore forces the off label whatever allowCheats holds, matching the creation path,
      // which only applies cheats when not hardcore.
      if (allowCheats && !hardcore) {
         allowCheatsButton.displayText = allowCheatsButton.displayText + I18n.translate(Launcher2.decodeString(""));
      } else {
         allowCheatsButton.displayText = allowCheatsButton.displayText + I18n.translate(Box2.xorDecode(""));
      }

      worldTypeButton.displayText = I18n.translate(Launcher2.decodeString("")) + Box2.xorDecode("");
      worldTypeButton.displayText = worldTypeButton.displayText + I18n.translate(TokenKind.VALUES[worldTypeIndex].describe());
      bonusChestButton.displayText = I18n.translate(Launcher2.decodeString("")) + Box2.xorDecode("");
      if (bonusChest && !hardcore) {
         bonusChestButton.displayText = bonusChestButton.displayText + I18n.translate(Launcher2.decodeString(""));
      } else {
         bonusChestButton.displayText = bonusChestButton.displayText + I18n.translate(Box2.xorDecode(""));
      }

   }

   private void toggleMoreOptions() {
      setMoreOptionsVisible(!showMoreOptions);
   }

   @Override
   public void keyTyped(char typedChar, int keyCode) {
      // Keys reach a field only when it is focused and on the visible page. The text is copied
      // back so onLayout can restore it.
      if (worldNameField.isFocused() && !showMoreOptions) {
         worldNameField.keyTyped(typedChar, keyCode);
         worldName = worldNameField.getText();
      } else if (seedField.isFocused() && showMoreOptions) {
         seedField.keyTyped(typedChar, keyCode);
         seedText = seedField.getText();
      }

      // Enter / numpad enter confirms creation
      if (keyCode == 28 || keyCode == 156) {
         // actionPerformed ignores invisible buttons, so Enter does nothing while the create
         // button is hidden by an earlier empty name.
         actionPerformed((MenuButton) buttons.get(0));
      }

      ((MenuButton) buttons.get(0)).visible = worldNameField.getText().length() > 0;
      // Recomputed on every key so the folder label on the name page shows the current target
      // folder.
      updateFolderName();
   }

   @Override
   public void updateScreen() {
      worldNameField.updateCursorCounter();
      seedField.updateCursorCounter();
   }

   @Override
   public void renderWidgets(int mouseX, int mouseY, float partialTicks) {
      refreshScreen();
      drawCenteredString(fontRenderer, I18n.translate(Launcher2.decodeString("")), width / 2, 20, -1);
      if (showMoreOptions) {
         drawString(fontRenderer, I18n.translate(Box2.xorDecode("")), width / 2 - 100, 47, -6250336);
         drawString(fontRenderer, I18n.translate(Launcher2.decodeString("")), width / 2 - 100, 85, -6250336);
         drawString(fontRenderer, I18n.translate(Box2.xorDecode("")), width / 2 - 150, 122, -6250336);
         drawString(fontRenderer, I18n.translate(Launcher2.decodeString("")), width / 2 - 150, 172, -6250336);
         seedField.drawTextBox();
         // Only world types whose isCatch is true get the longer description, drawn just under the
         // type button and clipped to its width.
         if (TokenKind.VALUES[worldTypeIndex].isCatch()) {
            fontRenderer.drawStringClipped(I18n.translate(TokenKind.VALUES[worldTypeIndex].describeFull()), worldTypeButton.x + 2, worldTypeButton.y + 22, worldTypeButton.getWidth(), 10526880);
         }
      } else {
         drawString(fontRenderer, I18n.translate(Box2.xorDecode("")), width / 2 - 100, 47, -6250336);
         drawString(fontRenderer, I18n.translate(Launcher2.decodeString("")) + Box2.xorDecode("") + folderName, width / 2 - 100, 85, -6250336);
         worldNameField.drawTextBox();
         drawString(fontRenderer, worldTypeDescription, width / 2 - 100, 137, -6250336);
         drawString(fontRenderer, modeDescription, width / 2 - 100, 149, -6250336);
      }

      super.renderWidgets(mouseX, mouseY, partialTicks);
   }

   private void setMoreOptionsVisible(boolean visible) {
      showMoreOptions = visible;
      // Button 2 is active only on the name page; the option toggles are active only on the
      // more-options page.
      structuresButton.hoverable = !showMoreOptions;
      gameModeButton.hoverable = showMoreOptions;
      allowCheatsButton.hoverable = showMoreOptions;
      worldTypeButton.hoverable = showMoreOptions;
      bonusChestButton.hoverable = showMoreOptions;
      // Button 8 opens FilterScreen and is active only when the selected type is TokenKind.LONG.
      worldOptionsButton.hoverable = showMoreOptions && TokenKind.VALUES[worldTypeIndex] == TokenKind.LONG;
      if (showMoreOptions) {
         seedButton.displayText = I18n.translate(Launcher2.decodeString(""));
      } else {
         seedButton.displayText = I18n.translate(Box2.xorDecode(""));
      }

   }

   @Override
   public void actionPerformed(MenuButton button) {
      // Hidden buttons are ignored, which is what makes the Enter shortcut respect the empty-name
      // rule.
      if (button.visible) {
         if (button.buttonId == 1) {
            owner.setScreen(parentScreen);
         } else if (button.buttonId == 0) {
            // The screen is closed before the worldCreated guard, so a repeated press still closes
            // it but creates nothing.
            owner.setScreen((InputScreen) null);
            if (worldCreated) {
               return;
            }

            worldCreated = true;
            // Seed starts random and is replaced by the field text: "12345" gives 12345; "0"
            // parses to zero and keeps the random seed; "abc" fails to parse and gives
            // "abc".hashCode(), 96354.
            long seed = new Random().nextLong();
            String seedString;
            if (!FastMath.isEmpty(seedString = seedField.getText())) {
               try {
                  long parsed;
                  if ((parsed = Long.parseLong(seedString)) != 0L) {
                     seed = parsed;
                  }
               } catch (NumberFormatException e) {
                  seed = seedString.hashCode();
               }
            }
            Kind gameType;
            FrameInfo settings;
            (settings = new FrameInfo(seed, gameType = Kind.parse(worldSeed), generateStructures, hardcore, TokenKind.VALUES[worldTypeIndex])).setLabel(generatorSettings);
            // Cheats and bonus chest are applied only when hardcore is off, mirroring the labels.
            if (allowCheats && !hardcore) {
               settings.pause();
            }

            if (bonusChest && !hardcore) {
               settings.markDirty();
            }

            // folderName is already sanitized and unique; the display name is the trimmed field
            // text.
            owner.createWorld(folderName, worldNameField.getText().trim(), settings);
         } else if (button.buttonId == 3) {
            toggleMoreOptions();
         } else if (button.buttonId == 2) {
            // Cycles the mode string. The first branch turns hardcore on and hides the cheat and
            // bonus-chest buttons; the others turn hardcore off and show them. Each branch resets
            // bonusChest only if the user never toggled it.
            if (worldSeed.equals("")) {
               if (!bonusChestChanged) {
                  bonusChest = false;
               }

               hardcore = false;
               worldSeed = "";
               hardcore = true;
               allowCheatsButton.visible = false;
               bonusChestButton.visible = false;
               updateButtonTexts();
            } else if (worldSeed.equals("")) {
               if (!bonusChestChanged) {
                  bonusChest = true;
               }

               hardcore = false;
               worldSeed = "";
               updateButtonTexts();
               hardcore = false;
               bonusChestButton.visible = true;
               allowCheatsButton.visible = true;
            } else {
               if (!bonusChestChanged) {
                  bonusChest = false;
               }

               worldSeed = "";
               updateButtonTexts();
               bonusChestButton.visible = true;
               allowCheatsButton.visible = true;
               hardcore = false;
            }

            // Some branches refresh labels before their last hardcore assignment, so this final
            // refresh makes the labels match the settled state.
            updateButtonTexts();
         } else if (button.buttonId == 4) {
            generateStructures = !generateStructures;
            updateButtonTexts();
         } else if (button.buttonId == 7) {
            allowCheats = !allowCheats;
            updateButtonTexts();
         } else if (button.buttonId == 5) {
            // Wraps around: with four types and index 3, the index becomes 4 and then 0.
            worldTypeIndex++;
            if (worldTypeIndex >= TokenKind.VALUES.length) {
               worldTypeIndex = 0;
            }

            // skip empty or disabled world types
            while(TokenKind.VALUES[worldTypeIndex] == null || !TokenKind.VALUES[worldTypeIndex].isFlagged()) {
               worldTypeIndex++;
               if (worldTypeIndex >= TokenKind.VALUES.length) {
                  worldTypeIndex = 0;
               }
            }

            // Settings belong to the previous type, so they are cleared. Re-applying the page then
            // recomputes whether button 8 is active for the new type.
            generatorSettings = "";
            updateButtonTexts();
            setMoreOptionsVisible(showMoreOptions);
         } else if (button.buttonId == 6) {
            bonusChestChanged = true;
            bonusChest = !bonusChest;
            updateButtonTexts();
         } else if (button.buttonId == 8) {
            // This screen is passed as parent together with the current settings.
            owner.setScreen(new FilterScreen(this, generatorSettings));
         }
      }

   }

   public void loadFromWorldInfo(StatusReport info) {
      // The title is passed as an argument to the translation. The seed becomes its decimal text
      // so it can fill the seed field.
      worldName = I18n.translate(Launcher2.decodeString(""), info.getTitle());
      seedText = info.getSeed() + "";
      worldTypeIndex = info.getStack().getIndex();
      generatorSettings = info.getGeneratorSettings();
      generateStructures = info.isGenerateStructures();
      bonusChest = info.isBonusChest();
      // Only the first matching case applies, checked in order: visible, then special kind, then
      // restricted kind. If none match, worldSeed is unchanged.
      if (info.isVisible()) {
         worldSeed = "";
      } else if (info.getKind().isSpecial()) {
         worldSeed = "";
      } else if (info.getKind().isRestricted()) {
         worldSeed = "";
      }

   }

   public CreateWorldScreen(InputScreen parent) {
      // Kept so the cancel button (id 1) can return to it.
      parentScreen = parent;
      seedText = "";
      worldName = I18n.translate(Box2.xorDecode(""));
   }

   private void updateFolderName() {
      // Derived from the trimmed name; each character in TextUtil2.INVALID_CHARS becomes '_'.
      folderName = worldNameField.getText().trim();

      // replace characters not allowed in folder names
      char[] invalidChars = TextUtil2.INVALID_CHARS;
      for (char c : invalidChars) {
         folderName = folderName.replace(c, '_');
      }

      // A fallback replaces an empty result before the uniqueness check.
      if (FastMath.isEmpty(folderName)) {
         folderName = "";
      }

      // Checked against the saves directory, so the result does not name an existing entry there.
      folderName = getUniqueFolderName(owner.getSavesDirectory(), folderName);
   }

   public static String getUniqueFolderName(ResourceStore store, String name) {
      // A regex replacement runs before the reserved-name check, so the comparison sees the
      // rewritten name.
      name = name.replaceAll(Launcher2.decodeString(""), Box2.xorDecode(""));
      String[] names;
      int count = (names = reservedNames).length;
      int index = 0;

      // Every reserved name is compared in turn, and later comparisons see a name already wrapped
      // by an earlier match.
      while(index < count) {
         if (name.equalsIgnoreCase(names[index])) {
            name = Launcher2.decodeString("") + name + Box2.xorDecode("");
         }

         index++;
      }

      // append a suffix until the name is free
      while (store.getEntry(name) != null) {
         name = name + Launcher2.decodeString("");
      }

      return name;
   }
}
