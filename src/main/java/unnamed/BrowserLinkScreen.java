/*
 * Draws a fixed 248 by 166 textured panel centred in the window, writes several translated lines
 * over it (some filled in with the names of keys currently bound in the game settings), and offers
 * two buttons. onLayout builds the buttons, renderWidgets draws the panel, the text and then the
 * buttons each frame, and actionPerformed reacts to a click: button 1 opens a URI through
 * reflection, and button 2 closes the screen.
 */
package unnamed;

import java.net.URI;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public final class BrowserLinkScreen extends InputScreen {
    private static final Logger logger = LogManager.getLogger();

    @Override
    public void refreshScreen() {
        super.refreshScreen();
        // Resets the colour to opaque white so the panel texture is not tinted by any colour left
        // from earlier drawing.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.owner.getTextureManager().bindTexture(linkButtonText);
        // Centres the panel: in a 400-pixel-wide window its left edge is (400 - 248) / 2 = 76.
        this.drawTexturedRect((this.width - 248) / 2, (this.height - 166) / 2, 0, 0, 248, 166);
    }

    @Override
    public void renderWidgets(int mouseX, int mouseY, float partialTicks) {
        this.refreshScreen();
        // Text starts 10 pixels right of and 8 pixels below the panel's top-left corner, and each
        // following line moves down 12 pixels.
        int j = (this.width - 248) / 2 + 10;
        int k = (this.height - 166) / 2 + 8;
        this.fontRenderer.drawString(I18n.translate(Unscrambler.unscramble("")), j, k, 0x1F1F1F);
        k += 12;
        GameSettings settings = this.owner.gameSettings;
        // The four key codes become display names passed as format arguments to the translated
        // line, so rebinding those keys changes the text shown.
        this.fontRenderer.drawString(I18n.translate(StringUnscrambler.unscramble(""), GameSettings.formatKey(settings.firstKey.getKeyCode()), GameSettings.formatKey(settings.secondKey.getKeyCode()), GameSettings.formatKey(settings.thirdKey.getKeyCode()), GameSettings.formatKey(settings.fourthKey.getKeyCode())), j, k, 0x4F4F4F);
        k += 12;
        this.fontRenderer.drawString(I18n.translate(Unscrambler.unscramble("")), j, k, 0x4F4F4F);
        k += 12;
        this.fontRenderer.drawString(I18n.translate(StringUnscrambler.unscramble(""), GameSettings.formatKey(settings.keyE.getKeyCode())), j, k, 0x4F4F4F);
        k += 12;
        this.fontRenderer.drawString(I18n.translate(Unscrambler.unscramble(""), GameSettings.formatKey(settings.keyF.getKeyCode())), j, k, 0x4F4F4F);
        // A 32-pixel gap separates the key lines from the closing paragraph.
        k += 32;
        // Wrapped at 218 pixels, which with the 10-pixel left inset keeps the text inside the
        // 248-pixel panel.
        this.fontRenderer.drawSplitString(I18n.translate(StringUnscrambler.unscramble("")), j, k, 218, 0x1F1F1F);
        // Called last so the buttons are drawn on top of the panel and text.
        super.renderWidgets(mouseX, mouseY, partialTicks);
    }

    @Override
    public void actionPerformed(MenuButton button) {
        switch (button.buttonId) {
            case 1: {
                try {
                    // The button is hidden before the attempt and stays hidden even if opening
                    // fails, until onLayout rebuilds the buttons.
                    button.visible = false;
                    // Looks up a class by name, calls a no-argument static method on it to get an
                    // instance, then calls a method taking a URI on that instance, so none of
                    // these types are referenced directly.
                    final Class<?> desktopClass = Class.forName(Unscrambler.unscramble(""));
                    final Object desktop = desktopClass.getMethod(StringUnscrambler.unscramble("")).invoke(null);
                    desktopClass.getMethod(Unscrambler.unscramble(""), URI.class).invoke(desktop, new URI(StringUnscrambler.unscramble("")));
                } catch (final Throwable e) {
                    logger.error(Unscrambler.unscramble(""), e);
                }
                break;
            }
            case 2: {
                // Showing null closes this screen before refreshWindow runs.
                this.owner.displayGuiScreen(null);
                this.owner.refreshWindow();
                break;
            }
        }
    }

    @Override
    public void updateScreen() {
        super.updateScreen();
    }

    @Override
    public void onLayout() {
        // Cleared first so that calling onLayout again, for instance after a resize, does not
        // stack duplicate buttons.
        this.buttons.clear();
        int j;
        j = -16;
        // Both buttons are 114 wide: the left spans centre-116 to centre-2 and the right spans
        // centre+2 to centre+116, leaving a 4-pixel gap, and with j = -16 their tops sit 46 pixels
        // below the vertical centre.
        this.buttons.add(new MenuButton(1, this.width / 2 - 116, this.height / 2 + 62 + j, 114, 20, I18n.translate(StringUnscrambler.unscramble(""))));
        this.buttons.add(new MenuButton(2, this.width / 2 + 2, this.height / 2 + 62 + j, 114, 20, I18n.translate(Unscrambler.unscramble(""))));
    }

    private static final String emptyString = "";
    private static final ResourceLocation linkButtonText;

    static {
        // Resolved once when the class loads and shared by every instance.
        linkButtonText = new ResourceLocation(StringUnscrambler.unscramble(""));
    }
}
