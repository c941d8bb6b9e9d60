/*
 * Screen for entering one line of text and sending it, optionally for a JsonEntry target. onLayout
 * builds the save, cancel and extra buttons plus the text field, and keyTyped, mouseClicked and
 * updateScreen feed input to that field. actionPerformed routes buttons by id. Saving first checks
 * the text with hasText, then wraps the ApiClient call in a DelegatingRunnable run behind a
 * LoadingScreen, which goes back to parentScreen on success. The static accessors let that
 * anonymous task reach this screen's handler, parent and logger.
 */
package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;

public final class NameEditScreen extends ParticleRenderPart {
   private static final Logger logger = LogManager.getLogger();
   private static int saveButtonId = 0;
   private static int cancelButtonId = 1;
   private static int extraButtonId = 2;
   private InputScreen parentScreen;
   private JsonEntry target;
   private String initialText;
   private TextField textField;
   private boolean textValid;
   private String errorText = "";
   private static final String title = "";

   public NameEditScreen(InputScreen parentScreen) {
      // Replaces the inherited widget list with a synchronized one before any layout runs.
      this.widgets = Collections.synchronizedList(new ArrayList<>());
      this.parentScreen = parentScreen;
   }

   @Override
   public void onLayout() {
      Keyboard.enableRepeatEvents(true);
      // Clearing first keeps repeated layouts from stacking duplicate buttons. The save button
      // must stay first, because keyTyped fires widgets.get(0) on Enter.
      this.widgets.clear();
      this.widgets.add(new MenuButton(saveButtonId, this.width / 2 - 100, this.height / 4 + 120 + 17, 97, 20, I18n.translate(Node3.decodeString(""))));
      this.widgets.add(new MenuButton(cancelButtonId, this.width / 2 + 5, this.height / 4 + 120 + 17, 95, 20, I18n.translate(StringLiterals.decodeString(""))));
      this.textField = new TextField(this.fontRenderer, this.width / 2 - 100, 65, 200, 20);
      this.textField.setFocused(true);
      // initialText is copied from the field on every updateScreen, so a re-layout rebuilds the
      // field with whatever was typed.
      if (this.initialText != null) {
         this.textField.setText(this.initialText);
      }

      // Without a target the extra button shows a plain label; with one, the label gets the
      // target's kind appended.
      if (this.target == null) {
         this.widgets.add(new MenuButton(extraButtonId, this.width / 2 - 100, 107, 200, 20, I18n.translate(Node3.decodeString(""))));
      } else {
         this.widgets.add(new MenuButton(extraButtonId, this.width / 2 - 100, 107, 200, 20, I18n.translate(StringLiterals.decodeString("")) + Node3.decodeString("") + this.target.kind));
      }

   }

   @Override
   public void onClose() {
      Keyboard.enableRepeatEvents(false);
   }

   @Override
   public void actionPerformed(MenuButton button) {
      // Clicks on hidden buttons are ignored. The extra button opens SlotListGui with this screen
      // and the current target.
      if (button.visible) {
         if (button.buttonId == cancelButtonId) {
            this.handler.displayScreen(this.parentScreen);
         } else if (button.buttonId == saveButtonId) {
            this.saveEdit();
         } else if (button.buttonId == extraButtonId) {
            this.handler.displayScreen(new SlotListGui(this, this.target));
         }
      }

   }

   @Override
   public void keyTyped(char typedChar, int keyCode) {
      this.textField.handleKey(typedChar, keyCode);
      // These are LWJGL key codes: 15 is Tab, which toggles the field's focus; 28 and 156 are
      // Return and keypad Enter, which act like pressing the save button.
      if (keyCode == 15) {
         this.textField.setFocused(!this.textField.isFocused());
      }

      if (keyCode == 28 || keyCode == 156) {
         this.actionPerformed((MenuButton)this.widgets.get(0));
      }

   }

   @Override
   public void updateScreen() {
      this.textField.updateCursorCounter();
      this.initialText = this.textField.getText();
   }

