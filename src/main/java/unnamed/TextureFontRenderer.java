/*
 * Draws and measures text with OpenGL, using either a 16x16 default glyph sheet or per-page
 * unicode sheets, and applies section-sign codes for colour, random glyphs, bold, strikethrough,
 * underline, italic and reset. Each public draw call resets the style and goes through
 * drawStringCore to drawStringPass, which sets the base colour and pen position;
 * renderStringInternal then walks the characters and sends each glyph through renderChar. The pen
 * position, colour components and style flags are instance state shared by these steps, so one
 * draw must finish before the next begins. Measuring (getCharWidth, getStringWidth,
 * trimStringToWidth, wrapPosition) uses the same width tables: the constructor fills charWidths
 * and each visit call fills glyphWidths. wrapText splits text recursively and carries the active
 * format codes onto every new line.
 */
package unnamed;

import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;
import com.ibm.icu.text.Bidi;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import org.lwjgl.opengl.GL11;

public final class TextureFontRenderer implements Visitor
{
    /**
     * Start/end column (in upper/lower nibble) of every unicode glyph.
     */
    private byte[] charWidths = new byte[65536];

    /**
     * the height in pixels of default text
     */
    public int fontHeight = 9;

    /**
     * Width of every character in the default font texture.
     */
    private int[] glyphWidths = new int[256];

    /**
     * Array of color codes used in text rendering
     */
    private int[] colorCodes = new int[32];

    /**
     * The RNG used in string obfuscation
     */
    public Random random = new Random();

    /**
     * Used to specify new red value for the current color.
     */
    private float red;

    /**
     * Used to specify new blue value for the current color.
     */
    private float blue;

    /**
     * Used to specify new green value for the current color.
     */
    private float green;

    /**
     * Used to specify new alpha value for the current color.
     */
    private float alpha;

    /**
     * Text color of the currently rendering string.
     */
    private int color;

    /**
     * Set if the random style is active in currently rendering string
     */
    private boolean randomFlag;

    /**
     * Set if the bold style is active in currently rendering string
     */
    private boolean boldFlag;

    /**
     * Set if the italic style is active in currently rendering string
     */
    private boolean italicFlag;

    /**
     * Set if the underlined style is active in currently rendering string
     */
    private boolean underlineFlag;

    /**
     * Set if the strikethrough style is active in currently rendering string
     */
    private boolean strikethroughFlag;

    /**
     * X position the next character will be rendered at.
     */
    private float posX;

    /**
     * Y position the next character will be rendered at.
     */
    private float posY;

    /**
     * Binds the default sheet or a unicode page before glyphs from it are drawn.
     */
    private final TextureManager textureManager;
    /**
     * Default glyph sheet: loadCharWidths scans it, and the constructor and renderDefaultChar bind
     * it.
     */
    private final ResourceLocation fontLocation;
    /**
     * When set, every character except space goes through the unicode page path, and shadow and
     * bold offsets shrink to half a pixel.
     */
    private boolean unicodeFlag;
    /**
     * When set, drawStringPass and renderAlignedString run text through bidiReorder before drawing
     * or measuring it.
     */
    private boolean bidiFlag;

    private static final String emptyString = "";
    /**
     * Static, so all instances share one location per unicode page; the index is ch / 256, which
     * is 0..255 for any char.
     */
    private static final ResourceLocation[] unicodePageLocations = new ResourceLocation[256];

