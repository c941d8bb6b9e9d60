/*
 * Keeps the picture as an ARGB BufferedImage in memory and makes no GL call until startUse, which
 * uploads a texture the first time. Every constructor funnels into the (BufferedImage, Color2)
 * constructor, which can turn one colour transparent; loading runs before it, and flipping and
 * filter settings after it. Sub-images, scaled and mirrored images are new Font3 objects over
 * fresh pixel copies, each with its own texture. A static lastBind records the image most recently
 * bound.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

// An image of the 2D library: loaded by name from the class path or the file system, drawn as a GL texture.
// Art that can't be found is a blank placeholder of PLACEHOLDER_SIZE pixels.
public class Font3 {
    /**
     * The width and height of the transparent image used whenever a picture cannot be read.
     */
    public static final int PLACEHOLDER_SIZE = 512;
    /**
     * The only filter value that is tested. Any other value keeps the linear filtering set at
     * upload.
     */
    public static final int FILTER_NEAREST = 2;

    protected BufferedImage pixels;
    /**
     * -1 means no texture has been uploaded yet. handleEvent sets it back, so new pixels are
     * uploaded on the next use.
     */
    private int texture = -1;
    private static Font3 lastBind;
    /**
     * Optional per-corner colours, indexed 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left
     * as draw emits them. A null entry uses the draw call's colour.
     */
    private final Color2[] corners = new Color2[4];
    private int filter;

    public Font3(String ref) {
        this(ref, false);
    }

    public Font3(String ref, boolean flipped) {
        this(load(ref), null);
        if (flipped) {
            // Flipping after loading replaces the pixels with a new, upside-down copy.
            this.pixels = flip(this.pixels, false, true);
        }
    }

    public Font3(String ref, Color2 transparent) {
        this(load(ref), transparent);
    }

    public Font3(int width, int height) {
        // Sizes below 1 are raised to 1, because BufferedImage rejects zero or negative sizes.
        this(new BufferedImage(Math.max(width, 1), Math.max(height, 1), BufferedImage.TYPE_INT_ARGB), null);
    }

    protected Font3(BufferedImage image, int filter) {
        this(image, null);
        this.filter = filter;
    }

    /**
     * Shares the source's pixel object rather than copying it, so setRGB changes show in both. The
     * texture is not shared and is uploaded separately.
     */
    protected Font3(Font3 source) {
        this(source.pixels, null);
    }

    public Font3(InputStream in, String ref, boolean flipped) {
        this(read(in), null);
        if (flipped) {
            this.pixels = flip(this.pixels, false, true);
        }
    }

    public Font3(String ref, boolean flipped, int filter) {
        this(ref, flipped, filter, null);
    }

    public Font3(String ref, boolean flipped, int filter, Color2 transparent) {
        this(load(ref), transparent);
        this.filter = filter;
        if (flipped) {
            this.pixels = flip(this.pixels, false, true);
        }
    }

    protected Font3(BufferedImage image, Color2 transparent) {
        this.pixels = image;
        if (transparent != null) {
            // Builds the key from red, green and blue only. For example, colour (255, 0, 255)
            // gives 0xFF00FF, and every pixel with those RGB bits, whatever its alpha, becomes
            // fully transparent 0. This edits the image passed in.
            int key = (transparent.getRed() << 16) | (transparent.getGreen() << 8) | transparent.getBlue();
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    if ((image.getRGB(x, y) & 0xFFFFFF) == key) {
                        image.setRGB(x, y, 0);
                    }
                }
            }
        }
    }

    private static BufferedImage load(String ref) {
        // A null stream is allowed as a resource and is simply not closed. Any IOException, even
        // one from closing after a successful read, gives the placeholder.
        try (InputStream in = open(ref)) {
            return read(in);
        } catch (IOException e) {
            return read(null);
        }
    }

    /**
     * A null stream, a read error, or a format ImageIO cannot decode (where read returns null) all
     * give the placeholder.
     */
    private static BufferedImage read(InputStream in) {
        BufferedImage image = null;
        try {
            if (in != null) {
                image = ImageIO.read(in);
            }
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            return new BufferedImage(PLACEHOLDER_SIZE, PLACEHOLDER_SIZE, BufferedImage.TYPE_INT_ARGB);
        }
        // Redraws the decoded image into TYPE_INT_ARGB, so all later pixel work and upload see a
        // single layout.
        BufferedImage argb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        argb.getGraphics().drawImage(image, 0, 0, null);
        return argb;
    }

    private static InputStream open(String ref) throws IOException {
        if (ref == null || ref.isEmpty()) {
            return null;
        }
        // Uses the same lookup order as the font description: class path without a leading slash
        // first, then the file system.
        InputStream in = Font3.class.getClassLoader().getResourceAsStream(ref.startsWith("/") ? ref.substring(1) : ref);
        if (in == null && new File(ref).isFile()) {
            in = new FileInputStream(ref);
        }
        return in;
    }

    private static BufferedImage flip(BufferedImage image, boolean horizontal, boolean vertical) {
        int w = image.getWidth();
        int h = image.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Writes each source pixel to its mirrored place. For example, with width 4,
                // column 0 goes to column 3 when flipping horizontally.
                out.setRGB(horizontal ? w - 1 - x : x, vertical ? h - 1 - y : y, image.getRGB(x, y));
            }
        }
        return out;
    }

    static int upload(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        // Four bytes per pixel, reordered from the ARGB int to R, G, B, A to match GL_RGBA with
        // unsigned bytes. For example, 0x80FF0000 becomes FF 00 00 80.
        ByteBuffer data = BufferUtils.createByteBuffer(w * h * 4);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int argb = image.getRGB(x, y);
                data.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >> 24));
            }
        }
        // flip sets the position back to 0 so that GL reads the buffer from its start.
        data.flip();
        int id = GL11.glGenTextures();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
        // Linear filtering is fixed at upload; startUse switches to nearest when the filter asks
        // for it.
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        GL11.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, 1);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, w, h, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, data);
        return id;
    }

    public int getWidth() {
        return this.pixels.getWidth();
    }

    public int getHeight() {
        return this.pixels.getHeight();
    }

    public int getTileWidth() {
        return getWidth();
    }

    public int getTileHeight() {
        return getHeight();
    }

    public Font3 getSubImage(int x, int y, int width, int height) {
        // Clamps the region at the right and bottom edges, never below 1. For example, in a
        // 100-wide image, x 90 with width 20 gives 10.
        int w = Math.max(1, Math.min(width, getWidth() - x));
        int h = Math.max(1, Math.min(height, getHeight() - y));
        BufferedImage part = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                // Leaves out-of-range pixels transparent. This happens when x or y is at or past
                // the edge and the size was forced up to 1.
                if (x + i < getWidth() && y + j < getHeight()) {
                    part.setRGB(i, j, this.pixels.getRGB(x + i, y + j));
                }
            }
        }
        return new Font3(part, null);
    }

    public Font3 getSubTile(int x, int y, int width, int height) {
        return getSubImage(x, y, width, height);
    }

    public Font3 createEntry(int x, int y, int width, int height) {
        return getSubImage(x, y, width, height);
    }

    public Font3 crop(int x, int y, int width, int height) {
        return getSubImage(x, y, width, height);
    }

    public Font3 scaled(float scale) {
        // Sizes are truncated and kept at least 1. For example, scaling a 3-pixel side by 0.5
        // gives 1.
        int w = Math.max(1, (int) (getWidth() * scale));
        int h = Math.max(1, (int) (getHeight() * scale));
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        out.getGraphics().drawImage(this.pixels, 0, 0, w, h, null);
        return new Font3(out, null);
    }

    public Font3 mirror(boolean horizontal, boolean vertical) {
        return new Font3(flip(this.pixels, horizontal, vertical), null);
    }

    // Drawing for the image: on the display at the image's size, read back with Graphics2.readPixels.
    public Graphics2 getGraphics() {
        return new Graphics2(getWidth(), getHeight());
    }

    public Color2 getColor(int x, int y) {
        // Outside the image, answers transparent black instead of throwing.
        if (x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) {
            return new Color2(0, 0, 0, 0);
        }
        int argb = this.pixels.getRGB(x, y);
        // Unpacks red, green and blue from their bytes and alpha from the top byte.
        return new Color2((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF, (argb >>> 24) & 0xFF);
    }

    public Color2 createButton(int x, int y) {
        return getColor(x, y);
    }

    public void setCornerColor(int corner, float r, float g, float b, float a) {
        // Only indexes 0 to 3 exist, and any other index throws. The colour stays for every later
        // draw until it is replaced.
        this.corners[corner] = new Color2(r, g, b, a);
    }

    public void draw(float x, float y) {
        draw(x, y, getWidth(), getHeight(), null);
    }

    public void draw(float x, float y, Color2 filter) {
        draw(x, y, getWidth(), getHeight(), filter);
    }

    public void draw(float x, float y, float width, float height) {
        draw(x, y, width, height, null);
    }

    /**
     * Stretches the whole texture, from 0 to 1 on both axes, over the rectangle. A null filter
     * draws with white.
     */
    public void draw(float x, float y, float width, float height, Color2 filter) {
        startUse();
        Color2 base = filter == null ? Color2.WHITE : filter;
        GL11.glBegin(GL11.GL_QUADS);
        // Each corner's colour is bound just before its vertex, so GL can blend the corner colours
        // across the quad.
        corner(0, base);
        GL11.glTexCoord2f(0, 0);
        GL11.glVertex2f(x, y);
        corner(1, base);
        GL11.glTexCoord2f(1, 0);
        GL11.glVertex2f(x + width, y);
        corner(2, base);
        GL11.glTexCoord2f(1, 1);
        GL11.glVertex2f(x + width, y + height);
        corner(3, base);
        GL11.glTexCoord2f(0, 1);
        GL11.glVertex2f(x, y + height);
        GL11.glEnd();
    }

    private void corner(int index, Color2 base) {
        (this.corners[index] == null ? base : this.corners[index]).bind();
    }

    public void ensureLoaded() {
        buildTiles();
    }

    public void buildTiles() {
    }

    public void startUse() {
        // The first use uploads the pixels, so a GL context must be current on the calling thread.
        if (this.texture == -1) {
            this.texture = upload(this.pixels);
        }
        lastBind = this;
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.texture);
        // Nearest filtering is applied on every bind when asked for. Otherwise the texture keeps
        // the linear filtering from upload.
        if (this.filter == FILTER_NEAREST) {
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        }
    }

    public void endUse() {
    }

    // The image bound last, so that a fill that binds another can bind it back.
    public static Font3 getLastBind() {
        return lastBind;
    }

    /**
     * Clears lastBind and turns texturing off, so later drawing is untextured.
     */
    public static void bindNone() {
        lastBind = null;
        GL11.glDisable(GL11.GL_TEXTURE_2D);
    }

    // Where the image lies in its texture, for texture coordinates: the texture holds the whole image.
    public float getOriginX() {
        return 0;
    }

    public float getOriginY() {
        return 0;
    }

    public float getScaleX() {
        return 1;
    }

    public float getScaleY() {
        return 1;
    }

    // Takes the pixels of decoded image data: rows of 4-byte RGBA pixels.
    public void handleEvent(Event data) {
        byte[] bytes = data.getBytes();
        int width = data.getWidth();
        // Rejects null data, a non-positive width, or fewer bytes than one row.
        if (bytes == null || width <= 0 || bytes.length < width * 4) {
            return;
        }
        // Only whole rows are used. For example, width 10 with 100 bytes gives 2 rows, and the
        // last 20 bytes are ignored.
        int height = bytes.length / (width * 4);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < width * height; i++) {
            int r = bytes[i * 4] & 0xFF;
            int g = bytes[i * 4 + 1] & 0xFF;
            int b = bytes[i * 4 + 2] & 0xFF;
            int a = bytes[i * 4 + 3] & 0xFF;
            // Reorders the bytes from RGBA to the ARGB int that BufferedImage stores.
            image.setRGB(i % width, i / width, (a << 24) | (r << 16) | (g << 8) | b);
        }
        this.pixels = image;
        this.texture = -1;
    }

    /**
     * Draws at once at the given place; no position is stored.
     */
    public void setPosition(float x, float y) {
        draw(x, y);
    }

    public void drawRect(float x, float y, float width, float height) {
        draw(x, y, width, height);
    }

    public void fillRect(float x, float y, float width, float height) {
        draw(x, y, width, height);
    }

    public void fill(float x, float y, Color2 filter) {
        draw(x, y, filter);
    }
}
