package unnamed;

import java.util.ArrayList;

import org.lwjgl.opengl.GL11;

public final class MultiLineText extends GuiDraw {
   private static final String emptyText = "";
   public int x;
   public int y;
   public int width;
   public int height;
   private int padding;
   private int borderColor;
   private int backgroundColor;
   private int accentColor;
   private int color;
   private boolean shadow;
   private ArrayList lines;
   private boolean centered;
   public boolean visible;
   private TextureFontRenderer fontRenderer;

   public void drawText(GameContext context, int offsetX, int offsetY) {
      if (this.visible) {
         GL11.glEnable(3042);
         GlStateHelper.blendFuncSeparate(770, 771, 1, 0);
         GL11.glBlendFunc(770, 771);
         this.drawBorder(context, offsetX, offsetY);
         // The first baseline centres a block of 10 pixels per line. For example, y=20, height=40,
         // padding=4 and 3 lines give 20+20+2-15 = 27, so the lines sit at 27, 37 and 47.
         int i = this.y + this.height / 2 + this.padding / 2 - this.lines.size() * 10 / 2;

         for(int lineIndex = 0; lineIndex < this.lines.size(); ++lineIndex) {
            if (this.shadow) {
               this.drawCenteredString(this.fontRenderer, (String)this.lines.get(lineIndex), this.x + this.width / 2, i + lineIndex * 10, this.color);
            } else {
               this.drawString(this.fontRenderer, (String)this.lines.get(lineIndex), this.x, i + lineIndex * 10, this.color);
            }
         }
      }

   }

   public void drawBorder(GameContext context, int offsetX, int offsetY) {
      if (this.centered) {
         // The box grows by padding on every side: width 100 with padding 5 gives a rect 110 wide
         // starting at x-5. The top and left edges use accentColor; the bottom and right edges use
         // borderColor.
         int i = this.width + this.padding * 2;
         int j = this.height + this.padding * 2;
         int l = this.x - this.padding;
         int i1 = this.y - this.padding;
         this.drawRect(l, i1, l + i, i1 + j, this.backgroundColor);
         this.drawHorizontalLine(l, l + i, i1, this.accentColor);
         this.drawHorizontalLine(l, l + i, i1 + j, this.borderColor);
         this.drawVerticalLine(l, i1, i1 + j, this.accentColor);
         this.drawVerticalLine(l + i, i1, i1 + j, this.borderColor);
      }

   }
}
