/*
 * Shows one text field and two buttons, and sends the typed text to an ApiClient lookup for the
 * held ServerInfo. onLayout creates the text field, and ticks, clicks, keys and rendering all use
 * it. Confirming with button 0 or Enter copies the returned tags into the ServerInfo and opens a
 * new WorldSelectionScreen. If the lookup fails, a message is stored and each later render draws
 * it in red. Button 1 returns to the given screen.
 */
package unnamed;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;

public final class PromptScreen extends InputScreen {
   private static final Logger LOGGER = LogManager.getLogger();
   private final InputScreen parent;
   private final WorldSelectionScreen server;
   private final int mode;
   private final int defaultY = 0;
   private TextField confirmButton;
   private String errorMessage = "";
   private boolean failed;
   private String reason;
   private ServerInfo profileData;

   private void setError(String s) {
      // The latest reason replaces any earlier one.
      this.failed = true;
      this.reason = s;
   }

   @Override
   public void onTick() {
      this.confirmButton.updateCursorCounter();
   }

   @Override
   public void onLayout() {
      // Key repeat is turned on here and turned off again in onOpen.
      Keyboard.enableRepeatEvents(true);
      // Clearing first means repeated layout calls don't stack duplicate buttons. The text field
      // is also rebuilt, so any typed text is lost.
      this.buttons.clear();
      this.buttons.add(new MenuButton(0, this.width / 2 - 100, this.height / 4 + 96 + 12, I18n.translate(FileTransfer.xorChars(""))));
      this.buttons.add(new MenuButton(1, this.width / 2 - 100, this.height / 4 + 120 + 12, I18n.translate(ModeSlot.unscramble(""))));
      this.confirmButton = new TextField(this.fontRenderer, this.width / 2 - 100, 66, 200, 20);
      this.confirmButton.setFocused(true);
   }

   @Override
   public void mouseClicked(int x, int y, int button) {
      super.mouseClicked(x, y, button);
      // Forwarding the click lets the text field take focus when it is clicked.
      this.confirmButton.mouseClicked(x, y, button);
   }

   public PromptScreen(InputScreen parent, WorldSelectionScreen server, ServerInfo profiledata) {
      this.mode = 1;
      this.parent = parent;
      this.server = server;
      this.profileData = profiledata;
   }

   @Override
   public void onOpen() {
      Keyboard.enableRepeatEvents(false);
   }

   @Override
   public void renderWidgets(int mouseX, int mouseY, float partialTicks) {
      this.refreshScreen();
      // 10526880 is the grey 0xA0A0A0, and 16711680 below is the red 0xFF0000.
      this.drawString(this.fontRenderer, I18n.translate(FileTransfer.xorChars("")), this.width / 2 - 100, 53, 10526880);
      if(this.failed) {
         this.drawCenteredString(this.fontRenderer, this.reason, this.width / 2, 100, 16711680);
      }

      this.confirmButton.drawTextBox();
      super.renderWidgets(mouseX, mouseY, partialTicks);
   }

   @Override
   public void keyTyped(char typedChar, int key) {
      this.confirmButton.handleKey(typedChar, key);
      // Tab toggles focus of the text field
      if(key == 15) {
         if(this.confirmButton.isFocused()) {
            this.confirmButton.setFocused(false);
         } else {
            this.confirmButton.setFocused(true);
         }
      }

      // 28 and 156 are the LWJGL codes for Enter and keypad Enter. Both act as a press of button
      // 0.
      if(key == 28 || key == 156) {
         this.addWidget((MenuButton)this.buttons.get(0));
      }
   }

   @Override
   public void addWidget(MenuButton button) {
      // Hidden buttons are ignored.
      if(button.visible) {
         if(button.buttonId == 1) {
            this.owner.displayScreen(this.server);
         } else if(button.buttonId == 0) {
            Session client = this.owner.getSession();
            // The client is built from the session's account name and token on every press, before
            // the text is checked.
            ApiClient apiclient = new ApiClient(client.getAccountName(), client.getAccountToken(), "", GameContext.getInstance().getApiSettings());
            // If the text is empty, nothing happens: no request is sent and no error is set.
            if(this.confirmButton.getText() != null && !this.confirmButton.getText().isEmpty()) {
               try {
                  ServerInfo e = apiclient.findItem(this.profileData.timestamp, this.confirmButton.getText());
                  if(e != null) {
                     // Only the tags are copied from the result. The rest of the held ServerInfo
                     // is kept.
                     this.profileData.tags = e.tags;
                     this.owner.displayScreen(new WorldSelectionScreen(this.parent, this.profileData));
                  } else {
                     this.setError(this.errorMessage);
                  }
               } catch (ErrorCodeException ioexception) {
                  LOGGER.error(ModeSlot.unscramble(""));
                  // The exception's own message is shown here. In the IOException case below, the
                  // stack is logged and errorMessage is shown instead.
                  this.setError(ioexception.message);
               } catch (IOException ex) {
                  LOGGER.error(FileTransfer.xorChars(""), ex);
                  this.setError(this.errorMessage);
               }
            }
         }
      }

   }
}