   /**
    * Called when the mouse is clicked.
    */
   @Override
   public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      super.mouseClicked(mouseX, mouseY, mouseButton);
      // The superclass handles button clicks first; the same click is then passed to the text
      // field.
      this.textField.mouseClicked(mouseX, mouseY, mouseButton);
   }

   @Override
   public void renderWidgets(int mouseX, int mouseY, float partialTicks) {
      drawBackground();
      // The title is drawn in white (0xFFFFFF), and the label in grey (0xA0A0A0) just above the
      // field at y 65.
      drawCenteredString(this.fontRenderer, I18n.translate(StringLiterals.decodeString("")), this.width / 2, 11, 16777215);
      drawString(this.fontRenderer, I18n.translate(Node3.decodeString("")), this.width / 2 - 100, 52, 10526880);
      // textValid is set only by hasText, so the red (0xFF0000) error appears only after a save
      // was tried with blank text.
      if (this.textValid) {
         drawCenteredString(this.fontRenderer, this.errorText, this.width / 2, 167, 16711680);
      }

      this.textField.drawTextBox();
      super.renderWidgets(mouseX, mouseY, partialTicks);
   }

   private void saveEdit() {
      if (this.hasText()) {
         // Text and target are captured into finals for the anonymous task, so it uses the values
         // from the moment save was pressed.
         final String text = this.textField.getText();
         final JsonEntry entry = this.target;
         DelegatingRunnable task = new DelegatingRunnable() {
            @Override
            public void run() {
               this.sendNotice(I18n.translate(ChunkTracker.unscramble("")));
               Session session = NameEditScreen.getHandler(NameEditScreen.this).getSession();
               ApiClient client = new ApiClient(session.getUsername(), session.getToken(), "", GameContext.getInstance().getBaseUrl());

               try {
                  // With a target, its name is sent along with the text; without one, a fixed
                  // string takes the name's place.
                  if (entry != null) {
                     client.saveNote(text, entry.name);
                  } else {
                     client.saveNote(text, CuboidModel.xorDecode(""));
                  }

                  NameEditScreen.getOwnerHandler(NameEditScreen.this).displayScreen(NameEditScreen.getParentScreen(NameEditScreen.this));
               } catch (ErrorCodeException e) {
                  NameEditScreen.getLogger().error(ChunkTracker.unscramble(""));
                  this.sendMessage(e.toString());
               } catch (UnsupportedEncodingException e) {
                  NameEditScreen.getLogger().error(CuboidModel.xorDecode(""));
                  this.sendMessage(e.getLocalizedMessage());
               } catch (Exception e) {
                  if (e instanceof IOException) {
                     NameEditScreen.getLogger().error(ChunkTracker.unscramble(""));
                     this.sendMessage(e.getLocalizedMessage());
                  } else {
                     NameEditScreen.getLogger().error(CuboidModel.xorDecode(""));
                     this.sendMessage(e.getLocalizedMessage());
                  }
               }

            }
         };
         // The loading screen gets the handler, the parent screen and the task; its thread is
         // started before the screen is shown.
         LoadingScreen loading = new LoadingScreen(this.handler, this.parentScreen, task);
         loading.startThread();
         this.handler.displayScreen(loading);
      }

   }

   private boolean hasText() {
      // set when the entered text is missing or blank
      this.textValid = this.textField.getText() == null || this.textField.getText().trim().equals("");
      // Returns true only for non-blank text; null, empty or whitespace-only input sets textValid
      // and yields false.
      if (!this.textValid) {
         return true;
      } else {
         return false;
      }
   }

   public void setTarget(JsonEntry newTarget) {
      this.target = newTarget;
   }

   @Override
   public void setData(Object data) {
      // Any object that is not a JsonEntry makes the cast throw ClassCastException; null clears
      // the target.
      this.setTarget((JsonEntry) data);
   }

   /**
    * Static accessor that the task in saveEdit uses to reach this screen's handler.
    */
   public static GameContext getHandler(NameEditScreen screen) {
      return screen.handler;
   }

   public static Logger getLogger() {
      return logger;
   }

   public static GameContext getOwnerHandler(NameEditScreen screen) {
      return screen.handler;
   }

   public static InputScreen getParentScreen(NameEditScreen screen) {
      return screen.parentScreen;
   }
}