    /**
     * Expects drawStringPass to have set posX, posY and the base colour first; it leaves posX at
     * the end of the drawn text.
     */
    private void renderStringInternal(String text, boolean shadow) {
        for (int i = 0; i < text.length(); ++i) {
            char ch = text.charAt(i);
            int formatIndex;
            // A section sign in the last position is not a code, so it is drawn as an ordinary
            // character.
            if (ch == '\u00a7' && i + 1 < text.length()) {
                // Finds the lowercased next character in the code table: positions 0–15 are
                // colours, 16–21 are styles and reset, and -1 means unknown; -1 also takes the
                // colour branch.
                formatIndex = MissingFileException.decodeString("").indexOf(text.toLowerCase().charAt(i + 1));
                // Choosing a colour also turns off every style, so a style code must come after
                // the colour code to stay on.
                if (formatIndex < 16) {
                    this.randomFlag = false;
                    this.boldFlag = false;
                    this.strikethroughFlag = false;
                    this.underlineFlag = false;
                    this.italicFlag = false;
                    // Only -1 can reach this test here, so an unknown code character draws in
                    // colour 15.
                    if (formatIndex < 0 || formatIndex > 15) {
                        formatIndex = 15;
                    }
                    // The shadow pass reads the darker second half of the table; for example code
                    // 4 uses entry 20, whose channels the constructor divided by 4.
                    if (shadow) {
                        formatIndex += 16;
                    }
                    final int colorCode = this.colorCodes[formatIndex];
                    this.color = colorCode;
                    // The table entries have no alpha bits, so the unmasked shift still gives red;
                    // alpha stays the value drawStringPass set.
                    GL11.glColor4f((colorCode >> 16) / 255.0f, (colorCode >> 8 & 0xFF) / 255.0f, (colorCode & 0xFF) / 255.0f, this.alpha);
                }
                else if (formatIndex == 16) {
                    this.randomFlag = true;
                }
                else if (formatIndex == 17) {
                    this.boldFlag = true;
                }
                else if (formatIndex == 18) {
                    this.strikethroughFlag = true;
                }
                else if (formatIndex == 19) {
                    this.underlineFlag = true;
                }
                else if (formatIndex == 20) {
                    this.italicFlag = true;
                }
                else if (formatIndex == 21) {
                    this.randomFlag = false;
                    this.boldFlag = false;
                    this.strikethroughFlag = false;
                    this.underlineFlag = false;
                    this.italicFlag = false;
                    // Reset brings back the base colour of this pass, not a table colour.
                    GL11.glColor4f(this.red, this.green, this.blue, this.alpha);
                }
                // Skips the code character so it is not drawn.
                ++i;
            }
            else {
                // Position in the default sheet's character table, or -1 when the character is not
                // in it.
                int charIndex = ScrollableList.decodeString("").indexOf(ch);
                // Keeps picking random indices until one has the same width, so the obscured text
                // still takes the same space; charIndex itself qualifies, so a match is always
                // possible.
                if (this.randomFlag && charIndex != -1) {
                    // pick a random glyph of the same width
                    int k;
                    do {
                        k = this.random.nextInt(this.glyphWidths.length);
                    } while (this.glyphWidths[charIndex] != this.glyphWidths[k]);
                    charIndex = k;
                }
                // Unicode glyphs are drawn at half scale, so their shadow and bold offsets are
                // half a pixel.
                final float offset = this.unicodeFlag ? 0.5f : 1.0f;
                // The shadow pass pulls these glyphs back up and left by offset; with the +1 that
                // drawStringCore adds, a unicode shadow ends up 0.5 px down and right.
                final boolean shiftShadow = (ch == '\0' || charIndex == -1 || this.unicodeFlag) && shadow;
                if (shiftShadow) {
                    this.posX -= offset;
                    this.posY -= offset;
                }
                // renderChar returns the pen advance, for example 4 for a space.
                float advance = this.renderChar(charIndex, ch, this.italicFlag);

                if (shiftShadow) {
                    this.posX += offset;
                    this.posY += offset;
                }

                // Bold draws the glyph a second time offset to the right, with the same shadow
                // shift, and then widens the advance by one.
                if (this.boldFlag) {
                    this.posX += offset;

                    if (shiftShadow) {
                        this.posX -= offset;
                        this.posY -= offset;
                    }

                    this.renderChar(charIndex, ch, this.italicFlag);
                    this.posX -= offset;

                    if (shiftShadow) {
                        this.posX += offset;
                        this.posY += offset;
                    }

                    // A glyph of width 6 advances 7 when bold, which matches the +1 per character
                    // in getStringWidth.
                    ++advance;
                }

                VertexBatch tessellator;

                // Texturing is turned off so the quad is filled with the current colour: a
                // one-pixel bar ending at fontHeight / 2 (integer, 9 / 2 = 4) across the advance.
                if (this.strikethroughFlag) {
                    tessellator = VertexBatch.shared;
                    GL11.glDisable(GL11.GL_TEXTURE_2D);
                    tessellator.startDrawingQuads();
                    tessellator.addVertex(posX, posY + (float) (fontHeight / 2), 0.0D);
                    tessellator.addVertex(posX + advance, posY + (float) (fontHeight / 2), 0.0D);
                    tessellator.addVertex(posX + advance, posY + (float) (fontHeight / 2) - 1.0F, 0.0D);
                    tessellator.addVertex(posX, posY + (float) (fontHeight / 2) - 1.0F, 0.0D);
                    tessellator.draw();
                    GL11.glEnable(GL11.GL_TEXTURE_2D);
                }

                // Underline is a one-pixel bar on the last row of the line height, starting one
                // pixel left of the pen.
                if (this.underlineFlag) {
                    tessellator = VertexBatch.shared;
                    GL11.glDisable(GL11.GL_TEXTURE_2D);
                    tessellator.startDrawingQuads();
                    final int l = this.underlineFlag ? -1 : 0;
                    tessellator.addVertex(this.posX + l, this.posY + this.fontHeight, 0.0D);
                    tessellator.addVertex(this.posX + advance, this.posY + this.fontHeight, 0.0D);
                    tessellator.addVertex(this.posX + advance, this.posY + this.fontHeight - 1.0f, 0.0D);
                    tessellator.addVertex(this.posX + l, this.posY + this.fontHeight - 1.0f, 0.0D);
                    tessellator.draw();
                    GL11.glEnable(GL11.GL_TEXTURE_2D);
                }

                // The advance is cut to whole pixels, so a unicode advance of 4.5 moves the pen by
                // 4.
                this.posX += (int)advance;
            }
        }
    }

