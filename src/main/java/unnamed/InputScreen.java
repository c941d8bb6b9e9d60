/*
 * Base screen that turns raw LWJGL mouse and keyboard events into screen-space calls and draws a
 * widget list, labels and tooltips. pollEvents drains queued mouse events through pollMouse, which
 * scales coordinates and dispatches to mouseClicked, mouseReleased or mouseDragged, and then
 * drains key presses into keyTyped. Many public methods only forward along a fixed chain to an
 * empty or one-line hook, so a subclass can override any link in the chain. init must run before
 * input or drawing, because it sets owner, the font and the screen size that pollMouse and
 * drawTooltip read. The widgets list is shared under three field names.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class InputScreen extends GuiDraw {

    /**
     * Widget last hit by a left press. It alone receives the matching release in mouseReleased,
     * which then clears it.
     */
    private MenuButton activeWidget;
    public int width;
    public boolean hovered;
    private static final String emptyString = "";
    /**
     * Count of buttons currently held. It changes only while gameSettings.multiClick is on, so
     * overlapping presses and releases are handled once.
     */
    private int clickCount;
    public int height;
    public List buttons;
    public List buttonList;
    public List labelList;
    public GameContext owner;
    public GameContext mc;
    public GameContext client;
    public GameContext controller;
    public GameContext minecraft;
    public GameContext game;
    public GameContext handler;
    public GameContext this_;
    public TextureFontRenderer font;
    /**
     * Button of the last handled press, set to -1 by a handled release. pollMouse uses it with
     * clickTime to report drags. It starts at 0, so a clickTime above zero is what marks a real
     * press.
     */
    private int mouseButton;
    private long clickTime;
    /**
     * Static, so its zLevel is shared by every screen. drawTooltip raises it to 300 and resets it
     * to 0.
     */
    public static FontRenderer tooltipHelper = new FontRenderer();
    public TextureFontRenderer fontRenderer;
    public List widgets;

    public void onOpen() {
    }

    public static boolean isMetaDown() {
        // On macOS the command keys take the place of control
        return GameContext.isMacOs ? Keyboard.isKeyDown(0xDB) || Keyboard.isKeyDown(0xDC) : Keyboard.isKeyDown(0x1D) || Keyboard.isKeyDown(157);
    }

    /**
     * Stores the owner under every alias, takes the owner's font and the given size, empties the
     * widget list, then runs onLayout, which reaches initGui and the empty init() hook. It must
     * run before pollMouse or drawTooltip, which divide by the owner's sizes and read
     * fontRenderer.
     */
    public void init(GameContext owner, int width, int height) {
        this.owner = owner;
        this.mc = owner;
        this.client = owner;
        this.controller = owner;
        this.minecraft = owner;
        this.game = owner;
        this.handler = owner;
        this.this_ = owner;
        this.font = owner.fontRenderer;
        this.fontRenderer = owner.fontRenderer;
        this.width = width;
        this.height = height;
        // Cleared before layout so that calling init again on a resize rebuilds the widgets
        // instead of adding duplicates. This also empties buttons and buttonList, which are the
        // same list, but not labelList.
        this.widgets.clear();
        this.onLayout();
    }

    public void setWorldAndResolution(GameContext owner, int width, int height) {
        this.init(owner, width, height);
    }

    public void onLayout() {
        this.initGui();
    }

    public void initGui() {
        this.init();
    }

    public void init() {
    }

    /**
     * Per-tick entry that forwards through tick, onTick and update to the empty updateCamera hook.
     */
    public void updateScreen() {
        this.tick();
    }

    public void tick() {
        this.onTick();
    }

    public void onTick() {
        this.update();
    }

    public void update() {
        this.updateCamera();
    }

    public void updateCamera() {
    }

    /**
     * Resolves through doesPauseGame to isCtrlDown, which returns true, so a screen reports that
     * it pauses unless one of these is overridden.
     */
    public boolean doesGuiPauseGame() {
        return this.doesPauseGame();
    }

    public boolean doesPauseGame() {
        return this.isCtrlDown();
    }

    /**
     * Passes result and id through seven further forwarding methods to the empty transitionScreen
     * hook. Overriding any one of them intercepts the rest of the chain.
     */
    public void setResult(boolean result, int id) {
        this.onAnswer(result, id);
    }

    public void onAnswer(boolean result, int id) {
        this.confirmClicked(result, id);
    }

    public void confirmClicked(boolean result, int id) {
        this.onConfirmResult(result, id);
    }

    public void onConfirmResult(boolean result, int id) {
        this.onStateChanged(result, id);
    }

    public void onStateChanged(boolean result, int id) {
        this.onButtonAction(result, id);
    }

    public void onButtonAction(boolean result, int id) {
        this.onActionResult(result, id);
    }

    public void onActionResult(boolean result, int id) {
        this.setSelected(result, id);
    }

    public void setSelected(boolean result, int id) {
        this.transitionScreen(result, id);
    }

    public void transitionScreen(boolean result, int id) {
    }

    /**
     * Returns the clipboard text, or an empty string when there is no content, the content is not
     * text, or any exception is thrown.
     */
    public static String getClipboard() {
        try {
            Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents((Object)null);
            return contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor) ? (String)contents.getTransferData(DataFlavor.stringFlavor) : "";
        } catch (Exception e) {
            return "";
        }
    }

    public void onFocusChanged(boolean flag, int value) {
    }

    /**
     * Mouse events are drained before keyboard events, and each queue is skipped if its device was
     * not created. Every queued event is handled in one call.
     */
    public void pollEvents() {
        if(Mouse.isCreated()) {
            while(Mouse.next()) {
                this.pollMouse();
            }
        }

        if(Keyboard.isCreated()) {
            while(Keyboard.next()) {
                this.handleKeyEvent();
            }
        }

    }

    public void handleKeyEvent() {
        // Only key-down events are handled; releases are dropped.
        if(Keyboard.getEventKeyState()) {
            int keyCode = Keyboard.getEventKey();
            char character = Keyboard.getEventCharacter();
            // Key code 87 toggles fullscreen and is not passed to keyTyped.
            if(keyCode == 87) {
                this.owner.toggleFullscreen();
            } else {
                this.keyTyped(character, keyCode);
            }
        }
    }
    
    /**
     * Does not add to widgets. mouseClicked calls it for each widget that was hit, and it forwards
     * the button through five more methods to the empty onLayout(MenuButton) hook.
     */
    public void addWidget(MenuButton button) {
        this.actionPerformed(button);
    }

    public void actionPerformed(MenuButton button) {
        this.onButtonClick(button);
    }

    public void onButtonClick(MenuButton button) {
        this.onButtonClicked(button);
    }

    public void onButtonClicked(MenuButton button) {
        this.buttonClicked(button);
    }

    public void buttonClicked(MenuButton button) {
        this.onButtonAction(button);
    }

    public void onButtonAction(MenuButton button) {
        this.onLayout(button);
    }

    public void onLayout(MenuButton button) {
    }

    public void mouseDragged(int x, int y, int button, long heldTime) {}
    
    /**
     * Covers the whole screen with one quad of the DEFAULT_STYLE texture, tinted by a fixed
     * colour, after turning off two GL capabilities.
     */
    public void drawBackground(int scroll) {
        GL11.glDisable(2896);
        GL11.glDisable(2912);
        VertexBatch batch = VertexBatch.shared;
        this.owner.getTextureManager().bindTexture(GuiDraw.DEFAULT_STYLE);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // Texture coordinates are the screen size divided by this value, so the texture repeats
        // every 32 units; a width of 320 gives a horizontal range of 0 to 10. scroll is added to
        // the vertical coordinate to shift the tiling.
        float scale = 32.0F;
        batch.beginQuads();
        batch.setColor(4210752);
        batch.setOffsets(0.0, (double)this.height, 0.0, 0.0, (double)((float)this.height / scale + (float)scroll));
        batch.setOffsets((double)this.width, (double)this.height, 0.0, (double)((float)this.width / scale), (double)((float)this.height / scale + (float)scroll));
        batch.setOffsets((double)this.width, 0.0, 0.0, (double)((float)this.width / scale), (double)((float)scroll));
        batch.setOffsets(0.0, 0.0, 0.0, 0.0, (double)((float)scroll));
        batch.flush();
    }
    
    /**
     * Draws a translucent gradient over the scene when the owner has a current screen, and
     * otherwise the tiled background shifted by offset.
     */
    public void drawScreen(int offset) {
        if(owner.currentScreen != null) {
            drawGradientRect(0, 0, this.width, this.height, -1072689136, -804253680);
        } else {
            this.drawBackground(offset);
        }

    }

    /**
     * Only a left release reaches the widget. activeWidget is then cleared, so a later release
     * goes nowhere until another press.
     */
    public void mouseReleased(int x, int y, int button) {
        if(this.activeWidget != null && button == 0) {
            this.activeWidget.mouseReleased(x, y);
            this.activeWidget = null;
        }

    }

    public void drawTooltip(String text, int x, int y) {
        this.drawTooltip(Arrays.asList(text), x, y);
    }

    /**
     * refreshScreen, drawDefaultBackground, prepareRender and drawBackground() all end here with
     * offset 0.
     */
    public void refreshScreen() {
        this.drawScreen(0);
    }

    public void drawDefaultBackground() {
        this.refreshScreen();
    }

    public void prepareRender() {
        this.drawDefaultBackground();
    }

    public void drawBackground() {
        this.refreshScreen();
    }

    public TextureFontRenderer getFont() {
        return this.fontRenderer;
    }

    public void drawTooltip(ItemStack2 stack, int x, int y) {
        this.drawTextBlock(stack, x, y);
    }

    public void renderTooltip(ItemStack2 stack, int x, int y) {
        this.drawTextBlock(stack, x, y);
    }

    /**
     * Colours the stack's tooltip lines in place, the first with the rarity colour code and the
     * rest with ColorCodes.DEFAULT, then draws them as a list tooltip. The list returned by
     * getTooltip must support set.
     */
    public void drawTextBlock(ItemStack2 stack, int x, int y) {
        List lines = stack.getTooltip(this.owner.player, this.owner.gameSettings.advancedTooltips);

        for(int i = 0; i < lines.size(); ++i) {
            if(i == 0) {
                lines.set(i, stack.getRarity().rarityColor + (String)lines.get(i));
            } else {
                lines.set(i, ColorCodes.DEFAULT + (String)lines.get(i));
            }
        }

        this.drawTooltip(lines, x, y);
    }

    /**
     * widgets, buttons and buttonList refer to one list, so adding through any of these names adds
     * to all of them. labelList is a separate list.
     */
    public InputScreen() {
        this.widgets = new ArrayList();
        this.buttons = this.widgets;
        this.buttonList = this.widgets;
        this.labelList = new ArrayList();
    }

    public static boolean isShiftKeyDown() {
        return isShiftDown();
    }

    public static boolean isShiftHeld() {
        return isShiftDown();
    }

    /**
     * True if either of the two shift key codes is down. isShiftKeyDown and isShiftHeld forward
     * here.
     */
    public static boolean isShiftDown() {
        return Keyboard.isKeyDown(42) || Keyboard.isKeyDown(54);
    }

    /**
     * Any failure to reach the clipboard is swallowed, and the text is then not copied.
     */
    public static void setClipboard(String text) {
        try {
            StringSelection selection = new StringSelection(text);
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, null);
        } catch (Exception ignored) {

        }

    }

    public void keyTyped(char character, int keyCode) {
        this.onKeyTyped(character, keyCode);
    }

    public void onKeyTyped(char character, int keyCode) {
        this.handleKeyPressed(character, keyCode);
    }

    /**
     * Key code 1 closes the screen by setting a null screen on the owner and then notifying it.
     * Other keys do nothing here.
     */
    public void handleKeyPressed(char character, int keyCode) {
        if (keyCode == 1) {
            this.owner.setScreen(null);
            this.owner.onScreenChanged();
        }

    }

    /**
     * Always true. This is what doesGuiPauseGame returns unless it is overridden.
     */
    public boolean isCtrlDown() {
        return true;
    }

    /**
     * Only left clicks are handled. Every widget under the point is dispatched in list order, and
     * the last one hit becomes activeWidget. isMouseOver can change a widget: SliderButton sets
     * its value there.
     */
    public void mouseClicked(int x, int y, int button) {
        if(button == 0) {
            for(int i = 0; i < this.widgets.size(); ++i) {
                MenuButton widget;
                if((widget = (MenuButton)this.widgets.get(i)).isMouseOver(this.owner, x, y)) {
                    this.activeWidget = widget;
                    widget.addToDebugInfo(this.owner.getSoundHandler());
                    this.addWidget(widget);
                }
            }
        }

    }

    /**
     * Closing forwards through onGuiClosed to the empty onOpen hook.
     */
    public void onClose() {
        this.onGuiClosed();
    }

    public void onGuiClosed() {
        this.onOpen();
    }

    public void renderWidgets(int x, int y, float partialTicks) {
        this.drawScreen(x, y, partialTicks);
    }

    public void drawScreen(int x, int y, float partialTicks) {
        this.render(x, y, partialTicks);
    }

    /**
     * Widgets are drawn before labels, so labels appear on top. Entries must be MenuButton and
     * MultiLineText, or the casts fail.
     */
    public void render(int x, int y, float partialTicks) {

        int i;
        for(i = 0; i < this.widgets.size(); ++i) {
            MenuButton widget;
            (widget = (MenuButton)this.widgets.get(i)).drawButton(this.owner, x, y);
        }

        for(i = 0; i < this.labelList.size(); ++i) {
            MultiLineText text;
            (text = (MultiLineText)this.labelList.get(i)).drawText(this.owner, x, y);
        }

    }

    /**
     * Handles one mouse event. A press goes to mouseClicked, a release of a real button goes to
     * mouseReleased, and a move with a button held goes to mouseDragged along with the time since
     * the press.
     */
    public void pollMouse() {
        // Event pixels are scaled to screen units. For example, event x 100 with width 427 and
        // scaledWidth 854 gives 50.
        int mouseX = Mouse.getEventX() * this.width / this.owner.scaledWidth;
        // The event y counts from the bottom, so it is flipped. With height 240 and scaledHeight
        // 480, event y 0 gives 239, the last row.
        int mouseY = this.height - Mouse.getEventY() * this.height / this.owner.scaledHeight - 1;
        int button = Mouse.getEventButton();
        // Control-click acts as a right click on macOS
        if(GameContext.isMacOs && button == 0 && (Keyboard.isKeyDown(29) || Keyboard.isKeyDown(157))) {
            button = 1;
        }

        if(Mouse.getEventButtonState()) {
            // With multiClick on, only the first of overlapping presses is handled, though the
            // counter still rises. For example, press A sees 0 and runs, then press B sees 1 and
            // is skipped, leaving 2.
            if(this.owner.gameSettings.multiClick && this.clickCount++ > 0) {
                return;
            }

            this.mouseButton = button;
            this.clickTime = GameContext.getSystemTime();
            this.mouseClicked(mouseX, mouseY, this.mouseButton);
        } else if(button != -1) {
            // Mirror of the press check. Releasing B drops the count to 1 and is skipped;
            // releasing A drops it to 0 and runs, so one release matches the one handled press.
            if(this.owner.gameSettings.multiClick && --this.clickCount > 0) {
                return;
            }

            this.mouseButton = -1;
            this.mouseReleased(mouseX, mouseY, button);
        } else if(this.mouseButton != -1 && this.clickTime > 0L) {
            long heldTime = GameContext.getSystemTime() - this.clickTime;
            this.mouseDragged(mouseX, mouseY, this.mouseButton, heldTime);
        }

    }

    public void drawTooltipLines(List lines, int x, int y) {
        this.drawTooltip(lines, x, y);
    }

    /**
     * Draws a boxed tooltip near the cursor with one string per line; an empty list draws nothing.
     * Lighting and depth testing are turned off first so the box is not shaded or hidden.
     */
    public void drawTooltip(List lines, int x, int y) {
        if (!lines.isEmpty()) {
            GL11.glDisable(GL12.GL_RESCALE_NORMAL);
            Lighting.disableLighting();
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            int maxWidth = 0;

            int y2;
            for(Iterator iterator = lines.iterator(); iterator.hasNext();) {
                String tooltip = (String) iterator.next();
                int lineWidth;
                if ((lineWidth = this.fontRenderer.getStringWidth(tooltip)) > maxWidth) {
                    maxWidth = lineWidth;
                }
            }

            // The box starts 12 units right of and 12 above the cursor.
            int x2 = x + 12;
            y2 = y - 12;
            // One line needs 8. Each further line adds 10, plus a single gap of 2 after the title,
            // so 3 lines give 8 + 2 + 20 = 30, matching the text loop below.
            int tooltipHeight = 8;
            if (lines.size() > 1) {
                tooltipHeight += 2 + (lines.size() - 1) * 10;
            }

            // If the box would pass the right edge, it flips to the left: x2 becomes x - 16 -
            // maxWidth, so the box ends 16 left of the cursor. The left and top edges are not
            // clamped.
            if (x2 + maxWidth > this.width) {
                x2 -= 28 + maxWidth;
            }

            // Pushed up so that the box plus its 6-unit border margin ends at the bottom edge.
            if (y2 + tooltipHeight + 6 > this.height) {
                y2 = this.height - tooltipHeight - 6;
            }

            // Raised so the tooltip draws in front of other screen content; both values are reset
            // after drawing.
            this.zLevel = 300.0F;
            tooltipHelper.zLevel = 300.0F;
            int shadeColor;
            // These five filled rects form the background: top and bottom strips one unit outside,
            // the body, and left and right strips. Together they leave the corners cut.
            this.drawGradientRect(x2 - 3, y2 - 4, x2 + maxWidth + 3, y2 - 3, shadeColor = -267386864, shadeColor);
            this.drawGradientRect(x2 - 3, y2 + tooltipHeight + 3, x2 + maxWidth + 3, y2 + tooltipHeight + 4, shadeColor, shadeColor);
            this.drawGradientRect(x2 - 3, y2 - 3, x2 + maxWidth + 3, y2 + tooltipHeight + 3, shadeColor, shadeColor);
            this.drawGradientRect(x2 - 4, y2 - 3, x2 - 3, y2 + tooltipHeight + 3, shadeColor, shadeColor);
            this.drawGradientRect(x2 + maxWidth + 3, y2 - 3, x2 + maxWidth + 4, y2 + tooltipHeight + 3, shadeColor, shadeColor);
            int borderColor;
            // The shade colour keeps the border's alpha byte and halves each colour channel.
            // Masking with 16711422 clears each channel's low bit first, so the shift does not
            // carry a bit into the next channel. The side edges fade from the border colour to the
            // shade, the top edge uses the border colour, and the bottom edge uses the shade.
            shadeColor = (borderColor = 1347420415) & -16777216 | (borderColor & 16711422) >> 1;
            this.drawGradientRect(x2 - 3, y2 - 3 + 1, x2 - 3 + 1, y2 + tooltipHeight + 3 - 1, borderColor, shadeColor);
            this.drawGradientRect(x2 + maxWidth + 2, y2 - 3 + 1, x2 + maxWidth + 3, y2 + tooltipHeight + 3 - 1, borderColor, shadeColor);
            this.drawGradientRect(x2 - 3, y2 - 3, x2 + maxWidth + 3, y2 - 3 + 1, borderColor, borderColor);
            this.drawGradientRect(x2 - 3, y2 + tooltipHeight + 2, x2 + maxWidth + 3, y2 + tooltipHeight + 3, shadeColor, shadeColor);


            // Each line is drawn in white with a shadow, 10 below the last, with 2 extra after the
            // first line to set the title apart.
            for(int q = 0; q < lines.size(); ++q) {
                String line = (String) lines.get(q);
                this.fontRenderer.drawStringWithShadow(line, x2, y2, -1);
                if (q == 0) {
                    y2 += 2;
                }

                y2 += 10;
            }

            // Restores zLevel and re-enables the GL states so that later drawing is not affected.
            this.zLevel = 0.0F;
            tooltipHelper.zLevel = 0.0F;
            GL11.glEnable(2896);
            GL11.glEnable(2929);
            Lighting.enableLighting();
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        }

    }
}
