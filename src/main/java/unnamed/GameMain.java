package unnamed;

public final class GameMain extends BaseScreen {
   private FontRenderer2 display;
   private static GameWindow window;

   @Override
   public void onKeyTyped(int key, char character) {
      if(key == 1) {
         System.exit(0);
      }

      if(key == 57) {
         try {
            window.createDisplay(640, 480, false);
         } catch (TextException e){
            Log.errorThrowable(e);
         }
      }
   }

   @Override
   public void render(Canvas2 host, Graphics2 g) {
      g.setColor(Color2.white);
      this.display.drawString(80.0F, 5.0F, ScreenStrings.decodeString(""), Color2.black);
      this.display.drawPlainString(100.0F, 50.0F, FontRenderer2.decodeString(""));
   }

   public static void main(String[] args) {
      try {
         window = new GameWindow(new GameMain());
         window.createDisplay(800, 600, false);
         window.run();
      } catch (TextException e) {
         e.printStackTrace();
      }

   }

   public GameMain() {
      super(ScreenStrings.decodeString(""));
   }

   @Override
   public void onKeyPressed(Canvas2 host, int delta) throws TextException {
   }

   @Override
   public void initialize(Canvas2 host) throws TextException {
      TileMatrix sheet = new TileMatrix(FontRenderer2.decodeString(""), 32, 32);
      this.display = new GlyphFont(sheet, ' ');
   }
}
