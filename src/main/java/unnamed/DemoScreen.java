/*
 * A minimal screen that shows a key-press count and whether the game object from the canvas is
 * over, and restarts or resets that game from the keyboard; main opens an 800 by 600 window with
 * it and starts it.
 */
package unnamed;

public final class DemoScreen extends BaseScreen {
   private int keyPresses;
   private BanRecord game;

   @Override
   public void render(Canvas2 canvas, Graphics2 graphics) {
      graphics.drawString(StringTableA.decode("") + this.keyPresses, 100.0F, 100.0F);
      graphics.drawString(ErrorCodeException.decodeString(""), 100.0F, 150.0F);
      graphics.drawString(StringTableA.decode("") + this.game.isOver(), 100.0F, 200.0F);
   }

   public DemoScreen() {
      super(ErrorCodeException.decodeString(""));
   }

   @Override
   public void onTick(Canvas2 canvas, int delta) {
   }

   @Override
   public void initialize(Canvas2 canvas) throws GameException3 {
      // render calls this.game.isOver(), so initialize must run before the first render or it
      // fails with a NullPointerException.
      this.game = canvas.getGame();
      this.game.reset(300, 100);
   }

   @Override
   public void onKeyTyped(int keyCode, char character) {
      ++this.keyPresses;
      // Every key raises the count, but only key code 57 acts on the game: it restarts the game
      // when it is over and otherwise resets it with the same 300, 100 arguments as initialize.
      if(keyCode == 57) {
         if(this.game.isOver()) {
            this.game.restart();
            return;
         }

         this.game.reset(300, 100);
      }

   }

   public static void main(String[] args) {
      try {
         GameWindow window;
         (window = new GameWindow(new DemoScreen())).createWindow(800, 600, false);
         window.start();
      } catch (GameException3 e) {
         e.printStackTrace();
      }
   }
}
