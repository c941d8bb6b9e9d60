/*
 * Shows four colours that loadAssets takes from a Font3 at fixed offsets. On each click it takes a
 * fifth colour at the click position and asks the panel what lies there. Offsets are measured from
 * 100,100, where render places the font. render keeps the latest Graphics2 in panel, so
 * handleClick depends on at least one render having run before a click arrives. main opens the
 * screen in an 800 by 600 window.
 */
package unnamed;

public final class MapDemoApp extends BaseScreen {
   private Graphics2 panel;
   /**
    * Slots 0 to 3 are filled in loadAssets; slots 4 and 5 stay null until the first click, which
    * is why render checks them before drawing.
    */
   private Color2[] buttons = new Color2[6];
   private Font3 font;

   @Override
   public void loadAssets(Canvas2 gc) throws GameException3 {
      this.font = new Font3(BreakSound.decode(""));
      this.buttons[0] = this.font.createButton(0, 0);
      this.buttons[1] = this.font.createButton(30, 40);
      this.buttons[2] = this.font.createButton(55, 70);
      this.buttons[3] = this.font.createButton(80, 90);
   }

   @Override
   public void render(Canvas2 gc, Graphics2 g) {
      this.panel = g;
      this.font.setPosition(100.0F, 100.0F);
      g.setColor(Color2.WHITE);
      g.drawString(ChunkSampler.decodeString(""), 200.0F, 20.0F);
      g.setColor(this.buttons[0]);
      g.drawString(this.buttons[0].toString(), 100.0F, 300.0F);
      g.setColor(this.buttons[1]);
      g.drawString(this.buttons[1].toString(), 150.0F, 320.0F);
      g.setColor(this.buttons[2]);
      g.drawString(this.buttons[2].toString(), 200.0F, 340.0F);
      g.setColor(this.buttons[3]);
      g.drawString(this.buttons[3].toString(), 250.0F, 360.0F);
      if (this.buttons[4] != null) {
         g.setColor(this.buttons[4]);
         g.drawString(BreakSound.decode("") + this.buttons[4].toString(), 100.0F, 250.0F);
      }

      if (this.buttons[5] != null) {
         g.setColor(Color2.WHITE);
         g.drawString(ChunkSampler.decodeString("") + this.buttons[5].toString(), 100.0F, 270.0F);
      }
   }

   public MapDemoApp() {
      super(BreakSound.decode(""));
   }

   @Override
   public void handleClick(Canvas2 gc, int button) {
      int x = gc.getMousePosition().getX();
      int y = gc.getMousePosition().getY();
      // The box is the 100 by 100 area starting where render puts the font, so a click at 130,145
      // samples offset 30,45; any click outside it stores black instead.
      if (x >= 100 && y >= 100 && x < 200 && y < 200) {
         this.buttons[4] = this.font.createButton(x - 100, y - 100);
      } else {
         this.buttons[4] = Color2.BLACK;
      }

      // Reads from the Graphics2 kept by the latest render; panel is still null until render has
      // run once.
      this.buttons[5] = this.panel.getButtonAt(x, y);
   }

   public static void main(String[] args) {
      try {
         GameWindow window = new GameWindow(new MapDemoApp());
         window.setup(800, 600, false);
         window.run();
      } catch (GameException3 e) {
         e.printStackTrace();
      }
   }
}
