/*
 * A screen that pans and zooms a view over a fixed grid of red squares while keys are held.
 * keyPressed and keyReleased only set or clear one flag per key code, update turns the held flags
 * into zoom and position changes, and render draws the grid with the position at the centre of a
 * 640 by 480 window.
 */
package unnamed;

public final class KeyboardDemo extends BaseScreen {
   private boolean accelerating;
   private boolean steeringLeft;
   private float positionX;
   private boolean braking;
   private float positionY;
   private boolean thrusting;
   /**
    * Also divides the pan step in update, so a pan covers fewer world units when zoomed in.
    */
   private float zoom = 1.0F;
   private boolean strafingRight;
   private boolean strafingLeft;

   @Override
   public void update(Canvas2 bounds, int label) {
      if(this.accelerating) {
         this.zoom += (float)label * 0.001F;
      }

      if(this.steeringLeft) {
         this.zoom -= (float)label * 0.001F;
      }

      float dist = (float)label * 0.4F * (1.0F / this.zoom);
      if(this.strafingLeft) {
         this.positionX -= dist;
      }

      if(this.thrusting) {
         this.positionY -= dist;
      }

      if(this.strafingRight) {
         this.positionX += dist;
      }

      if(this.braking) {
         this.positionY += dist;
      }
   }

   @Override
   public void initialize(Canvas2 container) throws GameException3 {
      container.setFrameRate(100);
   }

   @Override
   public void render(Canvas2 context, Graphics2 graphics) {
      // Centres the origin, then shifts by the zoomed position so world point (positionX,
      // positionY) lands at the centre; scaling last keeps the coordinates below in world units.
      graphics.translate(320.0F, 240.0F);
      graphics.translate(-this.positionX * this.zoom, -this.positionY * this.zoom);
      graphics.scale(this.zoom, this.zoom);
      graphics.setColor(Color2.RED);

      // Ten by ten 80-unit squares on a 100-unit pitch, spanning -500 to 480 on each axis.
      for(int x = 0; x < 10; ++x) {
         for(int y = 0; y < 10; ++y) {
            graphics.fillRect((float)(-500 + x * 100), (float)(-500 + y * 100), 80.0F, 80.0F);
         }
      }

      graphics.setColor(new Color2(1.0F, 1.0F, 1.0F, 0.5F));
      graphics.fillRect(-320.0F, -240.0F, 640.0F, 480.0F);
      graphics.setColor(Color2.WHITE);
      graphics.drawRect(-320.0F, -240.0F, 640.0F, 480.0F);
   }

   @Override
   public void keyReleased(int target, char key) {
      if(target == 16) {
         this.accelerating = false;
      }

      if(target == 30) {
         this.steeringLeft = false;
      }

      if(target == 203) {
         this.strafingLeft = false;
      }

      if(target == 200) {
         this.thrusting = false;
      }

      if(target == 205) {
         this.strafingRight = false;
      }

      if(target == 208) {
         this.braking = false;
      }

   }

   public KeyboardDemo() {
      super(MaterialInfo.decodeString(""));
      this.positionX = 320.0F;
      this.positionY = 240.0F;
   }

   @Override
   public void keyPressed(int target, char key) {
      // Key code 1 ends the JVM at once.
      if(target == 1) {
         System.exit(0);
      }

      if(target == 16) {
         this.accelerating = true;
      }

      if(target == 30) {
         this.steeringLeft = true;
      }

      if(target == 203) {
         this.strafingLeft = true;
      }

      if(target == 200) {
         this.thrusting = true;
      }

      if(target == 205) {
         this.strafingRight = true;
      }

      if(target == 208) {
         this.braking = true;
      }

   }

   public static void main(String[] args) {
      try {
         GameWindow window = new GameWindow(new KeyboardDemo());
         window.createWindow(640, 480, false);
         window.start();
      } catch (GameException3 e) {
         e.printStackTrace();
      }

   }
}
