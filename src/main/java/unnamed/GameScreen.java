/*
 * Menu screen for a GameWindow. main opens an 800-by-600 window around it, init builds the fonts,
 * two buttons and four menu items, and render draws them each frame. Clicks arrive through
 * ReadyListener callbacks that rewrite the status line drawn at the bottom. The screen is the
 * listener for the menu items, while each button has its own anonymous listener that sets the
 * status and reactivates the other button. The static accessors let those listeners reach private
 * fields.
 */
package unnamed;

public final class GameScreen extends GameBase implements ReadyListener {
   /**
    * Set only in init, and only when the canvas is a GameWindow; otherwise it stays null.
    */
   private GameWindow window;
   private Canvas2 canvas;
   private Font3 bigFont;
   private Font3 smallFont;
   private PathNavigator2[] menuItems;
   private FontRenderer2 titleFont;
   private String statusText;
   private Button2 playButton;
   private Button2 optionsButton;

   public static void main(String[] args) {
      try {
         GameWindow window;
         (window = new GameWindow(new GameScreen())).setDisplayMode(800, 600, false);
         window.start();
      } catch (GameException3 e) {
         e.printStackTrace();
      }

   }

   @Override
   public void onReady(AbstractTrackable source) {
      System.out.println(new StringBuilder().insert(0, XmlElement.decodeString("")).append(source).toString());

      // Matches the source against the four menu items; the status shows the 1-based position, so
      // the third item yields 3.
      for(int i = 0; i < 4; ++i) {
         if(source == this.menuItems[i]) {
            this.statusText = new StringBuilder().insert(0, DecodeException.unscramble("")).append(i + 1).append(XmlElement.decodeString("")).toString();
         }
      }

      if(source == this.optionsButton) {

      }

   }

   @Override
   public void onKeyTyped(int key, char character) {
      if(key == 1) {
         System.exit(0);
      }

      if(key == 60) {
         this.window.toggleFullscreen();
      }

      // Switches to a 640-by-480 display; a failure is logged and does not stop the screen.
      if(key == 59 && this.window != null) {
         try {
            this.window.setDisplayMode(640, 480, false);
         } catch (GameException3 e) {
            Log.errorThrowable(e);
         }
      }

   }

   @Override
   public void render(Canvas2 canvas, Graphics2 graphics) {
      // The background fill comes first so that everything drawn after it paints over it.
      this.bigFont.fillRect(0.0F, 0.0F, 800.0F, 500.0F);

      for(int i = 0; i < 4; ++i) {
         this.menuItems[i].render(canvas, graphics);
      }

      this.playButton.render(canvas, graphics);
      this.optionsButton.render(canvas, graphics);
      graphics.setFont(this.titleFont);
      graphics.drawString(this.statusText, 200.0F, 550.0F);
   }

   public GameScreen() {
      super(DecodeException.unscramble(""));
      this.menuItems = new PathNavigator2[4];
      // Starts with non-null text so render has a status to draw before any click.
      this.statusText = "";
   }

   @Override
   public void init(Canvas2 canvas) throws GameException3 {
      if(canvas instanceof GameWindow) {
         this.window = (GameWindow)canvas;
         this.window.setTitle(XmlElement.decodeString(""));
      }

      this.titleFont = new Font2(DecodeException.unscramble(""), XmlElement.decodeString(""));
      this.playButton = new Button2(canvas, this.titleFont, 150, 20, 500, 35, new ReadyListener() {
         @Override
         public void onReady(AbstractTrackable source) {
            GameScreen.setStatus(GameScreen.this, new StringBuilder().insert(0, TextDecoder.decodeString("")).append(GameScreen.getPlayButton(GameScreen.this).getLabel()).toString());
            // Pressing one button reactivates the other, so the two buttons re-enable each other
            // in turn.
            GameScreen.getOptionsButton(GameScreen.this).setActive(true);
         }
      });
      this.optionsButton = new Button2(canvas, this.titleFont, 150, 70, 500, 35, new ReadyListener() {
         @Override
         public void onReady(AbstractTrackable source) {
            GameScreen.setStatus(GameScreen.this, new StringBuilder().insert(0, NameLookup.decodeString("")).append(GameScreen.getOptionsButton(GameScreen.this).getLabel()).toString());
            GameScreen.getPlayButton(GameScreen.this).setActive(true);
         }
      });
      this.optionsButton.setTextColor(Color2.BUTTON_COLOR);
      this.canvas = canvas;
      this.smallFont = new Font3(DecodeException.unscramble(""));
      this.bigFont = new Font3(XmlElement.decodeString(""));
      canvas.setTitle(DecodeException.unscramble(""), 0, 0);

      for(int i = 0; i < 4; ++i) {
         // The second coordinate steps by 100 from 100, so the fourth item gets 400; this screen
         // handles their callbacks.
         this.menuItems[i] = new PathNavigator2(canvas, this.smallFont, 300, 100 + i * 100, 200, 90, this);
         this.menuItems[i].setColor(new Color2(1.0F, 1.0F, 1.0F, 0.8F));
         this.menuItems[i].setStartMode(new Color2(1.0F, 1.0F, 1.0F, 0.9F));
      }

   }

   @Override
   public void onTick(Canvas2 canvas, int delta) {
   }

   public static Button2 getOptionsButton(GameScreen screen) {
      return screen.optionsButton;
   }

   public static Button2 getPlayButton(GameScreen screen) {
      return screen.playButton;
   }

   /**
    * Returns the text it stored so callers can use it inline.
    */
   public static String setStatus(GameScreen screen, String text) {
      screen.statusText = text;
      return text;
   }
}
