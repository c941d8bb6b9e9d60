/*
 * Parses the description line by line at construction, filling a glyph table keyed by character
 * code and a kerning table keyed by a pair of codes. It then draws text as textured quads cut from
 * the Font3 image. drawString and getWidth walk text in the same way: a newline resets the pen and
 * forgets the previous glyph, characters with no glyph are skipped entirely, kerning is added only
 * between two consecutive known glyphs, and the pen then moves on by the glyph's xadvance. All
 * sizes are in pixels of the image.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.opengl.GL11;

// A bitmap font of the 2D library: glyph places read from a text font description ("common lineHeight=..",
// "char id=.. x=.. y=.. width=.. height=.. xoffset=.. yoffset=.. xadvance=..", "kerning first=.. second=.. amount=..")
// and drawn from one image. A description that can't be found gives a font without glyphs.
public class Font2 implements FontRenderer2 {
    /**
     * Each array is laid out as x, y, width, height, xoffset, yoffset, xadvance. The drawing and
     * measuring code reads these positions as indexes 0 to 6.
     */
    private final Map<Integer, int[]> glyphs = new HashMap<Integer, int[]>();
    /**
     * The key holds the first code in the high 32 bits and the second in the low bits. For
     * example, the pair 65 and 86 is stored under (65L << 32) | 86.
     */
    private final Map<Long, Integer> kerning = new HashMap<Long, Integer>();
    private final Font3 image;
    /**
     * Stays 0 until a "common" line is parsed. With 0, the lines of multi-line text are drawn over
     * one another.
     */
    private int lineHeight;

    public Font2(String fontRef, String imageRef) {
        this(open(fontRef), new Font3(imageRef));
    }

    Font2(Reader description, Font3 image) {
        this.image = image;
        // With no description both tables stay empty, so every character is skipped and every
        // width is 0.
        if (description == null) {
            return;
        }
        // Closing the buffered reader also closes the underlying stream. A read failure is
        // rethrown as GameException3 with the cause kept.
        try (BufferedReader in = new BufferedReader(description)) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                parse(line.trim());
            }
        } catch (IOException e) {
            throw new GameException3("cannot read the font description", e);
        }
    }

    /**
     * Tries the class path first, stripping a leading slash because ClassLoader resource names
     * have none, then falls back to a file of that name. It returns null when neither exists, and
     * an empty reader on an IOException, which also yields a font with no glyphs.
     */
    private static Reader open(String ref) {
        try {
            InputStream in = ref == null || ref.isEmpty() ? null
                    : Font2.class.getClassLoader().getResourceAsStream(ref.startsWith("/") ? ref.substring(1) : ref);
            if (in == null && ref != null && !ref.isEmpty() && new File(ref).isFile()) {
                in = new FileInputStream(ref);
            }
            return in == null ? null : new InputStreamReader(in, "UTF-8");
        } catch (IOException e) {
            return new StringReader("");
        }
    }

    private void parse(String line) {
        Map<String, Integer> values = new HashMap<String, Integer>();
        // After the trim, tokens[0] is the line's tag. An empty line splits into one empty token
        // that matches no tag, so it is ignored.
        String[] tokens = line.split("\\s+");
        for (String token : tokens) {
            int eq = token.indexOf('=');
            // Tokens without '=', or with '=' first, are skipped. A value that is not an integer,
            // such as a quoted name, is dropped, and the removal also erases an earlier integer
            // under the same key.
            if (eq > 0) {
                try {
                    values.put(token.substring(0, eq), Integer.parseInt(token.substring(eq + 1)));
                } catch (NumberFormatException e) {
                    values.remove(token.substring(0, eq));
                }
            }
        }
        if (tokens[0].equals("common")) {
            this.lineHeight = values.getOrDefault("lineHeight", 0);
        } else if (tokens[0].equals("char") && values.containsKey("id")) {
            this.glyphs.put(values.get("id"), new int[] {
                    values.getOrDefault("x", 0), values.getOrDefault("y", 0),
                    values.getOrDefault("width", 0), values.getOrDefault("height", 0),
                    values.getOrDefault("xoffset", 0), values.getOrDefault("yoffset", 0),
                    values.getOrDefault("xadvance", 0)});
        } else if (tokens[0].equals("kerning")) {
            this.kerning.put(((long) values.getOrDefault("first", 0) << 32) | values.getOrDefault("second", 0),
                    values.getOrDefault("amount", 0));
        }
    }

    private int kern(int first, int second) {
        // Uses the same packing as parse. A pair with no kerning line answers 0.
        Integer amount = this.kerning.get(((long) first << 32) | second);
        return amount == null ? 0 : amount;
    }

    @Override
    public void drawString(float x, float y, String text, Color2 color, int start, int end) {
        // startUse uploads the texture on first use and binds it. The colour is bound before
        // glBegin, so every quad takes it.
        this.image.startUse();
        color.bind();
        GL11.glBegin(GL11.GL_QUADS);
        // Texture coordinates are pixel positions divided by the image size. For example, a glyph
        // at x 64 in a 256-wide image starts at u 0.25.
        float w = this.image.getWidth();
        float h = this.image.getHeight();
        int penX = 0;
        int penY = 0;
        int previous = -1;
        for (int i = 0; i < text.length(); i++) {
            int c = text.charAt(i);
            if (c == '\n') {
                penX = 0;
                penY += this.lineHeight;
                previous = -1;
                continue;
            }
            int[] g = this.glyphs.get(c);
            if (g == null) {
                continue;
            }
            if (previous >= 0) {
                penX += kern(previous, c);
            }
            previous = c;
            // start and end are inclusive character indexes. Characters outside the range still
            // move the pen and count for kerning, so a partial draw puts each glyph exactly where
            // the full draw would.
            if (i >= start && i <= end) {
                // The glyph's offsets place its box relative to the pen. The four vertices then go
                // top-left, top-right, bottom-right, bottom-left.
                float left = x + penX + g[4];
                float top = y + penY + g[5];
                GL11.glTexCoord2f(g[0] / w, g[1] / h);
                GL11.glVertex2f(left, top);
                GL11.glTexCoord2f((g[0] + g[2]) / w, g[1] / h);
                GL11.glVertex2f(left + g[2], top);
                GL11.glTexCoord2f((g[0] + g[2]) / w, (g[1] + g[3]) / h);
                GL11.glVertex2f(left + g[2], top + g[3]);
                GL11.glTexCoord2f(g[0] / w, (g[1] + g[3]) / h);
                GL11.glVertex2f(left, top + g[3]);
            }
            penX += g[6];
        }
        GL11.glEnd();
    }

    @Override
    public void drawString(float x, float y, String text, Color2 color) {
        // Passes length - 1 because end is inclusive. For empty text that is -1 and no character
        // is drawn.
        drawString(x, y, text, color, 0, text.length() - 1);
    }

    public void drawString(float x, float y, String text) {
        drawString(x, y, text, Color2.WHITE);
    }

    public void drawText(float x, float y, String text) {
        drawString(x, y, text);
    }

    @Override
    public void drawPlainString(float x, float y, String text) {
        drawString(x, y, text);
    }

    /**
     * Answers the widest line. For example, "ab\nc" with advances a 5, b 6 and c 4, and no
     * kerning, gives lines of 11 and 4, so 11.
     */
    public int getWidth(String text) {
        int width = 0;
        int lineWidth = 0;
        int previous = -1;
        for (int i = 0; i < text.length(); i++) {
            int c = text.charAt(i);
            if (c == '\n') {
                lineWidth = 0;
                previous = -1;
                continue;
            }
            int[] g = this.glyphs.get(c);
            if (g == null) {
                continue;
            }
            if (previous >= 0) {
                lineWidth += kern(previous, c);
            }
            previous = c;
            lineWidth += g[6];
            width = Math.max(width, lineWidth);
        }
        return width;
    }

    public int getHeight(String text) {
        int lines = 1;
        int bottom = 0;
        for (int i = 0; i < text.length(); i++) {
            int c = text.charAt(i);
            if (c == '\n') {
                lines++;
                continue;
            }
            int[] g = this.glyphs.get(c);
            if (g != null) {
                bottom = Math.max(bottom, g[5] + g[3]);
            }
        }
        // Gives a full lineHeight for each line above the last, plus the lowest glyph bottom,
        // yoffset + height, found in any line. For example, two lines with lineHeight 20 and a
        // deepest glyph at yoffset 3 and height 14 give 20 + 17 = 37.
        return (lines - 1) * this.lineHeight + bottom;
    }

    // The top of the highest glyph of the text below the line's top.
    public int getAscent(String text) {
        // Spaces are left out, and newlines fall out because they have no glyph. Text with no
        // drawable glyph answers 0.
        int top = Integer.MAX_VALUE;
        for (int i = 0; i < text.length(); i++) {
            int[] g = this.glyphs.get((int) text.charAt(i));
            if (g != null && text.charAt(i) != ' ') {
                top = Math.min(top, g[5]);
            }
        }
        return top == Integer.MAX_VALUE ? 0 : top;
    }

    @Override
    public int getFontHeight() {
        return this.lineHeight;
    }

    @Override
    public int getWrappedHeight(String text) {
        // There is no wrapping here; this is the same as getHeight.
        return getHeight(text);
    }

    @Override
    public int getStringWidth(String text) {
        return getWidth(text);
    }
}
