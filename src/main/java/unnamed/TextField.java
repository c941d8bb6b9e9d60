package unnamed;

import org.lwjgl.opengl.GL11;

public final class TextField extends GuiDraw {
   private final int height;
   private final int width;
   private final int yPosition;
   private final int xPosition;
   private boolean isFocused;
   private String text;
   private int maxStringLength;
   private int cursorPosition_;
   private int selectionEnd;
   private int enabledTextColor;
   private int disabledTextColor;
   private boolean enabled;
   private boolean drawBackground;
   private boolean borderEnabled;
   private int lineScrollOffset;
   private int cursorCounter;
   private boolean canLoseFocus;
   private final TextureFontRenderer fontRenderer;
   private static final String EMPTY = "";

   public void setCursorPosition(int position) {
      this.cursorPosition_ = position;
      int length = this.text.length();
      if (this.cursorPosition_ < 0) {
         this.cursorPosition_ = 0;
      }

      if (this.cursorPosition_ > length) {
         this.cursorPosition_ = length;
      }

      this.setSelectionEnd(this.cursorPosition_);
   }

   // Highlights the selected region by drawing a quad with a GL logic op.
   private void drawSelectionBox(int startX, int startY, int endX, int endY) {
      if (startX < endX) {
         int temp = startX;
         startX = endX;
         endX = temp;
      }

      if (startY < endY) {
         int temp = startY;
         startY = endY;
         endY = temp;
      }

      if (endX > this.xPosition + this.width) {
         endX = this.xPosition + this.width;
      }

      if (startX > this.xPosition + this.width) {
         startX = this.xPosition + this.width;
      }

      VertexBatch batch = VertexBatch.shared;
      GL11.glColor4f(0.0F, 0.0F, 255.0F, 255.0F);
      GL11.glDisable(3553);
      GL11.glEnable(3058);
      GL11.glLogicOp(5387);
      batch.beginQuads();
      batch.addVertex((double)startX, (double)endY, 0.0D);
      batch.addVertex((double)endX, (double)endY, 0.0D);
      batch.addVertex((double)endX, (double)startY, 0.0D);
      batch.addVertex((double)startX, (double)startY, 0.0D);
      batch.flush();
      GL11.glDisable(3058);
      GL11.glEnable(3553);
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public void setSelectionEnd(int position) {
      int length = this.text.length();
      if (position > length) {
         position = length;
      }

      if (position < 0) {
         position = 0;
      }

      this.selectionEnd = position;
      if (this.fontRenderer != null) {
         if (this.lineScrollOffset > length) {
            this.lineScrollOffset = length;
         }

         int innerWidth = this.getInnerWidth();
         String visible = this.fontRenderer.trimStringToWidth(this.text.substring(this.lineScrollOffset), innerWidth);
         int visibleEnd = visible.length() + this.lineScrollOffset;
         if (position == this.lineScrollOffset) {
            this.lineScrollOffset -= this.fontRenderer.trimStringToWidth(this.text, innerWidth, true).length();
         }

         if (position > visibleEnd) {
            this.lineScrollOffset += position - visibleEnd;
         } else if (position <= this.lineScrollOffset) {
            this.lineScrollOffset -= this.lineScrollOffset - position;
         }

         if (this.lineScrollOffset < 0) {
            this.lineScrollOffset = 0;
         }

         if (this.lineScrollOffset > length) {
            this.lineScrollOffset = length;
         }

      }
   }

   public int findWordBoundary(int count, int start, boolean skipSpaces) {
      int pos = start;
      boolean backwards = count < 0;
      int steps = Math.abs(count);

      for(int i = 0; i < steps; ++i) {
         if (backwards) {
            while(skipSpaces && pos > 0 && this.text.charAt(pos - 1) == ' ') {
               --pos;
            }

            while(pos > 0 && this.text.charAt(pos - 1) != ' ') {
               --pos;
            }
         } else {
            int length = this.text.length();
            pos = this.text.indexOf(32, pos);
            if (pos == -1) {
               pos = length;
            } else {
               while(skipSpaces && pos < length && this.text.charAt(pos) == ' ') {
                  ++pos;
               }
            }
         }
      }

      return pos;
   }

   public int getWordPositionFrom(int count, int start) {
      return this.findWordBoundary(count, start, true);
   }

   public int getWordPosition(int count, int start, boolean skipSpaces) {
      return this.findWordBoundary(count, start, skipSpaces);
   }

   public int getWordPosition(int count) {
      return this.getWordPositionFrom(count, this.getCursorPosition());
   }

   public void setEnabledTextColor(int color) {
      this.enabledTextColor = color;
   }

   public void setFocused(boolean focused) {
      if (focused && !this.isFocused) {
         this.cursorCounter = 0;
      }

      this.isFocused = focused;
   }

   public boolean keyTyped(char typedChar, int keyCode) {
      if (!this.isFocused) {
         return false;
      } else {
         switch(typedChar) {
         case '\u0001':
            this.moveCursorToEnd();
            this.setSelectionEnd(0);
            return true;
         case '\u0003':
            InputScreen.setClipboard(this.getSelectedText());
            return true;
         case '\u0016':
            if (this.canLoseFocus) {
               this.writeText(InputScreen.getClipboard());
            }

            return true;
         case '\u0018':
            InputScreen.setClipboard(this.getSelectedText());
            if (this.canLoseFocus) {
               this.writeText("");
            }

            return true;
         default:
            switch(keyCode) {
            case 14:
               boolean ctrlDown = InputScreen.isMetaDown();
               if (ctrlDown) {
                  if (this.canLoseFocus) {
                     this.deleteWords(-1);
                  }
               } else if (this.canLoseFocus) {
                  this.deleteFromCursor(-1);
               }

               return true;
            case 199:
               if (InputScreen.isShiftDown()) {
                  this.setSelectionEnd(0);
               } else {
                  this.moveCursorToStart();
               }

               return true;
            case 203:
               if (InputScreen.isShiftDown()) {
                  if (InputScreen.isMetaDown()) {
                     this.setSelectionEnd(this.getWordPositionFrom(-1, this.getSelectionEnd()));
                  } else {
                     this.setSelectionEnd(this.getSelectionEnd() - 1);
                  }
               } else if (InputScreen.isMetaDown()) {
                  this.setCursorPosition(this.getWordPosition(-1));
               } else {
                  this.moveCursorBy(-1);
               }

               return true;
            case 205:
               if (InputScreen.isShiftDown()) {
                  if (InputScreen.isMetaDown()) {
                     this.setSelectionEnd(this.getWordPositionFrom(1, this.getSelectionEnd()));
                  } else {
                     this.setSelectionEnd(this.getSelectionEnd() + 1);
                  }
               } else if (InputScreen.isMetaDown()) {
                  this.setCursorPosition(this.getWordPosition(1));
               } else {
                  this.moveCursorBy(1);
               }

               return true;
            case 207:
               if (InputScreen.isShiftDown()) {
                  this.setSelectionEnd(this.text.length());
               } else {
                  this.moveCursorToEnd();
               }

               return true;
            case 211:
               if (InputScreen.isMetaDown()) {
                  if (this.canLoseFocus) {
                     this.deleteWords(1);
                  }
               } else if (this.canLoseFocus) {
                  this.deleteFromCursor(1);
               }

               return true;
            default:
               if (TextUtil2.isAllowedCharacter(typedChar)) {
                  if (this.canLoseFocus) {
                     this.writeText(Character.toString(typedChar));
                  }

                  return true;
               }

               return false;
            }
         }
      }
   }

   public String getSelectedText() {
      int start = this.cursorPosition_ < this.selectionEnd ? this.cursorPosition_ : this.selectionEnd;
      int end = this.cursorPosition_ < this.selectionEnd ? this.selectionEnd : this.cursorPosition_;
      return this.text.substring(start, end);
   }

   public void setText(String newText) {
      if (newText.length() > this.maxStringLength) {
         this.text = newText.substring(0, this.maxStringLength);
      } else {
         this.text = newText;
      }

      this.moveCursorToEnd();
   }

   public void setDrawBackground(boolean draw) {
      this.drawBackground = draw;
   }

   public void writeText(String input) {
      String result = "";
      String filtered = TextUtil2.filterText(input);
      int start = this.cursorPosition_ < this.selectionEnd ? this.cursorPosition_ : this.selectionEnd;
      int end = this.cursorPosition_ < this.selectionEnd ? this.selectionEnd : this.cursorPosition_;
      int available = this.maxStringLength - this.text.length() - (start - end);
      if (this.text.length() > 0) {
         result = result + this.text.substring(0, start);
      }

      int inserted;
      if (available < filtered.length()) {
         result = result + filtered.substring(0, available);
         inserted = available;
      } else {
         result = result + filtered;
         inserted = filtered.length();
      }

      if (this.text.length() > 0 && end < this.text.length()) {
         result = result + this.text.substring(end);
      }

      this.text = result;
      this.moveCursorBy(start - this.selectionEnd + inserted);
   }

   public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      boolean inside = mouseX >= this.xPosition && mouseX < this.xPosition + this.width && mouseY >= this.yPosition && mouseY < this.yPosition + this.height;
      if (this.borderEnabled) {
         this.setFocused(inside);
      }

      if (this.isFocused && mouseButton == 0) {
         int clickX = mouseX - this.xPosition;
         if (this.drawBackground) {
            clickX -= 4;
         }

         String visible = this.fontRenderer.trimStringToWidth(this.text.substring(this.lineScrollOffset), this.getInnerWidth());
         this.setCursorPosition(this.fontRenderer.trimStringToWidth(visible, clickX).length() + this.lineScrollOffset);
      }

   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public void drawTextBox() {
      if (this.isEnabled()) {
         if (this.isDrawBackground()) {
            drawRect(this.xPosition - 1, this.yPosition - 1, this.xPosition + this.width + 1, this.yPosition + this.height + 1, -6250336);
            drawRect(this.xPosition, this.yPosition, this.xPosition + this.width, this.yPosition + this.height, -16777216);
         }

         int color = this.canLoseFocus ? this.enabledTextColor : this.disabledTextColor;
         int cursorOffset = this.cursorPosition_ - this.lineScrollOffset;
         int selectionOffset = this.selectionEnd - this.lineScrollOffset;
         String visible = this.fontRenderer.trimStringToWidth(this.text.substring(this.lineScrollOffset), this.getInnerWidth());
         boolean cursorVisible = cursorOffset >= 0 && cursorOffset <= visible.length();
         boolean drawCursor = this.isFocused && this.cursorCounter / 6 % 2 == 0 && cursorVisible;
         int textX = this.drawBackground ? this.xPosition + 4 : this.xPosition;
         int textY = this.drawBackground ? this.yPosition + (this.height - 8) / 2 : this.yPosition;
         int drawX = textX;
         if (selectionOffset > visible.length()) {
            selectionOffset = visible.length();
         }

         if (visible.length() > 0) {
            String beforeCursor = cursorVisible ? visible.substring(0, cursorOffset) : visible;
            drawX = this.fontRenderer.drawString(beforeCursor, textX, textY, color);
         }

         // a vertical bar is drawn unless the cursor sits at the end of a text that still has room
         boolean verticalCursor = this.cursorPosition_ < this.text.length() || this.text.length() >= this.getMaxStringLength();
         int cursorX = drawX;
         if (!cursorVisible) {
            cursorX = cursorOffset > 0 ? textX + this.width : textX;
         } else if (verticalCursor) {
            cursorX = drawX - 1;
            --drawX;
         }

         if (visible.length() > 0 && cursorVisible && cursorOffset < visible.length()) {
            this.fontRenderer.drawString(visible.substring(cursorOffset), drawX, textY, color);
         }

         if (drawCursor) {
            if (verticalCursor) {
               GuiDraw.drawRect(cursorX, textY - 1, cursorX + 1, textY + 1 + this.fontRenderer.fontHeight, -3092272);
            } else {
               this.fontRenderer.drawString(StringCodec.decode(""), cursorX, textY, color);
            }
         }

         if (selectionOffset != cursorOffset) {
            this.drawSelectionBox(cursorX, textY - 1, textX + this.fontRenderer.getStringWidth(visible.substring(0, selectionOffset)) - 1, textY + 1 + this.fontRenderer.fontHeight);
         }
      }
   }

   public void setCanLoseFocus(boolean canLoseFocus) {
      this.canLoseFocus = canLoseFocus;
   }

   public void updateCursorCounter() {
      ++this.cursorCounter;
   }

   public void setDisabledTextColor(int color) {
      this.disabledTextColor = color;
   }

   public boolean isDrawBackground() {
      return this.drawBackground;
   }

   public void moveCursorBy(int offset) {
      this.setCursorPosition(this.selectionEnd + offset);
   }

   public String getText() {
      return this.text;
   }

   public int getInnerWidth() {
      return this.isDrawBackground() ? this.width - 8 : this.width;
   }

   public void setBorderEnabled(boolean enabled) {
      this.borderEnabled = enabled;
   }

   public void deleteFromCursor(int count) {
      if (this.text.length() != 0) {
         if (this.selectionEnd != this.cursorPosition_) {
            this.writeText("");
         } else {
            boolean backwards = count < 0;
            int start = backwards ? this.cursorPosition_ + count : this.cursorPosition_;
            int end = backwards ? this.cursorPosition_ : this.cursorPosition_ + count;
            String result = "";
            if (start >= 0) {
               result = this.text.substring(0, start);
            }

            if (end < this.text.length()) {
               result = result + this.text.substring(end);
            }

            this.text = result;
            if (backwards) {
               this.moveCursorBy(count);
            }

         }
      }
   }

   public TextField(TextureFontRenderer fontRenderer, int x, int y, int width, int height) {
      this.text = "";
      this.maxStringLength = 32;
      this.drawBackground = true;
      this.borderEnabled = true;
      this.canLoseFocus = true;
      this.enabledTextColor = 14737632;
      this.disabledTextColor = 7368816;
      this.enabled = true;
      this.fontRenderer = fontRenderer;
      this.xPosition = x;
      this.yPosition = y;
      this.width = width;
      this.height = height;
   }

   public int getCursorPosition() {
      return this.cursorPosition_;
   }

   public void moveCursorToEnd() {
      this.setCursorPosition(this.text.length());
   }

   public void moveCursorToStart() {
      this.setCursorPosition(0);
   }

   public int getSelectionEnd() {
      return this.selectionEnd;
   }

   public void deleteWords(int count) {
      if (this.text.length() != 0) {
         if (this.selectionEnd != this.cursorPosition_) {
            this.writeText("");
         } else {
            this.deleteFromCursor(this.getWordPosition(count) - this.cursorPosition_);
         }

      }
   }

   public void setMaxStringLength(int length) {
      this.maxStringLength = length;
      if (this.text.length() > length) {
         this.text = this.text.substring(0, length);
      }

   }

   public int getMaxStringLength() {
      return this.maxStringLength;
   }

   public boolean isFocused() {
      return this.isFocused;
   }

   public boolean textboxKeyTyped(char typedChar, int keyCode) {
      return this.keyTyped(typedChar, keyCode);
   }

   public boolean handleKey(char typedChar, int keyCode) {
      return this.keyTyped(typedChar, keyCode);
   }

   public boolean handleKeyPressed(char typedChar, int keyCode) {
      return this.keyTyped(typedChar, keyCode);
   }

   public void update() {
      this.updateCursorCounter();
   }
}
