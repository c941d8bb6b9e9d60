/*
 * Each entry draws one row of the server list from a SaveData. On the first render the data is
 * marked visible and a ping is handed to a shared pool of five daemon threads; the pinger, or the
 * error handlers, write their results back into that same SaveData. Each frame then draws the
 * title, up to two wrapped lines of status text, a right-aligned version or owner string, and a
 * status icon. The icon is chosen from compatibility, then ping time, and animates while the ping
 * is pending. A base64 image carried in the label is decoded into the row's icon texture whenever
 * the label changes. Clicks select the row, and two clicks within 250 ms connect.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.base64.Base64;

import java.awt.image.BufferedImage;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

import javax.imageio.ImageIO;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public final class ServerListEntry2 implements HudElement
{
    /**
     * One static pool serves every entry. It runs five core threads, which are daemon threads and
     * so do not keep the JVM alive.
     */
    private static final ThreadPoolExecutor pingExecutor;
    private static final Logger logger;
    private final ServerScreen screen;
    private final SaveData serverData;
    private final GameContext context;
    private TextureData iconTexture;
    private ResourceLocation iconLocation;
    /**
     * This holds the label string that was last decoded. Comparing against it means each new label
     * is decoded only once.
     */
    private String lastIconData;
    /**
     * This is the time of the previous click, used to spot double clicks.
     */
    private long lastClickTime;
    
    @Override
    public void renderHud(final int slotIndex, final int x, final int y, final int listWidth, final int slotHeight, final VertexBatch tessellator, final int mouseXIn, final int mouseYIn, final boolean isSelecting) {
        // The visible flag doubles as a marker that the ping has been started, so later frames do
        // not submit it again. A timestamp of -2 marks the ping as pending, which selects the
        // animated icon below.
        if (!this.serverData.visible) {
            this.serverData.visible = true;
            this.serverData.timestamp = -2L;
            this.serverData.parent = "";
            this.serverData.owner = "";
            ServerListEntry2.pingExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        screen.getPinger().ping(ServerListEntry2.this.serverData);
                    }
                    catch (UnknownHostException e2) {
                        // Both failure paths set the timestamp to -1, which makes the renderer
                        // show the error row (j3 = 5). Only the message put into parent differs.
                        ServerListEntry2.this.serverData.timestamp = -1L;
                        ServerListEntry2.this.serverData.parent = ColorCodes.COLOR_CHAR + XmlMapLoader.decodeString("");
                    }
                    catch (Exception e) {
                        ServerListEntry2.this.serverData.timestamp = -1L;
                        ServerListEntry2.this.serverData.parent = ColorCodes.COLOR_CHAR + NodeBase.decodeString("");
                    }
                }
            });
        }
        // A level above 4 marks the server as incompatible, and a level below 4 marks the client.
        // Either one makes the icon show the incompatibility state instead of the ping time.
        final boolean serverIncompatible = this.serverData.level > 4;
        final boolean clientIncompatible = this.serverData.level < 4;
        final boolean any = serverIncompatible || clientIncompatible;
        this.context.fontRenderer.drawStringNoShadow(this.serverData.title, x + 32 + 3, y + 1, 16777215);
        // Text starts at x + 35, to the right of the 32-pixel icon. The wrap width is listWidth -
        // 34, and only the first two wrapped lines are drawn, one font height apart.
        final List<String> list = this.context.fontRenderer.wrapLines(this.serverData.parent, listWidth - 32 - 2);
        for (int i = 0; i < Math.min(list.size(), 2); ++i) {
            this.context.fontRenderer.drawStringNoShadow(list.get(i), x + 32 + 3, y + 12 + this.context.fontRenderer.fontHeight * i, 8421504);
        }
        // The string is right-aligned so that it ends 17 pixels before the row's right edge. That
        // leaves room for the 10-pixel status icon placed 15 pixels from the edge.
        final String s2 = any ? (ColorCodes.COLOR_CHAR + this.serverData.version) : this.serverData.owner;
        final int j2 = this.context.fontRenderer.getStringWidth(s2);
        this.context.fontRenderer.drawStringNoShadow(s2, x + listWidth - j2 - 15 - 2, y + 1, 8421504);
        // k2 is the column in the icon sheet (1 while animating) and j3 is the row. s3 is the
        // tooltip for the icon and s4 the tooltip for the right-aligned text.
        int k2 = 0;
        int j3 = 0;
        String s3 = null;
        String s4 = null;
        if (any) {
            j3 = 5;
            s3 = (serverIncompatible ? QuadDepthComparator.xorString("") : Settings2.decodeString(""));
            s4 = this.serverData.key;
        }
        else if (this.serverData.visible && this.serverData.timestamp != -2L) {
            // The ping time is sorted into buckets with bounds of 150, 300, 600 and 1000. For
            // example, a timestamp of 420 fails the first two tests and passes < 600, so j3 = 2; a
            // negative timestamp gives row 5.
            if (this.serverData.timestamp < 0L) {
                j3 = 5;
            }
            else if (this.serverData.timestamp < 150L) {
                j3 = 0;
            }
            else if (this.serverData.timestamp < 300L) {
                j3 = 1;
            }
            else if (this.serverData.timestamp < 600L) {
                j3 = 2;
            }
            else if (this.serverData.timestamp < 1000L) {
                j3 = 3;
            }
            else {
                j3 = 4;
            }
            // A failed ping gets its own message, and s4 stays null. A successful ping shows the
            // timestamp followed by a suffix, and its tooltip is set from key.
            if (this.serverData.timestamp < 0L) {
                s3 = QuadDepthComparator.xorString("");
            }
            else {
                s3 = this.serverData.timestamp + Settings2.decodeString("");
                s4 = this.serverData.key;
            }
        }
        else {
            // still pinging: cycle through the animation frames of the status icon
            k2 = 1;
            // The frame advances every 100 ms and is offset by the slot index, so adjacent rows
            // are out of phase. Masking with 7 gives 0 to 7, and values above 4 are mirrored, so
            // the frames run 0, 1, 2, 3, 4, 3, 2, 1. For example, at 12345 ms in slot 1: 123 + 2 =
            // 125, 125 & 7 = 5, which mirrors to 3.
            j3 = (int)((GameContext.getTimeMillis() / 100L + slotIndex * 2 & 0x7L));
            if (j3 > 4) {
                j3 = 8 - j3;
            }
            s3 = "";
        }
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.context.getTextureManager().bindTexture(GuiDraw.HEADER_STYLE);
        // The sprite is 10 by 8 pixels at u = k2 * 10, v = 176 + j3 * 8 in a 256 by 256 sheet. For
        // example, j3 = 2 and k2 = 0 gives (0, 192).
        GuiDraw.drawScaledTexture(x + listWidth - 15, y, k2 * 10, 176 + j3 * 8, 10, 8, 256.0f, 256.0f);
        // The icon is decoded again only when the label differs from the one last decoded, and the
        // list widget is refreshed after that.
        if (this.serverData.getLabel() != null && !this.serverData.getLabel().equals(this.lastIconData)) {
            this.lastIconData = this.serverData.getLabel();
            this.loadIcon();
            this.screen.getListWidget().refresh();
        }
        if (this.iconTexture != null) {
            this.context.getTextureManager().bindTexture(this.iconLocation);
            GuiDraw.drawScaledTexture(x, y, 0.0f, 0.0f, 32, 32, 32.0f, 32.0f);
        }
        final int k4 = mouseXIn - x;
        final int l4 = mouseYIn - y;
        // The icon area covers x offsets listWidth - 15 to listWidth - 5 and rows 0 to 8, and
        // shows s3. The text span to its left shows s4, which can be null.
        if (k4 >= listWidth - 15 && k4 <= listWidth - 5 && l4 >= 0 && l4 <= 8) {
            this.screen.setTooltip(s3);
        }
        else if (k4 >= listWidth - j2 - 15 - 2 && k4 <= listWidth - 15 - 2 && l4 >= 0 && l4 <= 8) {
            this.screen.setTooltip(s4);
        }
    }
    
    private void loadIcon() {
        // A null label unregisters the icon texture and clears the field, so no icon is drawn.
        if (this.serverData.getLabel() == null) {
            this.context.getTextureManager().deleteTexture(this.iconLocation);
            this.iconTexture = null;
        }
        else {
            // The label is base64 text. It is decoded to bytes and read by ImageIO, and anything
            // other than a 64 by 64 image throws inside the try. A null result from ImageIO fails
            // there too, on getWidth.
            final ByteBuf bytebuf = Unpooled.copiedBuffer(this.serverData.getLabel(), Charsets.UTF_8);
            final ByteBuf bytebuf2 = Base64.decode(bytebuf);
            BufferedImage bufferedimage;
            try {
                bufferedimage = ImageIO.read(new ByteBufInputStream(bytebuf2));
                Validate.validState(bufferedimage.getWidth() == 64, QuadDepthComparator.xorString(""), new Object[0]);
                Validate.validState(bufferedimage.getHeight() == 64, Settings2.decodeString(""), new Object[0]);
            }
            catch (Exception exception) {
                ServerListEntry2.logger.error(QuadDepthComparator.xorString("") + this.serverData.title + Settings2.decodeString("") + this.serverData.description + QuadDepthComparator.xorString(""), (Throwable)exception);
                // Clearing the label means the change check in renderHud sees null next frame, so
                // a bad icon is not decoded over and over.
                this.serverData.setLabel((String)null);
                return;
            }
            finally {
                // finally releases both buffers on success and on failure, including after the
                // return in the catch block.
                bytebuf.release();
                bytebuf2.release();
            }
            // The texture is created and registered only once. Later decodes overwrite its pixel
            // array through getRGB and upload it again, which keeps its size because every
            // accepted image is 64 by 64.
            if (this.iconTexture == null) {
                this.iconTexture = new TextureData(bufferedimage.getWidth(), bufferedimage.getHeight());
                this.context.getTextureManager().loadTexture(this.iconLocation, this.iconTexture);
            }
            bufferedimage.getRGB(0, 0, bufferedimage.getWidth(), bufferedimage.getHeight(), this.iconTexture.getPixels(), 0, bufferedimage.getWidth());
            this.iconTexture.upload();
        }
    }
    
    public ServerListEntry2(final ServerScreen screen, final SaveData serverData) {
        this.screen = screen;
        this.serverData = serverData;
        this.context = GameContext.getInstance();
        // The icon location is derived from description. Any texture already registered under it
        // is reused, so the icon can appear before the label is decoded again.
        this.iconLocation = new ResourceLocation(Settings2.decodeString("") + serverData.description + QuadDepthComparator.xorString(""));
        this.iconTexture = (TextureData)this.context.getTextureManager().getTexture(this.iconLocation);
    }
    
    public SaveData getServerData() {
        return this.serverData;
    }
    
    @Override
    public boolean isVisible(final int slotIndex, final int mouseX, final int mouseY, final int mouseEvent, final int relativeX, final int relativeY) {
        // Every click selects the row. The click time is stored after the check, so each click is
        // compared with the one before it, and this method always returns false.
        this.screen.selectEntry(slotIndex);
        if (GameContext.getTimeMillis() - this.lastClickTime < 250L) {
            this.screen.connectToServer();
        }
        this.lastClickTime = GameContext.getTimeMillis();
        return false;
    }
    
    @Override
    public void tick(final int slotIndex, final int mouseX, final int mouseY, final int slotHeight, final int mouseXIn, final int mouseYIn) {
    }
    
    public static SaveData serverDataOf(final ServerListEntry2 entry) {
        return entry.serverData;
    }
    
    public static ServerScreen ownerOf(final ServerListEntry2 entry) {
        return entry.screen;
    }
    
    static {
        logger = LogManager.getLogger();
        pingExecutor = new ScheduledThreadPoolExecutor(5, new ThreadFactoryBuilder().setNameFormat(Settings2.decodeString("")).setDaemon(true).build());
    }
}
