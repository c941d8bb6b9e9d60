/*
 * Menu screen with a clickable link label and two buttons. One button returns to the parent
 * screen; the other checks a connection for the current session and then shows a loading screen
 * that runs a task for the given server info. On each frame the renderer sets the copied flag from
 * whether the cursor lies inside the link's box. A click then reads that flag, so clicking over
 * the link copies linkText to the system clipboard and tries to open it as a URI.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.net.URI;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;

public final class ClipboardLinkScreen extends InputScreen {

   private static final Logger LOGGER = LogManager.getLogger();
   private MenuButton shareButton;
   private String linkText;
   private final ServerInfo linkSource;
   private final InputScreen parentScreen;
   /**
    * Hover state written by renderWidgets and read by mouseClicked, so it reflects the most recent
    * render.
    */
   private boolean copied = false;
   private static final String EMPTY_TEXT = "";

   public ClipboardLinkScreen(InputScreen parentScreen, ServerInfo linkSource) {
      this.linkText = EMPTY_TEXT;
      this.parentScreen = parentScreen;
      this.linkSource = linkSource;
   }

   @Override
   public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      super.mouseClicked(mouseX, mouseY, mouseButton);
      if(this.copied) {
         // The clipboard copy happens before the open attempt, so it still takes effect when
         // opening the URI fails.
         Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(this.linkText), (ClipboardOwner)null);
         this.openUrl(this.linkText);
      }

   }

   @Override
   public void onLayout() {
      // Repeat events are switched on here, and onOpen switches them off again.
      Keyboard.enableRepeatEvents(true);
      this.widgets.clear();
      // Both buttons are a quarter of the width less 2. For example, width 400 puts the first at x
      // 100 and the second at x 204, each 98 wide, leaving a 6-pixel gap.
      int leftButtonX = this.width / 4;
      int buttonWidth = this.width / 4 - 2;
      int rightButtonX = this.width / 2 + 4;
      this.widgets.add(this.shareButton = new MenuButton(1, leftButtonX, this.height / 5 + 96 + 22, buttonWidth, 20, I18n.translate(ConfigException.decodeString(""))));
      this.widgets.add(new MenuButton(2, rightButtonX, this.height / 5 + 96 + 22, buttonWidth, 20, I18n.translate(ModuleManager.xorString(""))));
   }

   @Override
   public void onOpen() {
      Keyboard.enableRepeatEvents(false);
   }

   @Override
   public void actionPerformed(MenuButton button) {
      if(button.visible) {
         if(button.buttonId == 2) {
            this.owner.displayScreen(this.parentScreen);
         } else if(button.buttonId == 1) {
            this.openShareDialog();
         }
      }

   }

   private void openShareDialog() {
      Session sessionParams = this.owner.getSession();
      // The client is built from the session's username and id plus the context's proxy.
      ApiClient client = new ApiClient(sessionParams.getUsername(), sessionParams.getSessionId(), EMPTY_TEXT, GameContext.getInstance().getProxy());
      
      try {
         // If the check throws ErrorCodeException, only an error is logged and this screen stays
         // open; the loading screen is created only after the check passes.
         client.checkConnection();
         LoadingScreen screen = new LoadingScreen(this.owner, this, new ConnectionTask(this, this.linkSource));
         // The task thread is started before the loading screen is displayed.
         screen.startThread();
         this.owner.displayScreen(screen);
      } catch (ErrorCodeException e) {
         LOGGER.error(ConfigException.decodeString(""));
      }

   }

   @Override
   public void renderWidgets(int mouseX, int mouseY, float partialTicks) {
      this.drawDefaultBackground();
      this.drawCenteredString(this.fontRenderer, I18n.translate(ModuleManager.xorString("")), this.width / 2, 17, 16777215);
      this.drawString(this.fontRenderer, I18n.translate(ConfigException.decodeString("")), this.width / 2 - 120, 87, 16777215);
      int labelWidth = this.fontRenderer.getStringWidth(I18n.translate(ModuleManager.xorString("")));
      int linkColor = 3368635;
      int hoverColor = 7107012;
      // The hit box runs from one pixel left of where the link text is drawn (121 against 120,
      // plus labelWidth) to that x plus the measured width. Vertically it spans row 86 down to 87
      // plus the font height.
      int xFrom = this.width / 2 - 121 + labelWidth;
      int yFrom = 86;
      int linkRight = xFrom + this.fontRenderer.getStringWidth(ConfigException.decodeString("")) + 1;
      int linkBottom = 87 + this.fontRenderer.fontHeight;
      // highlight the link while the cursor is over it
      if(xFrom <= mouseX && mouseX <= linkRight && yFrom <= mouseY && mouseY <= linkBottom) {
         this.copied = true;
         this.drawString(this.fontRenderer, (new StringBuilder()).insert(0, ModuleManager.xorString("")).append(I18n.translate(ConfigException.decodeString(""))).toString(), this.width / 2 - 120 + labelWidth, 87, hoverColor);
      } else {
         this.copied = false;
         this.drawString(this.fontRenderer, (new StringBuilder()).insert(0, ModuleManager.xorString("")).append(I18n.translate(ConfigException.decodeString(""))).toString(), this.width / 2 - 120 + labelWidth, 87, linkColor);
      }

      super.renderWidgets(mouseX, mouseY, partialTicks);
   }

   private void openUrl(String url) {
      try {
         URI uri = new URI(url);
         // The open is done by reflection. A class is looked up by name, a no-argument method is
         // invoked statically to get an instance, and a method taking one URI is invoked on that
         // instance.
         Class oclass = Class.forName(ModuleManager.xorString(""));
         Object object = oclass.getMethod(ConfigException.decodeString("")).invoke((Object)null, new Object[0]);
         oclass.getMethod(ModuleManager.xorString(""), new Class[]{URI.class}).invoke(object, new Object[]{uri});
      } catch (Throwable e) {
         LOGGER.error(ConfigException.decodeString(""));
      }

   }

   @Override
   public void updateScreen() {
   }

}
