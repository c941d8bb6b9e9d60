/*
 * A five-entry menu screen. init loads the font and keeps the context. handleKey moves a wrapping
 * selection or hands the context new handlers. render draws a title, the centred labels and a box
 * around the selected label.
 */
package unnamed;

public final class MenuScreen extends NoOpListener2 {
   public static final int VIEW_COUNT = 3;
   private String[] labels;
   private int selectedIndex;
   private FontRenderer2 font;
   private ContainerNode context;

   @Override
   public void init(Canvas2 canvas, ContainerNode context) throws GameException3 {
      this.font = new Font2(IiIiIiIIIiIi.unscramble(""), IiIIIiiIiiIi.decodeText(""));
      this.context = context;
   }

   @Override
   public void tick(Canvas2 canvas, ContainerNode context, int id) {
   }

   public MenuScreen() {
      this.labels = new String[5];
      this.labels[0] = IiIIIiiIiiIi.decodeText("");
      this.labels[1] = IiIiIiIIIiIi.unscramble("");
      this.labels[2] = IiIIIiiIiiIi.decodeText("");
      this.labels[3] = IiIiIiIIIiIi.unscramble("");
      this.labels[4] = IiIIIiiIiiIi.decodeText("");
   }

   @Override
   public void handleKey(int key, char cha) {
      // Code 208 steps forward and code 200 steps back. Both wrap, so from index 4 the next step
      // gives 0, and from 0 the previous step gives 4.
      if (key == 208) {
         this.selectedIndex++;
         if (this.selectedIndex >= this.labels.length) {
            this.selectedIndex = 0;
         }
      }

      if (key == 200) {
         this.selectedIndex--;
         if (this.selectedIndex < 0) {
            this.selectedIndex = this.labels.length - 1;
         }
      }

      if (key == 2) {
         // Codes 2 and 3 ignore the selection and pass 1 or 2 to setHandlers, each time with new
         // black progress and cooldown handlers.
         this.context.setHandlers(1, new ProgressTracker(Color2.BLACK), new CooldownTimer(Color2.BLACK));
      }

      if (key == 3) {
         this.context.setHandlers(2, new ProgressTracker(Color2.BLACK), new CooldownTimer(Color2.BLACK));
      }

   }

   @Override
   public int getMenuId() {
      return VIEW_COUNT;
   }

   @Override
   public void render(Canvas2 canvas, ContainerNode context, Graphics2 graphics) {
      graphics.setFont(this.font);
      graphics.setColor(Color2.BLUE);
      graphics.drawString(IiIiIiIIIiIi.unscramble(""), 200.0F, 50.0F);
      graphics.setColor(Color2.WHITE);

      for(int i = 0; i < this.labels.length; ++i) {
         // Labels are centred on x 400, in rows 50 apart starting at y 200. The selection box
         // spans x 200 to 600 and starts 10 above its row, so index 2 draws its text at y 300 and
         // its box from y 290 to 340.
         graphics.drawString(this.labels[i], 400 - this.font.getStringWidth(this.labels[i]) / 2, 200 + i * 50);
         if (this.selectedIndex == i) {
            graphics.drawRect(200.0F, 190 + i * 50, 400.0F, 50.0F);
         }
      }

   }
}
