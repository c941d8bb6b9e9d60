/*
 * Draws text with an AWT font through a Messages renderer, adding colour codes, shadows, centring
 * and scaling. Every drawing method ends in drawString. drawString walks the characters, draws
 * each through the renderer and advances by getStringWidth of that character. Colour codes pick
 * from a 32-entry palette built in the constructor.
 */
package unnamed;

import java.awt.Font;

import org.lwjgl.opengl.GL11;

public final class TrueTypeFontRenderer {
    private final int[] colorCodes;
    private  float extraSpacing;
    private  Font font;
    private  Messages renderer;
    private GameContext cache = GameContext.getInstance();

    // Walks the string from the end, alternating between two XOR keys.
    public static String decodeString(String in) {
        int off = 3 << 3 ^ 3;
        char[] out = new char[in.length()];
        int flip = (2 ^ 5) << 3 ^ (3 ^ 5);
        int flip2 = 1 << 3 ^ 5;
        // The last character always takes flip2, so the key choice follows whether the length is
        // odd or even. With length 3, positions 2 and 0 use flip2 and position 1 uses flip.
        for (int i = in.length() - 1; i >= 0; ) {
            out[i] = (char) (in.charAt(i) ^ flip2);
            i--;
            if (i < 0) {
                break;
            }
            out[i] = (char) (in.charAt(i) ^ flip);
            i--;
        }
        return new String(out);
    }

    public float getCharWidth(String str) {
        // Returns the renderer's height of the string; drawString uses it as the vertical step for
        // a newline.
        return this.renderer.getHeight(str);
    }

    public float getStringWidth(String text) {
        float width = 0.0f;
        for (char s : TextUtil.stripColors(text).toCharArray()) {
            // Colour codes are stripped first, and each remaining character adds extraSpacing.
            // Widths 5 and 6 with spacing 1 give 13.
            width += this.renderer.getWidth(Character.toString(s)) + this.extraSpacing;
        }
        return width;
    }

    public TrueTypeFontRenderer(Font font2, boolean antiAlias, boolean fractionalMetrics, float extraSpacing2) {
        this.colorCodes = new int[32];
        this.font = font2;
        this.renderer = new Messages(font2, antiAlias, fractionalMetrics);
        this.extraSpacing = extraSpacing2;
        for (int index = 0; index < 32; index++) {
            // Bit 3 adds 85 to every channel; bits 2, 1 and 0 add 170 to red, green and blue.
            // Index 12 gives 0xFF5555 and index 6 is lifted to 0xFFAA00. Entries 16 to 31 are
            // quartered, so 28 gives 0x3F1515.
            int noClue = ((index >> 3) & 1) * 85;
            int red = (((index >> 2) & 1) * 170) + noClue;
            int green = (((index >> 1) & 1) * 170) + noClue;
            int blue = (((index >> 0) & 1) * 170) + noClue;
            if (index == 6) {
                red += 85;
            }
            if (index >= 16) {
                red /= 4;
                green /= 4;
                blue /= 4;
            }
            this.colorCodes[index] = ((red & 255) << 16) | ((green & 255) << 8) | (blue & 255);
        }
    }

    public TrueTypeFontRenderer(String fontName, boolean antiAlias, boolean fractionalMetrics, int fontSize, int fontType) {
        this(fontName, antiAlias, fractionalMetrics, fontSize, fontType, 0.0f);
    }

    public TrueTypeFontRenderer(String fontName, boolean antiAlias, boolean fractionalMetrics, int fontSize, int fontType, float extraSpacing2) {
        this(new Font(fontName, fontType, fontSize), antiAlias, fractionalMetrics, extraSpacing2);
    }

    public TrueTypeFontRenderer(Font font2, boolean antiAlias, boolean fractionalMetrics) {
        this(font2, antiAlias, fractionalMetrics, 0.0f);
    }

    public void drawStringWithOffsetShadow(String str, float x, float y, int color, float shadow) {
        float f = shadow;
        // The shadow pass strips colour codes and keeps only col's alpha byte, which gives black
        // at the same alpha. Drawing it first leaves the real text on top.
        drawString(TextUtil.stripColors(str), x + f, y + f, color & -16777216);
        drawString(str, x, y, color);
    }

    public void drawStringWithShadow(String text, float x, float y, int colour) {
        float f = 0.5f;
        drawCenteredString(TextUtil.stripColors(text), x + f, y + f, 0);
        drawCenteredString(text, x, y, colour);
    }

    public void drawShadowString(String text, float x, float y, int colour) {
        drawStringWithOffsetShadow(text, x, y, colour, 0.5f);
    }

    public void drawScaledString(String text, float x, float y, int color, float scale) {
        GL11.glPushMatrix();
        GL11.glScalef(scale, scale, 1.0F);
        // Dividing by scale cancels the glScalef on the position, so the text starts at (x, y) on
        // screen while its glyphs are scaled. With scale 0.5 and x 100, the text is drawn at 200
        // in scaled space.
        this.drawString(text, x / scale, y / scale, color);
        GL11.glPopMatrix();
    }

    public void drawString(String text, float x, float y, int col) {
        text = text.replace(ReportLabelD.decodeString(""), Board.decodeString(""))
                .replace(ReportLabelD.decodeString(""), "")
                .replace(Board.decodeString(""), "")
                .replace(ReportLabelD.decodeString(""), "")
                .replace(Board.decodeString(""), "")
                .replace(ReportLabelD.decodeString(""), "")
                .replace(Board.decodeString(""), "");
        float startX = x;
        float startY = y;
        // Blending with source alpha is switched on and 2D texturing off here. After the loop,
        // texturing is re-enabled, blending is disabled and the matrix is popped.
        GL11.glPushMatrix();
        GL11.glEnable(3042);
        GL11.glBlendFunc(770, 771);
        GL11.glDisable(3553);
        int currentColor = col;
        int start = 0;
        float currentX = startX;
        for (char next : text.toCharArray()) {
            float currentY = startY;
            if (next == '|' || next == '[' || next == ']') {
                currentY -= 0.5f;
            }
            if (next == 13) {
                currentX = startX;
            }
            if (next == 10) {
                currentY += getCharWidth(Character.toString(next));
            }
            // start counts the characters handled, and a section sign and the character after it
            // are not drawn. For "a§cb": a is drawn; the sign looks up c and steps start; c is
            // skipped because the character before it is the sign; then b is drawn.
            if (next != 167 && (start == 0 || start == text.length() || text.charAt(start - 1) != 167)) {
                this.renderer.drawString(Character.toString(next), currentX, currentY, currentColor);
                currentX += getStringWidth(Character.toString(next));
                start++;
            } else if (next == 167 && start != text.length() - 1) {
                int colorIndex = ReportLabelD.decodeString("").indexOf(text.charAt(start + 1));
                if (colorIndex >= 0) {
                    currentColor = this.colorCodes[colorIndex] | (col >> 24 & 255) << 24;
                    start++;
                }
            } else {
                start++;
            }
        }
        GL11.glEnable(3553);
        GL11.glDisable(3042);
        GL11.glPopMatrix();
    }

    public void drawCenteredString(String str, float x, float y, int color) {
        // Centres on x / 2, not x: with x 200 and width 40, the text starts at 80.
        drawString(str, (x / 2.0f) - (getStringWidth(str) / 2.0f), y, color);
    }

    public void drawText(String str, float x, float y, int color) {
        drawCenteredString(str, x, y, color);
    }
}
