/*
 * The font metrics are taken when the object is built, but the glyph texture is made on the first
 * drawString, which needs a current OpenGL context. Each character is drawn as a quad the size of
 * one cell, then the pen moves on by that character's measured width. The static methods return
 * their text unchanged and use no state.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/** Draws text in a system font: the glyphs of the first 256 characters are put on one texture. */
public class Messages {
  /**
   * Side of the square atlas in pixels. With CELLS at 16, each glyph cell is 1024 / 16 = 64 pixels
   * square.
   */
  private static final int ATLAS_SIZE = 1024;
  /**
   * Cells along each side of the atlas. 16 x 16 gives 256 cells, one for each char code from 0 to
   * 255.
   */
  private static final int CELLS = 16;

  private final Font font;
  private final boolean antiAlias;
  private final boolean fractionalMetrics;
  private final FontMetrics metrics;
  /**
   * -1 means no texture has been uploaded yet. drawString uploads the atlas once and keeps the id
   * for every later call.
   */
  private int textureId = -1;

  public Messages(Font font, boolean antiAlias, boolean fractionalMetrics) {
    this.font = font;
    this.antiAlias = antiAlias;
    this.fractionalMetrics = fractionalMetrics;
    // The metrics come from a throwaway 1x1 image set up with the same font and hints as the
    // atlas, so widths are measured under the settings the glyphs are drawn with.
    this.metrics = createGraphics(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB)).getFontMetrics();
  }

  public static String decode(String text) {
    return text;
  }

  public static String decodeString(String text) {
    return text;
  }

  public static String unscramble(String text) {
    return text;
  }

  public static String decodeText(String text) {
    return text;
  }

  public static String unscrambleString(String text) {
    return text;
  }

  public float getWidth(String text) {
    // The width of the whole string as the font metrics lay it out.
    return (float) metrics.getStringBounds(text, null).getWidth();
  }

  public float getHeight(String text) {
    // The text is ignored: every string gets the font's line height.
    return metrics.getHeight();
  }

  public void drawString(String text, float x, float y, int color) {
    if (textureId == -1) {
      textureId = uploadAtlas();
    }
    // Each quad is 64 units wide and tall whatever the glyph's real size, so that scale is the
    // font's cell in pixels.
    int cell = ATLAS_SIZE / CELLS;
    GL11.glEnable(GL11.GL_TEXTURE_2D);
    GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
    // color is packed as 0xAARRGGBB. An alpha byte of 0 is treated as fully opaque, so 0xFF0000
    // draws solid red.
    GL11.glColor4f((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F,
        (color >> 24 & 255) == 0 ? 1.0F : (color >> 24 & 255) / 255.0F);
    float cursor = x;
    GL11.glBegin(GL11.GL_QUADS);
    for (char c : text.toCharArray()) {
      // Chars above 255 have no cell: no quad is drawn for them, but the cursor still moves on by
      // their width.
      if (c < 256) {
        // The cell column is c % 16 and the row c / 16, scaled into 0..1 texture space. 'A' (65)
        // is column 1, row 4, so u = 0.0625 and v = 0.25.
        float u = (c % CELLS) * cell / (float) ATLAS_SIZE;
        float v = (c / CELLS) * cell / (float) ATLAS_SIZE;
        float size = cell / (float) ATLAS_SIZE;
        GL11.glTexCoord2f(u, v);
        GL11.glVertex2f(cursor, y);
        GL11.glTexCoord2f(u, v + size);
        GL11.glVertex2f(cursor, y + cell);
        GL11.glTexCoord2f(u + size, v + size);
        GL11.glVertex2f(cursor + cell, y + cell);
        GL11.glTexCoord2f(u + size, v);
        GL11.glVertex2f(cursor + cell, y);
      }
      // The pen moves by the char's measured width, not by the 64-unit cell, so neighbouring quads
      // can overlap.
      cursor += getWidth(String.valueOf(c));
    }
    GL11.glEnd();
  }

  private Graphics2D createGraphics(BufferedImage image) {
    Graphics2D graphics = image.createGraphics();
    graphics.setFont(font);
    graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
        antiAlias ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
        fractionalMetrics ? RenderingHints.VALUE_FRACTIONALMETRICS_ON : RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
    return graphics;
  }

  private int uploadAtlas() {
    BufferedImage image = new BufferedImage(ATLAS_SIZE, ATLAS_SIZE, BufferedImage.TYPE_INT_ARGB);
    Graphics2D graphics = createGraphics(image);
    graphics.setColor(Color.WHITE);
    int cell = ATLAS_SIZE / CELLS;
    for (int c = 0; c < 256; c++) {
      // The baseline is set at the cell's top edge plus the ascent, which drops each glyph down
      // into its own cell instead of above it.
      graphics.drawString(String.valueOf((char) c), (c % CELLS) * cell, (c / CELLS) * cell + metrics.getAscent());
    }
    graphics.dispose();
    // getRGB returns packed ARGB ints in row order, one int per pixel.
    int[] pixels = image.getRGB(0, 0, ATLAS_SIZE, ATLAS_SIZE, null, 0, ATLAS_SIZE);
    ByteBuffer buffer = BufferUtils.createByteBuffer(pixels.length * 4);
    for (int pixel : pixels) {
      // Each ARGB int is repacked as R, G, B, A bytes, the order GL_RGBA with GL_UNSIGNED_BYTE
      // expects.
      buffer.put((byte) (pixel >> 16)).put((byte) (pixel >> 8)).put((byte) pixel).put((byte) (pixel >> 24));
    }
    // flip sets the limit to the bytes written and the position back to 0, so the upload reads
    // from the start.
    buffer.flip();
    int id = GL11.glGenTextures();
    GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
    GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
    GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
    GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, ATLAS_SIZE, ATLAS_SIZE, 0, GL11.GL_RGBA,
        GL11.GL_UNSIGNED_BYTE, buffer);
    return id;
  }
}