    /**
     * A space draws nothing and advances 4, the same as getCharWidth. Characters found in the
     * MissingFileException.decodeString table go to the default sheet unless unicodeFlag is set;
     * all others go to a unicode page.
     */
    private float renderChar(final int charIndex, final char ch, final boolean italic) {
        if (ch == ' ') {
            return 4.0f;
        }
        if (MissingFileException.decodeString("").indexOf(ch) != -1 && !this.unicodeFlag) {
            return this.renderDefaultChar(charIndex, italic);
        }
        return this.renderUnicodeChar(ch, italic);
    }

    /**
     * With bidi on, right-aligns within width: for x=10, width=100 and a reordered text width of
     * 40, drawing starts at x=70. Returns the end pen x from drawStringPass.
     */
    private int renderAlignedString(String text, int x, int y, int width, int color, boolean renderShadow)
    {
        if (this.bidiFlag) {
            x = x + width - this.getStringWidth(this.bidiReorder(text));
        }

        return this.drawStringPass(text, x, y, color, renderShadow);
    }

    /**
     * Collects characters from the front, or from the back when reverse is set, until the width
     * reaches maxWidth. A section sign and the character after it add no width and are kept; the
     * character after it only switches bold on (l) or off (r).
     */
    public String trimStringToWidth(String text, int maxWidth, boolean reverse) {
        final StringBuilder builder = new StringBuilder();
        int width = 0;
        int start = reverse ? (text.length() - 1) : 0;
        final int step = reverse ? -1 : 1;
        boolean formatNext = false;
        boolean bold = false;
        // Because of width < maxWidth, an exact fit stops the loop after that character is added.
        for (int pos = start; pos >= 0 && pos < text.length() && width < maxWidth; pos += step) {
            final char ch = text.charAt(pos);
            final int charWidth = this.getCharWidth(ch);
            if (formatNext) {
                formatNext = false;
                if (ch == 'l' || ch == 'L') {
                    bold = true;
                }
                else if (ch == 'r' || ch == 'R') {
                    bold = false;
                }
            }
            else if (charWidth < 0) {
                formatNext = true;
            }
            else {
                width += charWidth;
                if (bold) {
                    ++width;
                }
            }
            // The character that would go past maxWidth is dropped; for example, with maxWidth 10
            // and characters of width 6, only the first one is kept.
            if (width > maxWidth) {
                break;
            }
            // Inserting at the front keeps the result in the original order when scanning
            // backwards.
            if (reverse) {
                builder.insert(0, ch);
            }
            else {
                builder.append(ch);
            }
        }
        return builder.toString();
    }

