/*
 * Keeps chat messages, wraps them into rows that fit the configured chat width, and draws them
 * with age-based fading and a scrollbar. printChatMessage passes each message to wrapAndAddLine,
 * which stores the original component in chatLines and its wrapped rows in visibleLines; both
 * lists are capped at 100 entries, newest at index 0. refreshChat rewraps every stored original
 * into a fresh visibleLines, oldest first. renderChat draws visibleLines starting at scrollOffset,
 * and getChatLineAt maps a mouse position back to a component in the same rows. The scrollOffset,
 * scrolled and lineY fields are shared state between the adding, scrolling and drawing paths.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public final class ChatGui extends GuiDraw {
    /** Stores the available chat lines. */
    private final List chatLines;
    private static final String EMPTY = "";
    /** Stores a set of lines that is the same as chatLines but for rendering. */
    private final List visibleLines;
    /** Scroll pane, of lines to be skipped. */
    private int scrollOffset;
    /** Indicates whether the user has scrolled their chat window up. */
    private boolean scrolled;
    /** Y offset of the topmost drawn line, used to place the themed chat background. */
    private int lineY;
    /** A list of the sent messages. */
    private final List sentHistory = new ArrayList();
    /**
     * Game context that supplies the font renderer, settings, timer, display size and current
     * screen to every method here.
     */
    private final GameContext owner;
    private static final Logger logger = LogManager.getLogger();

    /**
     * Wraps a chat message and add it.
     */
    private void wrapAndAddLine(TreeNode component, int lineId, int updateCounter, boolean refreshing) {
        // A nonzero id replaces earlier lines with that id; while refreshing, removal is skipped
        // so chatLines stays intact while refreshChat walks it by index.
        if (lineId != 0 && !refreshing) {
            this.removeLinesWithId(lineId);
        }

        // Width is measured before scaling, so a 320 pixel chat at scale 0.5 allows 640 units per
        // row.
        int maxWidth = FastMath.floorToInt((float)this.getChatWidth() / this.getChatScale());
        int lineWidth = 0;
        NamedCompound currentLine = new NamedCompound("");
        ArrayList wrappedLines = Lists.newArrayList();
        // This list grows during the loop: each overflowing tail is inserted right after the
        // current index, so it is handled on the next pass and starts a new row.
        ArrayList parts = Lists.newArrayList(new TreeNode[] {component});

        for (int index = 0; index < parts.size(); ++index) {
            TreeNode part = (TreeNode)parts.get(index);
            String text = this.applyChatFormatting(part.getData().getText() + part.getSuffix());
            int textWidth = this.owner.fontRenderer.getStringWidth(text);
            NamedCompound piece = new NamedCompound(text);
            piece.setCompound(part.getData().getCompound());
            boolean newLine = false;

            if (lineWidth + textWidth > maxWidth) {
                // The cut is made to fit the room left on the current row, with 30 more units
                // reserved when ThemeModule is enabled.
                String head = this.owner.fontRenderer.trimStringToWidth(text, maxWidth - lineWidth - (ModuleRegistry.getInstance().findByClass(ThemeModule.class).isEnabled() ? 30 : 0), false);
                String tail = head.length() < text.length() ? text.substring(head.length()) : null;

                if (tail != null && tail.length() > 0) {
                    // The break point moves back to the last occurrence of the
                    // AbstractRegistry.unscramble string, but only if the text before it has
                    // nonzero width; otherwise the hard cut stays.
                    int splitIndex = head.lastIndexOf(AbstractRegistry.unscramble(""));

                    if (splitIndex >= 0 && this.owner.fontRenderer.getStringWidth(text.substring(0, splitIndex)) > 0) {
                        head = text.substring(0, splitIndex);
                        tail = text.substring(splitIndex);
                    }

                    NamedCompound tailPiece = new NamedCompound(tail);
                    tailPiece.setCompound(part.getData().getCompound());
                    parts.add(index + 1, tailPiece);
                }

                textWidth = this.owner.fontRenderer.getStringWidth(head);
                piece = new NamedCompound(head);
                piece.setCompound(part.getData().getCompound());
                newLine = true;
            }

            // A piece that still does not fit is not added to the row, and the row is closed
            // instead.
            if (lineWidth + textWidth <= maxWidth) {
                lineWidth += textWidth;
                currentLine.addChild(piece);
            } else {
                newLine = true;
            }

            if (newLine) {
                wrappedLines.add(currentLine);
                lineWidth = 0;
                currentLine = new NamedCompound("");
            }
        }

        // The last row is always kept, even when it is empty.
        wrappedLines.add(currentLine);
        boolean chatOpen = this.isChatOpen();
        Iterator iterator = wrappedLines.iterator();

        while (iterator.hasNext()) {
            TreeNode line = (TreeNode)iterator.next();

            // While chat is open and scrolled up, each new row raises the offset by one, so the
            // rows in view stay the same.
            if (chatOpen && this.scrollOffset > 0) {
                this.scrolled = true;
                this.scrollBy(1);
            }

            // Index 0 is the bottom row on screen; inserting each wrapped row at the front leaves
            // the message's first segment highest, so it reads top-down.
            this.visibleLines.add(0, new ChatLine(updateCounter, line, lineId));
        }

        while (this.visibleLines.size() > 100) {
            this.visibleLines.remove(this.visibleLines.size() - 1);
        }

        // Originals are stored only on a fresh add, because refreshChat replays them from this
        // list.
        if (!refreshing) {
            this.chatLines.add(0, new ChatLine(updateCounter, component, lineId));

            while (this.chatLines.size() > 100) {
                this.chatLines.remove(this.chatLines.size() - 1);
            }
        }
    }

    /**
     * Removes Chat Lines Containing ID.
     */
    public void removeLinesWithId(int id) {
        // Each match in visibleLines is removed, and the method then recurses to look for the next
        // one; once no visible row matches, only the first matching entry in chatLines is removed
        // before returning.
        Iterator iterator = this.visibleLines.iterator();
        ChatLine line;

        do {
            if (!iterator.hasNext()) {
                iterator = this.chatLines.iterator();

                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    line = (ChatLine)iterator.next();
                } while (line.getId() != id);

                iterator.remove();
                return;
            }

            line = (ChatLine)iterator.next();
        } while (line.getId() != id);

        iterator.remove();
        this.removeLinesWithId(id);
    }

    /**
     * Returns a list of the sent messages.
     */
    public List getSentHistory() {
        return this.sentHistory;
    }

    public List getCommandNames() {
        return this.getSentHistory();
    }

    public void addToHistory(String message) {
        this.addSentHistory(message);
    }

    public void addMessage(TreeNode component, int id) {
        this.printChatMessage(component, id);
    }

    public void printMessage(TreeNode component) {
        this.printChatMessage(component, 0);
    }

    public TreeNode getNodeAt(int mouseX, int mouseY) {
        return this.getChatLineAt(mouseX, mouseY);
    }

    /**
     * Returns how many rows fit on screen, from getVisibleLineCount, not the current scroll
     * offset.
     */
    public int getScrollPosition() {
        return this.getVisibleLineCount();
    }

    public void printChatMessage(TreeNode component, int id) {
        // The timer tick becomes the line's timestamp, which renderChat compares with its update
        // counter to fade the line.
        this.wrapAndAddLine(component, id, this.owner.timer.getTicks(), false);
        // The component name is logged after a prefix from GameException2.decode.
        logger.info(GameException2.decode("") + component.getName());
    }

    public int getChatWidth() {
        // For example, a setting of 0.5 gives 0.5 * 280 + 40 = 180.
        return percentToWidth(this.owner.settings.chatWidth);
    }

    public int getChatHeight() {
        // Open and closed chat read separate settings, so the number of rows that fit changes when
        // the input screen opens.
        return percentToHeight(this.isChatOpen() ? this.owner.settings.chatHeightOpen : this.owner.settings.chatHeightClosed);
    }

    /**
     * Gets the chat component under the mouse.
     */
    public TreeNode getChatLineAt(int mouseX, int mouseY) {
        if (!this.isChatOpen()) {
            return null;
        } else {
            ScaleCalculator scaler = new ScaleCalculator(this.owner.settings, this.owner.displayWidth, this.owner.displayHeight);
            int scaleFactor = scaler.getScaleFactor();
            float scale = this.getChatScale();
            // Screen pixels are divided by the GUI scale factor and then shifted by fixed offsets
            // of 3 and 27; mouse (60, 200) at factor 2 gives x = 27, y = 73.
            int x = mouseX / scaleFactor - 3;
            int y = mouseY / scaleFactor - 27;
            int scaledX = FastMath.floorToInt((float)x / scale);
            int scaledY = FastMath.floorToInt((float)y / scale);

            if (scaledX >= 0 && scaledY >= 0) {
                int lineCount = Math.min(this.getVisibleLineCount(), this.visibleLines.size());

                // Hits count only inside the chat width and within lineCount rows, each fontHeight
                // plus one unit tall.
                if (scaledX <= FastMath.floorToInt((float)this.getChatWidth() / this.getChatScale()) && scaledY < this.owner.fontRenderer.fontHeight * lineCount + lineCount) {
                    // With fontHeight 9, scaledY 20 gives row 2, plus scrollOffset to index into
                    // visibleLines.
                    int lineIndex = scaledY / this.owner.fontRenderer.fontHeight + this.scrollOffset;

                    if (lineIndex >= 0 && lineIndex < this.visibleLines.size()) {
                        ChatLine chatLine = (ChatLine)this.visibleLines.get(lineIndex);
                        int width = 0;
                        Iterator iterator = chatLine.getNode().iterator();
                        TreeNode node;

                        // The row's children are walked with their formatted widths summed, and
                        // the first NamedCompound whose right edge passes scaledX is returned;
                        // other node types add no width and are never returned.
                        do {
                            if (!iterator.hasNext()) {
                                return null;
                            }

                            node = (TreeNode)iterator.next();
                        } while (!(node instanceof NamedCompound) || (width += this.owner.fontRenderer.getStringWidth(this.applyChatFormatting(((NamedCompound)node).getId()))) <= scaledX);

                        return node;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    public boolean isChatOpen() {
        return this.owner.currentScreen instanceof ChatInputScreen;
    }

    public int getVisibleLineCount() {
        // Each row is 9 units tall, so a height of 180 fits 20 rows.
        return this.getChatHeight() / 9;
    }

    public float getChatScale() {
        return this.owner.settings.chatScale;
    }

    /**
     * The offset is clamped to at most size minus the visible rows and then to at least 0; with
     * fewer lines than rows the first clamp goes negative and the second resets it to 0, and
     * reaching 0 also clears scrolled.
     */
    public void scrollBy(int amount) {
        this.scrollOffset += amount;
        int size = this.visibleLines.size();

        if (this.scrollOffset > size - this.getVisibleLineCount()) {
            this.scrollOffset = size - this.getVisibleLineCount();
        }

        if (this.scrollOffset <= 0) {
            this.scrollOffset = 0;
            this.scrolled = false;
        }
    }

    public void sendMessage(TreeNode str) {
        // The described text is parsed by Label3; a filtered message is dropped, and anything else
        // is printed with id 0.
        Label3 filter = new Label3(str.describe());
        filter.parse();

        if (filter.isFiltered()) {
            return;
        }
        this.printChatMessage(str, 0);
    }

    /**
     * Draws the visible chat lines, unless chat is hidden.
     */
    public void renderChat(int updateCounter) {
        if (this.owner.settings.renderMode == GameContext.RenderMode.HIDDEN) {
            return;
        }

        int maxVisibleLines = this.getVisibleLineCount();
        int chatOpen = 0;
        int drawnLines = 0;
        int lineCount = this.visibleLines.size();
        // Maps chatOpacity 0..1 onto 0.1..1.0; a setting of 0.5 gives 0.55.
        float opacity = (float)this.owner.settings.chatOpacity * 0.9F + 0.1F;

        if (lineCount > 0) {
            if (this.isChatOpen()) {
                chatOpen = 1;
            }

            float scale = this.getChatScale();
            int width = FastMath.ceilToInt((float)this.getChatWidth() / scale);
            // Every transform from here until glPopMatrix applies only to the chat drawing.
            GL11.glPushMatrix();
            GL11.glTranslatef(2.0F, 20.0F, 0.0F);
            GL11.glScalef(scale, scale, 1.0F);
            int maxAlpha = 0;
            ScaleCalculator scaler = new ScaleCalculator(this.owner.settings, this.owner.displayWidth, this.owner.displayHeight);
            // With ThemeModule enabled, the drawing is scaled by an extra 2 / scaleFactor, so
            // factor 4 gives 0.5.
            float themeScale = ModuleRegistry.getInstance().findByClass(ThemeModule.class).isEnabled() ? 2.0F / (float)scaler.getScaleFactor() : 1.0F;
            GL11.glScalef(themeScale, themeScale, themeScale);

            // This first pass only checks whether any row in view is younger than 200 ticks, or
            // chat is open, to decide whether the themed background is drawn.
            if (ModuleRegistry.getInstance().findByClass(ThemeModule.class).isEnabled()) {
                maxAlpha = 0;
                int i;

                for (i = 0; i + this.scrollOffset < this.visibleLines.size() && i < maxVisibleLines; ++i) {
                    ChatLine chat = (ChatLine) this.visibleLines.get(i + this.scrollOffset);

                    if (chat != null) {
                        int age = updateCounter - chat.getTimestamp();

                        if (age < 200 || chatOpen != 0) {
                            maxAlpha = 255;
                        }
                    }
                }

                if (maxAlpha > 0) {
                    if (this.isChatOpen()) {
                        // lineY is set later in this method by the drawing loop, so this
                        // background uses the value left by the previous frame; a compact HUD
                        // shifts it by 14.
                        GlRender.drawOutlinedRect(1.0D, this.lineY - 18.5F - (GameContext.getInstance().hud.isCompact() ? 14 : 0f), (float) width * scale + 4.0F, (this.lineY - 5.5F) - 0.5F - (GameContext.getInstance().hud.isCompact() ? 14 : 0f), -1358954496, 1593835520);
                        ThemeModule.font.drawString(AbstractRegistry.unscramble(""), 3.0F, this.lineY - 17.0F - (GameContext.getInstance().hud.isCompact() ? 14 : 0f), 16777215);
                    }

                    GlRender.drawOutlinedRect(1.0D, this.lineY - 2.5F - 2.0F - (GameContext.getInstance().hud.isCompact() ? 14 : 0f), (float) width * scale + 4.0F, 1 - (GameContext.getInstance().hud.isCompact() ? 14 : 0f), -1358954496, 1593835520);
                }
            }

            int i = 0;

            for (i = 0; i + this.scrollOffset < this.visibleLines.size() && i < maxVisibleLines; ++i) {
                ChatLine chat = (ChatLine) this.visibleLines.get(i + this.scrollOffset);

                if (chat != null) {
                    int age = updateCounter - chat.getTimestamp();

                    if (age < 200 || chatOpen != 0) {
                        // Lines stay fully opaque for most of their life and fade only at the end:
                        // age 190 gives (1 - 0.95) * 10 = 0.5, squared 0.25, so alpha 63.
                        double fade = 1.0D - (double) age / 200.0D;
                        fade *= 10.0D;

                        if (fade < 0.0D) {
                            fade = 0.0D;
                        }

                        if (fade > 1.0D) {
                            fade = 1.0D;
                        }

                        fade *= fade;
                        int alpha = (int) (255.0D * fade);

                        if (chatOpen != 0) {
                            alpha = 255;
                        }

                        // A line is counted once it passes the age test, even if it turns out too
                        // faint to draw; the scrollbar uses this count.
                        ++drawnLines;
                        int lineAlpha = (int) ((float)alpha * opacity);

                        // Lines with alpha of 3 or less are skipped.
                        if (lineAlpha > 3) {
                            int offset = 0;
                            // Rows stack upward from the origin, 9 units apart, or 10 with
                            // ThemeModule enabled.
                            int yPos = -i * (ModuleRegistry.getInstance().findByClass(ThemeModule.class).isEnabled() ? 10 : 9);
                            lineY = yPos - 8;
                            String str = chat.getNode().describe();

                            if (ModuleRegistry.getInstance().findByClass(ThemeModule.class).isEnabled()) {
                                ThemeModule.defaultColor.drawScaledString(str, offset + 4, yPos - 12.5f - (GameContext.getInstance().hud.isCompact() ? 14 : 0f), 16777215 + (lineAlpha << 24), 1.0f);
                            } else {
                                // Without the theme, each row gets its own background at half the
                                // text alpha.
                                drawRect(offset, yPos - 9, offset + width + 4, yPos, lineAlpha / 2 << 24);
                                this.owner.fontRenderer.drawString(str, offset, yPos - 8, 16777215 + (lineAlpha << 24));
                            }

                            GL11.glDisable(GL11.GL_ALPHA_TEST);
                        }
                    }
                }
            }

            if (chatOpen != 0) {
                int fontHeight = this.owner.fontRenderer.fontHeight;
                GL11.glTranslatef(-3.0F, 0.0F, 0.0F);
                // With 100 lines, fontHeight 9 and 20 lines drawn: total height 1000, visible
                // height 200, and offset 10 gives scrollY 20 and a bar 40 tall.
                int totalHeight = lineCount * fontHeight + lineCount;
                int visibleHeight = drawnLines * fontHeight + drawnLines;
                int scrollY = this.scrollOffset * visibleHeight / lineCount;
                int barHeight = visibleHeight * visibleHeight / totalHeight;

                // The bar appears only when some lines are out of view.
                if (totalHeight != visibleHeight) {
                    int barAlpha = scrollY > 0 ? 170 : 96;
                    // The bar's colour changes while the scrolled flag is set, and it is more
                    // opaque once scrolled away from the bottom.
                    int barColor = this.scrolled ? 13382451 : 3355562;
                    drawRect(0, -scrollY, 2, -scrollY - barHeight, barColor + (barAlpha << 24));
                    drawRect(2, -scrollY, 1, -scrollY - barHeight, 13421772 + (barAlpha << 24));
                }
            }

            GL11.glPopMatrix();
        }
    }

    /**
     * Converts a percentage to a chat width, using 40 as minimum and 320 as maximum width.
     */
    public static int percentToWidth(float percent) {
        // A setting of 0 gives 40 and 1 gives 320; values outside 0..1 are not clamped.
        int max = 320;
        int min = 40;
        return FastMath.floorToInt(percent * (float)(max - min) + (float)min);
    }

    public void resetScroll() {
        this.scrollOffset = 0;
        this.scrolled = false;
    }

    /**
     * Converts a percentage to a chat height, using 20 as minimum and 180 as maximum height.
     */
    public static int percentToHeight(float percent) {
        // A setting of 0 gives 20 and 1 gives 180, with no clamping outside that range.
        int max = 180;
        int min = 20;
        return FastMath.floorToInt(percent * (float)(max - min) + (float)min);
    }

    public void addSentHistory(String message) {
        // Only back-to-back repeats are skipped: "hi", "hi" stores one entry, but "hi", "yo", "hi"
        // stores three.
        if (this.sentHistory.isEmpty() || !((String)this.sentHistory.get(this.sentHistory.size() - 1)).equals(message)) {
            this.sentHistory.add(message);
        }
    }

    /**
     * The sent-message history is cleared along with both line lists.
     */
    public void clearChat() {
        this.visibleLines.clear();
        this.chatLines.clear();
        this.sentHistory.clear();
    }

    public void refreshChat() {
        // Rows are rebuilt from the stored originals using the current width and scale, with the
        // scroll reset first.
        this.visibleLines.clear();
        this.resetScroll();

        // Replaying from the highest index, which holds the oldest message, leaves the newest
        // message at index 0 as before.
        for (int index = this.chatLines.size() - 1; index >= 0; --index) {
            ChatLine line = (ChatLine)this.chatLines.get(index);
            this.wrapAndAddLine(line.getNode(), line.getId(), line.getTimestamp(), true);
        }
    }

    private String applyChatFormatting(String input) {
        // Every registry key found in the text is replaced by its value between two fixed strings,
        // and colour codes are then stripped unless keepFormatting is set.
        Iterator iterator = SessionRegistry.getAll().iterator();

        while (iterator.hasNext()) {
            KeyValue e = (KeyValue)iterator.next();
            input = input.replace(e.getKey(), GameException2.decode("") + e.getValue() + AbstractRegistry.unscramble(""));
        }

        return GameContext.getInstance().settings.keepFormatting ? input : ColorCodes.strip(input);
    }

    public ChatGui(GameContext gc) {
        this.chatLines = new ArrayList();
        this.visibleLines = new ArrayList();
        this.owner = gc;
    }
}
