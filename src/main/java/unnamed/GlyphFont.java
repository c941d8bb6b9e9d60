/*
 * Fixed-width bitmap font that cuts glyphs from a TileMatrix sheet. The constructor derives the
 * cell size and glyph count from the sheet. Drawing maps each encoded byte to a cell by its offset
 * from firstChar.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class GlyphFont implements FontRenderer2 {
   private int glyphWidth;
   private int columns;
   private int glyphCount;
   private int glyphHeight;
   private TileMatrix sheet;
   private char firstChar;

   @Override
   public void drawString(float x, float y, String text, Color2 color) {
      this.drawString(x, y, text, color, 0, text.length() - 1);
   }

   @Override
   public int getFontHeight() {
      return this.glyphHeight;
   }

   @Override
   public int getStringWidth(String text) {
      return this.glyphWidth * text.length();
   }

   @Override
   public void drawPlainString(float x, float y, String text) {
      this.drawString(x, y, text, Color2.WHITE);
   }

   @Override
   public int getWrappedHeight(String text) {
      return this.glyphHeight;
   }

   @Override
   public void drawString(float x, float y, String text, Color2 color, int startIndex, int endIndex) {
      try {
         byte[] bytes;
         int count = (bytes = text.getBytes(CharsetNames.decodeString(""))).length;

         for(int i = 0; i < count; ++i) {
            int glyph;
            // The byte's offset from firstChar picks the cell row by row: with firstChar 32 and 16
            // columns, byte 65 gives cell 33, which is column 1, row 2.
            if((glyph = bytes[i] - this.firstChar) < this.glyphCount) {
               int column = glyph % this.columns;
               int row = glyph / this.columns;
               // Characters outside the range still advance i, so the drawn ones keep their
               // positions within the full string.
               if(i >= startIndex && i <= endIndex) {
                  this.sheet.makeTile(column, row).draw(x + (float)(i * this.glyphWidth), y, color);
               }
            }
         }
      } catch (UnsupportedEncodingException e) {
         Log.errorThrowable(e);
      }
   }

   public GlyphFont(TileMatrix sheet, char firstChar) {
      this.sheet = sheet;
      this.firstChar = firstChar;
      this.columns = sheet.getRowCount();
      int rows = sheet.getColumnCount();
      // The sheet's tile size divided by the grid gives the size of one glyph cell.
      this.glyphWidth = sheet.getTileWidth() / this.columns;
      this.glyphHeight = sheet.getTileHeight() / rows;
      this.glyphCount = this.columns * rows;
   }
}