    /**
     * Stores textColor in the shared color field, where renderSplitLines reads it, then draws the
     * wrapped lines without shadow.
     */
    public void drawStringAt(String text, int x, int y, int wrapWidth, int textColor)
    {
        this.resetStyle();
        this.color = textColor;
        text = this.trimTrailing(text);
        this.renderSplitLines(text, x, y, wrapWidth, false);
    }

    /**
     * Line count times fontHeight; for example, 3 wrapped lines at height 9 give 27.
     */
    public int getWrappedHeight(final String text, final int width) {
        return this.fontHeight * this.wrapLines(text, width).size();
    }

    /**
     * 3008 is the OpenGL alpha-test capability. With shadow, the darkened copy is drawn first at
     * +1,+1 and the main text over it; the result is the larger end x of the two passes.
     */
    public int drawStringCore(final String text, final int x, final int y, final int color, final boolean shadow) {
        GL11.glEnable(3008);
        this.resetStyle();
        int c;
        if (shadow) {
            c = this.drawStringPass(text, x + 1, y + 1, color, true);
            c = Math.max(c, this.drawStringPass(text, x, y, color, false));
        }
        else {
            c = this.drawStringPass(text, x, y, color, false);
        }
        return c;
    }

    public boolean getBidiFlag() {
        return bidiFlag;
    }

    public int drawStringShadow(String text, int x, int y, int color) {
        return this.drawStringWithShadow(text, x, y, color);
    }

    public int drawStringWithShadow(String text, int x, int y, int color)
    {
        return this.drawStringCore(text, x, y, color,  true);
    }

    /**
     * String.split treats its argument as a regular expression and drops trailing empty strings;
     * Arrays.asList gives a fixed-size list backed by the array.
     */
    public List wrapLines(final String text, final int width) {
        return Arrays.asList(this.wrapText(text, width).split(ScrollableList.decodeString("")));
    }

    /**
     * Style and reset codes (k–o, r) in either case, but not colour codes.
     */
    private static boolean isFormatCode(final char ch) {
        return (ch >= 'k' && ch <= 'o') || (ch >= 'K' && ch <= 'O') || ch == 'r' || ch == 'R';
    }

    /**
     * Colour code characters 0–9 and a–f in either case.
     */
    private static boolean isHexDigit(final char ch) {
        return (ch >= '0' && ch <= '9') || (ch >= 'a' && ch <= 'f') || (ch >= 'A' && ch <= 'F');
    }

    public void setUnicodeFlag(boolean flag) {
        unicodeFlag = flag;
    }

    /**
     * Removes one character on each loop while the text ends with the decoded suffix; null is
     * returned unchanged.
     */
    private String trimTrailing(String s)
    {
        while (s != null && s.endsWith(MissingFileException.decodeString("")))
        {
            s = s.substring(0, s.length() - 1);
        }

        return s;
    }

    /**
     * Each wrapped line is drawn fontHeight lower than the one before: with y=20 and height 9, at
     * 20, 29 and 38.
     */
    private void renderSplitLines(String s, int x, int y, int width, boolean renderShadow)
    {
        Iterator iterator = this.wrapLines(s, width).iterator();

        while (iterator.hasNext())
        {
            String current = (String)iterator.next();
            this.renderAlignedString(current, x, y, width, this.color, renderShadow);
            y += this.fontHeight;
        }
    }

    /**
     * Treats the sheet as a 16x16 grid. For each glyph it finds the rightmost column with any
     * non-zero alpha, scales that column count to an 8-pixel cell and adds one pixel of spacing.
     */
    private void loadCharWidths()
    {
        BufferedImage image;

        try
        {
            // A failed read becomes an unchecked exception.
            image = ImageIO.read(GameContext.getInstance().getResourceManager().getResource(this.fontLocation).getInputStream());
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }

        final int imageWidth = image.getWidth();
        final int imageHeight = image.getHeight();
        final int[] imgData = new int[imageWidth * imageHeight];
        image.getRGB(0, 0, imageWidth, imageHeight, imgData, 0, imageWidth);
        final int charHeight = imageHeight / 16;
        final int charWidth = imageWidth / 16;
        int spacing = 1;
        final float scale = 8.0F / charWidth;

        for (int c = 0; c < 256; ++c)
        {
            final int charX = c % 16;
            final int charY = c / 16;

            if (c == 32)
            {
                this.glyphWidths[c] = 3 + spacing;
            }

            int column;

            // find the right-most column containing a non-transparent pixel
            for (column = charWidth - 1; column >= 0; --column)
            {
                final int pixelX = charX * charWidth + column;
                boolean emptyColumn = true;

                for (int row = 0; row < charHeight && emptyColumn; ++row)
                {
                    final int rowOffset = (charY * charWidth + row) * imageWidth;

                    if ((imgData[pixelX + rowOffset] >> 24 & 255) != 0)
                    {
                        emptyColumn = false;
                    }
                }

                if (!emptyColumn)
                {
                    break;
                }
            }

            // Turns the column index into a count, so an empty cell gives 0 and a width of just
            // the spacing, 1.
            ++column;
            // Rounds to the nearest pixel. On a 256-wide sheet (cell 16, scale 0.5), a count of 10
            // gives (int)(0.5 + 5) + 1 = 6.
            this.glyphWidths[c] = (int)(0.5D + column * scale) + spacing;
        }
    }

