/*
 * Shows a container screen that pages through entries from the page source one at a time, drawing
 * up to three items per page with arrow buttons to step between them. onLayout creates both arrows
 * hidden, and updateScreen shows each one only when there is a page in that direction. A click
 * handled by addWidget moves pageIndex, passes it to the container and sends it to the server as a
 * four-byte int. drawBackground and renderWidgets each fetch the page list again for the current
 * player on every call and index it with the same pageIndex.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public final class BookPageScreen extends ContainerGui {
    private String title;
    /**
     * Zero-based index into the page list, changed only in addWidget and read by the drawing
     * methods.
     */
    private int pageIndex;
    private PageTurnButton prevButton;
    private Channel2 pageSource;
    private static final ResourceLocation icon = new ResourceLocation(StringTableA.xorDecode(""));
    private static final String EMPTY = "";
    private static final Logger LOGGER = LogManager.getLogger();
    private static final FontRenderer itemRenderer = tooltipHelper;
    private PageTurnButton nextButton;

    public BookPageScreen(Inventory inventory, final Channel2 pageSource, World2 world, final String title) {
        super(new TradeContainer(inventory, pageSource, world));
        this.pageSource = pageSource;
        // A null or empty title falls back to a translated default label.
        this.title = ((title != null && title.length() >= 1) ? title : TextLookup.translate(StringTableA.xorDecode("")));
    }

    @Override
    public void addWidget(final MenuButton button) {
        // Set only when one of the two arrow buttons is the source; any other button leaves the
        // index, the container and the server untouched.
        int changed = 0;
        if (button == nextButton) {
            ++pageIndex;
            changed = 1;
        }
        else if (button == prevButton) {
            --pageIndex;
            changed = 1;
        }
        if (changed != 0) {
            ((TradeContainer)container).setRecipeIndex(pageIndex);
            // Tell the server which page is now selected
            final ByteBuf privateByteBuf = Unpooled.buffer();
            try {
                // The payload is the new index as a single four-byte int.
                privateByteBuf.writeInt(pageIndex);
                mc.getConnection().send(new FireworkDataPacket(GlStateHelper.xorString(""), privateByteBuf));
            }
            catch (Exception e) {
                BookPageScreen.LOGGER.error(StringTableA.xorDecode(""), e);
            }
            finally {
                // Released in finally so the buffer is freed whether the send succeeds or throws;
                // a failed send is only logged.
                privateByteBuf.release();
            }
        }
    }
    
    public static ResourceLocation getIcon() {
        return BookPageScreen.icon;
    }
    
    public Channel2 getPageSource() {
        return pageSource;
    }
    
    @Override
    public void drawBackground(final float partialTicks, final int mouseX, final int mouseY) {
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        mc.getTextureManager().bindTexture(BookPageScreen.icon);
        // Centers the panel on screen: a 427-pixel-wide screen and a 176-pixel panel give x = 125
        // by integer division.
        drawTexturedRect((this.width - width3) / 2, (height - height3) / 2, 0, 0, width3, height3);
        final EntryList pages;
        // The overlay is drawn only when the list is non-null and non-empty and the current page
        // reports itself expired.
        if ((pages = pageSource.getPages(mc.player)) != null && !pages.isEmpty() && ((PathNode) pages.get(pageIndex)).isExpired()) {
            mc.getTextureManager().bindTexture(BookPageScreen.icon);
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            GL11.glDisable(2896);
            // Copies the same 28x21 patch from texture position (212, 0) onto two spots 30 pixels
            // apart inside the panel.
            drawTexturedRect(guiLeft + 83, guiTop + 21, 212, 0, 28, 21);
            drawTexturedRect(guiLeft + 83, guiTop + 51, 212, 0, 28, 21);
        }
    }
    
    @Override
    public void onMouseHover(final int mouseX, final int mouseY) {
        // Centers the title across the panel: a 176-wide panel and a 50-pixel title give x = 88 -
        // 25 = 63.
        fontRenderer.drawString(title, width3 / 2 - fontRenderer.getStringWidth(title) / 2, 6, 4210752);
        fontRenderer.drawString(TextLookup.translate(GlStateHelper.xorString("")), 8, height3 - 96 + 2, 4210752);
    }
    
    @Override
    public void onLayout() {
        super.onLayout();
        final int j = (width - width3) / 2;
        final int k = (height - height3) / 2;
        // The arrows sit one pixel above the item row at k + 24, with the next arrow at j + 147
        // right of the third slot and the previous arrow at j + 17 left of the first slot.
        buttons.add(nextButton = new PageTurnButton(1, j + 120 + 27, k + 24 - 1, true));
        buttons.add(prevButton = new PageTurnButton(2, j + 36 - 19, k + 24 - 1, false));
        // Both start hidden until updateScreen has seen the page count.
        nextButton.visible = false;
        prevButton.visible = false;
    }
    
    @Override
    public void updateScreen() {
        super.updateScreen();
        final EntryList pages;
        // A null list leaves both arrows as they were.
        if ((pages = pageSource.getPages(mc.player)) != null) {
            // With three pages, index 0 shows only next, index 1 shows both and index 2 shows only
            // previous; an empty list gives size - 1 = -1, which hides next.
            nextButton.visible = (pageIndex < pages.size() - 1);
            prevButton.visible = (pageIndex > 0);
        }
    }
    
    @Override
    public void renderWidgets(final int x, final int y, final float t) {
        super.renderWidgets(x, y, t);
        final EntryList pages;
        if ((pages = pageSource.getPages(mc.player)) != null && !pages.isEmpty()) {
            final int j = (width - width3) / 2;
            final int k = (height - height3) / 2;
            final PathNode page = (PathNode) pages.get(pageIndex);
            GL11.glPushMatrix();
            final ItemStack2 first = page.getFirstNode();
            final ItemStack2 second = page.getOptionalNode();
            final ItemStack2 third = page.getSecondNode();
            Lighting.disableLighting();
            GL11.glDisable(2896);
            GL11.glEnable(32826);
            GL11.glEnable(2903);
            GL11.glEnable(2896);
            // Items are drawn at depth 100, and the shared renderer's depth is put back to 0 after
            // the three slots.
            itemRenderer.zLevel = 100.0f;
            itemRenderer.renderItem(fontRenderer, mc.getTextureManager(), first, j + 36, k + 24);
            itemRenderer.renderItemOverlay(fontRenderer, mc.getTextureManager(), first, j + 36, k + 24);
            // The middle slot is optional: a null item is neither drawn nor given a tooltip.
            if (second != null) {
                itemRenderer.renderItem(fontRenderer, mc.getTextureManager(), second, j + 62, k + 24);
                itemRenderer.renderItemOverlay(fontRenderer, mc.getTextureManager(), second, j + 62, k + 24);
            }
            itemRenderer.renderItem(fontRenderer, mc.getTextureManager(), third, j + 120, k + 24);
            itemRenderer.renderItemOverlay(fontRenderer, mc.getTextureManager(), third, j + 120, k + 24);
            itemRenderer.zLevel = 0.0f;
            GL11.glDisable(2896);
            // Tooltip regions are panel-relative and match the 16x16 slots drawn above; the
            // else-if chain shows at most one tooltip.
            if (this.isPointInRegion(36, 24, 16, 16, x, y)) {
                renderTooltip(first, x, y);
            }
            else if (second != null && this.isPointInRegion(62, 24, 16, 16, x, y)) {
                renderTooltip(second, x, y);
            }
            else if (this.isPointInRegion(120, 24, 16, 16, x, y)) {
                renderTooltip(third, x, y);
            }
            GL11.glPopMatrix();
            GL11.glEnable(2896);
            GL11.glEnable(2929);
            Lighting.enableLighting();
        }
    }
}