    public boolean getUnicodeFlag()
    {
        return this.unicodeFlag;
    }

    /**
     * Returns -1 for the section sign so callers can find codes. Width comes from the default
     * sheet when the character is in its table, is not NUL and unicode is off; otherwise it comes
     * from the packed nibbles.
     */
    public int getCharWidth(final char ch) {
        if (ch == '\u00a7') {
            return -1;
        }
        if (ch == ' ') {
            return 4;
        }
        final int charIndex = ScrollableList.decodeString("").indexOf(ch);
        if (ch > '\0' && charIndex != -1 && !this.unicodeFlag) {
            return this.glyphWidths[charIndex];
        }
        if (this.charWidths[ch] != 0) {
            int start = this.charWidths[ch] >>> 4;
            int end = this.charWidths[ch] & 0xF;
            // An end column above 7 counts as the full cell 0..15.
            if (end > 7) {
                end = 15;
                start = 0;
            }
            ++end;
            // Byte 0x15 gives start 1 and end 5+1=6, so (6-1)/2+1 = 3; byte 0x2B becomes 0..16, so
            // 16/2+1 = 9.
            return (end - start) / 2 + 1;
        }
        // Characters with no width data measure 0, and renderUnicodeChar draws nothing for them.
        return 0;
    }

    private ResourceLocation getUnicodePageLocation(int page)
    {
        if (unicodePageLocations[page] == null)
        {
            // The page number is formatted into a path pattern once, and the result is reused
            // afterwards.
            TextureFontRenderer.unicodePageLocations[page] = new ResourceLocation(String.format(MissingFileException.decodeString(""), new Object[] {Integer.valueOf(page)}));
        }

        return TextureFontRenderer.unicodePageLocations[page];
    }

    /**
     * The cell origin is (index%16*8, index/16*8) in a 128-unit texture space; index 65 gives (8,
     * 32). Italic shifts the top vertices right and the bottom vertices left by 1. The quad leaves
     * out the spacing pixel, but the full width is returned.
     */
    private float renderDefaultChar(int charIndex, boolean italic)
    {
        float texX = (float)(charIndex % 16 * 8);
        float texY = (float)(charIndex / 16 * 8);
        float oblique = italic ? 1.0F : 0.0F;
        this.textureManager.bindTexture(this.fontLocation);
        float glyphWidth = (float)this.glyphWidths[charIndex] - 0.01F;
        GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
        GL11.glTexCoord2f(texX / 128.0F, texY / 128.0F);
        GL11.glVertex3f(this.posX + oblique, this.posY, 0.0F);
        GL11.glTexCoord2f(texX / 128.0F, (texY + 7.99F) / 128.0F);
        GL11.glVertex3f(this.posX - oblique, this.posY + 7.99F, 0.0F);
        GL11.glTexCoord2f((texX + glyphWidth - 1.0F) / 128.0F, texY / 128.0F);
        GL11.glVertex3f(this.posX + glyphWidth - 1.0F + oblique, this.posY, 0.0F);
        GL11.glTexCoord2f((texX + glyphWidth - 1.0F) / 128.0F, (texY + 7.99F) / 128.0F);
        GL11.glVertex3f(this.posX + glyphWidth - 1.0F - oblique, this.posY + 7.99F, 0.0F);
        GL11.glEnd();
        return this.glyphWidths[charIndex];
    }

    /**
     * Reads the packed start/end columns of all unicode glyphs.
     */
    private void loadCharWidthData()
    {
        try
        {
            final InputStream stream = GameContext.getInstance().getResourceManager().getResource(new ResourceLocation(ScrollableList.decodeString(""))).getInputStream();
            stream.read(this.charWidths);
        }
        catch (IOException e)
        {
            // An I/O failure here makes construction fail with an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Clears only the style flags; colour is set later by drawStringPass.
     */
    private void resetStyle() {
        this.randomFlag = false;
        this.boldFlag = false;
        this.italicFlag = false;
        this.underlineFlag = false;
        this.strikethroughFlag = false;
    }

    public int drawStringNoShadow(String text, int x, int y, int color)
    {
        return this.drawStringCore(text, x, y, color, false);
    }

    public int drawString(String text, int x, int y, int color)
    {
        return this.drawStringNoShadow(text, x, y, color);
    }

    public String trimStringToWidth(String text, int maxWidth)
    {
        return this.trimStringToWidth(text, maxWidth, false);
    }

    /**
     * Gives the codes active at the end of text. A colour code replaces the result, because
     * colours clear styles; a style code is added to it; other codes are skipped. wrapText puts
     * the result in front of the next line.
     */
    private static String getFormatCodes(final String text) {
        String result = "";
        int colorIndex = -1;
        final String source = text;
        final int stringLength = source.length();
        // The colorIndex < stringLength - 1 test keeps charAt(colorIndex + 1) in range, so a final
        // section sign ends the scan.
        while ((colorIndex = source.indexOf('\u00a7', colorIndex + 1)) != -1 && colorIndex < stringLength - 1) {
            final char nextChar = text.charAt(colorIndex + 1);
            if (isHexDigit(nextChar)) {
                result = new StringBuilder(MissingFileException.decodeString("")).append(nextChar).toString();
            }
            else {
                if (!isFormatCode(nextChar)) {
                    continue;
                }
                result = String.valueOf(result) + ScrollableList.decodeString("") + nextChar;
            }
        }
        return result;
    }

    private void bindUnicodePage(final int page)
    {
        this.textureManager.bindTexture(this.getUnicodePageLocation(page));
    }

    /**
     * Null text draws nothing and returns 0.
     */
    private int drawStringPass(String text, int x, int y, int color, boolean shadow)
    {
        if (text == null)
        {
            return 0;
        }
        if (bidiFlag) text = bidiReorder(text);

        // A colour whose top six bits are all zero is made fully opaque, so 0xFFFFFF becomes
        // 0xFFFFFFFF.
        if ((color & 0xFC000000) == 0)
        {
            color |= 0xFF000000;
        }

        if (shadow)
        {
            // 16579836 is 0xFCFCFC: masking off the low two bits of each channel before >> 2
            // divides each one by 4 without bleeding into its neighbour; white becomes 0x3F3F3F,
            // and alpha is kept.
            color = (color & 16579836) >> 2 | color & -16777216;
        }

        red = (float)(color >> 16 & 255) / 255.0F;
        green = (float)(color >> 8 & 255) / 255.0F;
        blue = (float)(color & 255) / 255.0F;
        alpha = (float)(color >> 24 & 255) / 255.0F;
        GL11.glColor4f(red, green, blue, alpha);
        posX = (float)x;
        posY = (float)y;
        renderStringInternal(text, shadow);
        // The end pen x is cut to an int, so callers can place following text there.
        return (int)posX;
    }

    /**
     * Apply Unicode Bidirectional Algorithm to string and return a new possibly reordered string for visual rendering.
     */
    private String bidiReorder(String text)
    {
        try
        {
            // Shapes Arabic letters (option 8, LETTERS_SHAPE), runs the bidi algorithm with
            // default level 127 (LEVEL_DEFAULT_RTL), and writes the visual order with mirroring
            // (2, DO_MIRRORING).
            final Bidi bidi = new Bidi((new ArabicShaping(8)).shape(text), 127);
            bidi.setReorderingMode(0);
            return bidi.writeReordered(2);
        }
        catch (ArabicShapingException e)
        {
            // If shaping fails, the text is drawn in logical order.
            return text;
        }
    }

    @Override
    public void visit(final LookupSource lookup)
    {
        // glyphWidths is all zeros until this first runs, so default-sheet characters measure 0
        // before then.
        this.loadCharWidths();
    }

    /**
     * Each call cuts at wrapPosition, drops a space or newline found at the cut, puts the cut
     * line's format codes in front of the rest and recurses; the recursion depth equals the line
     * count.
     */
    public String wrapText(final String input, final int width) {
        final int wrapIndex = this.wrapPosition(input, width);
        if (input.length() <= wrapIndex) {
            return input;
        }
        final String line = input.substring(0, wrapIndex);
        final char nextChar = input.charAt(wrapIndex);
        // For "ab cd" cut at 2, the space is skipped and the rest is "cd" with any active codes in
        // front.
        final boolean shouldSkip = nextChar == ' ' || nextChar == '\n';
        final String remaining = String.valueOf(TextureFontRenderer.getFormatCodes(line)) + input.substring(wrapIndex + (shouldSkip ? 1 : 0));
        return String.valueOf(line) + MissingFileException.decodeString("") + this.wrapText(remaining, width);
    }

    public void setBidiFlag(boolean flag) {
        bidiFlag = flag;
    }
    /**
     * Sums character widths. A section sign and its next character add 0 and may toggle bold.
     * While bold, every loop step adds 1, including the step that used the §l pair, so "§lab" with
     * 6-wide letters gives 1+7+7 = 15.
     */
    public int getStringWidth(final String s) {
        if (s == null) {
            return 0;
        }
        int totalWidth = 0;
        boolean bold = false;
        for (int j = 0; j < s.length(); ++j) {
            char ch = s.charAt(j);
            int width = this.getCharWidth(ch);
            if (width < 0 && j < s.length() - 1) {
                ++j;
                ch = s.charAt(j);
                if (ch == 'l' || ch == 'L') {
                    bold = true;
                }
                else if (ch == 'r' || ch == 'R') {
                    bold = false;
                }
                width = 0;
            }
            totalWidth += width;
            if (bold) {
                ++totalWidth;
            }
        }
        return totalWidth;
    }

    /**
     * Builds 32 colours: bit 3 adds 85 to each channel and bits 2, 1 and 0 add 170 to red, green
     * and blue. Index 12 gives 0xFF5555. Entries 16–31 repeat entries 0–15 at a quarter of the
     * brightness for shadows (28 gives 0x3F1515).
     */
    public TextureFontRenderer(final GameSettings settings, final ResourceLocation location, final TextureManager textureManager, final boolean unicode) {

        this.fontLocation = location;
        this.textureManager = textureManager;
        this.unicodeFlag = unicode;
        this.textureManager.bindTexture(this.fontLocation);
        int color = 0;
        while (color < 32) {
            final int base = (color >> 3 & 0x1) * 85;
            int r = (color >> 2 & 0x1) * 170 + base;
            int g = (color >> 1 & 0x1) * 170 + base;
            int b = (color >> 0 & 0x1) * 170 + base;
            // Index 6 gets red 170+85 = 255, giving 0xFFAA00.
            if (color == 6) {
                r += 85;
            }
            // In anaglyph mode each colour becomes a mix of weighted channel sums.
            if (settings.anaglyph) {
                final int anaglyphRed = (r * 30 + g * 59 + b * 11) / 100;
                final int anaglyphGreen = (r * 30 + g * 70) / 100;
                final int anaglyphBlue = (r * 30 + b * 70) / 100;
                r = anaglyphRed;
                g = anaglyphGreen;
                b = anaglyphBlue;
            }
            if (color >= 16) {
                r /= 4;
                g /= 4;
                b /= 4;
            }
            this.colorCodes[color] = ((r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF));
            ++color;
        }
        this.loadCharWidthData();
    }

    /**
     * Returns the index where the first line ends. It adds widths until the total goes past
     * maxWidth and then moves back to the last space. For "ab cd" with 6-wide letters, a 4-wide
     * space and maxWidth 20, c makes 22 at pos 3, so it returns the space at 2.
     */
    private int wrapPosition(final String text, int maxWidth) {
        final int stringLength = text.length();
        int width = 0;
        int lastSpace = -1;
        boolean bold = false;
        int pos;
        for (pos = 0; pos < stringLength; ++pos) {
            final char nextChar = text.charAt(pos);
            if (nextChar == '\u00a7') {
                if (pos < stringLength - 1) {
                    ++pos;
                    final char formatChar = text.charAt(pos);
                    if (formatChar != 'l' && formatChar != 'L') {
                        // Colour codes and reset turn bold off, §l turns it on, and other codes
                        // leave it as it is.
                        if (formatChar == 'r' || formatChar == 'R' || isHexDigit(formatChar)) {
                            bold = false;
                        }
                    }
                    else {
                        bold = true;
                    }
                }
            }
            else if (nextChar == '\n') {
                // A newline always ends the line; lastSpace then equals pos, so pos is returned.
                lastSpace = pos;
                break;
            }
            else {
                if (nextChar == ' ') {
                    lastSpace = pos;
                }
                width += this.getCharWidth(nextChar);
                if (bold) {
                    ++width;
                }
            }
            if (width <= maxWidth) {
                continue;
            }
            break;
        }
        // Text that fits returns its length, which tells wrapText to stop.
        if (pos != stringLength && lastSpace != -1 && lastSpace < pos) {
            return lastSpace;
        }
        return pos;
    }

    /**
     * Page ch / 256 holds 16x16 cells of 16 texels in a 256-unit space; the glyph is drawn at half
     * size. For 0x4E2D: page 78, column 13*16 + start, row 32.
     */
    private float renderUnicodeChar(final char ch, final boolean italic) {
        if (this.charWidths[ch] == 0) {
            return 0.0f;
        }
        final int page = ch / 256;
        this.bindUnicodePage(page);
        final int start = this.charWidths[ch] >>> 4;
        final int end = this.charWidths[ch] & 0xF;
        final float startColumn = start;
        final float endColumn = end + 1;
        final float texX = ch % 16 * 16 + startColumn;
        final float texY = (ch & 0xFF) / 16 * 16;
        final float glyphWidth = endColumn - startColumn - 0.02f;
        final float oblique = italic ? 1.0f : 0.0f;
        GL11.glBegin(5);
        GL11.glTexCoord2f(texX / 256.0f, texY / 256.0f);
        GL11.glVertex3f(this.posX + oblique, this.posY, 0.0f);
        GL11.glTexCoord2f(texX / 256.0f, (texY + 15.98f) / 256.0f);
        GL11.glVertex3f(this.posX - oblique, this.posY + 7.99f, 0.0f);
        GL11.glTexCoord2f((texX + glyphWidth) / 256.0f, texY / 256.0f);
        GL11.glVertex3f(this.posX + glyphWidth / 2.0f + oblique, this.posY, 0.0f);
        GL11.glTexCoord2f((texX + glyphWidth) / 256.0f, (texY + 15.98f) / 256.0f);
        GL11.glVertex3f(this.posX + glyphWidth / 2.0f - oblique, this.posY + 7.99f, 0.0f);
        GL11.glEnd();
        // The advance is half the used column span plus 1; for start 1 and end 5 that is 3.5.
        return (endColumn - startColumn) / 2.0f + 1.0f;
    }

    /**
     * This and the following methods forward unchanged to other methods under other names.
     */
    public void drawSplitString(String text, int x, int y, int wrapWidth, int textColor) {
        this.drawStringAt(text, x, y, wrapWidth, textColor);
    }

    public void drawStringClipped(String text, int x, int y, int wrapWidth, int textColor) {
        this.drawSplitString(text, x, y, wrapWidth, textColor);
    }

    public String trimStringToWidthReverse(String text, int maxWidth, boolean reverse) {
        return this.trimStringToWidth(text, maxWidth, reverse);
    }

    public List splitText(String text, int width) {
        return this.wrapLines(text, width);
    }

    public List listFormattedStringToWidth(String text, int width) {
        return this.wrapLines(text, width);
    }

    /**
     * Switches the unicode path on or off for later draws and measurements.
     */
    public void setEnabled(boolean unicode) {
        this.setUnicodeFlag(unicode);
    }

    /**
     * Switches bidi reordering on or off for later draws.
     */
    public void setHighlighted(boolean bidi) {
        this.setBidiFlag(bidi);
    }

    public int drawText(String text, int x, int y, int color) {
        return this.drawString(text, x, y, color);
    }
}
