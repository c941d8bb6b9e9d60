/*
 * A standalone 800x600 demo scene. init loads one sprite sheet and derives cropped, scaled and
 * mirrored images from it, update moves a player offset with the arrow keys and grows moveSpeed,
 * and render draws the derived images around that offset plus one tile of a 16x16 tile matrix.
 */
package unnamed;

public final class GameScene extends BaseScreen {

   private float moveSpeed = 30.0F;
   private Font3 sprite;
   private TileMatrix fontRenderer;
   private float playerX;
   private Font3 sprite2;
   private Font3 spriteBase;
   private float playerY;
   private Font3 graphics;
   private Font3 buttonSprite;
   private Font3 sprite3;


   @Override
   public void render(Canvas2 container, Graphics2 g) {
      this.graphics.fill(0.0F, 0.0F, new Color2(1.0F, 1.0F, 1.0F, 0.4F));
      // The four images are repositioned every frame so they follow the player offset, laid out
      // 400 and 300 units apart.
      this.spriteBase.setPosition(this.playerX, this.playerY);
      this.sprite2.setPosition(this.playerX + 400.0F, this.playerY);
      this.sprite3.setPosition(this.playerX, this.playerY + 300.0F);
      this.buttonSprite.setPosition(this.playerX + 300.0F, this.playerY + 300.0F);
      this.fontRenderer.makeTile(7, 5).setPosition(50.0F, 10.0F);
      g.setColor(Color2.WHITE);
      g.drawRect(50.0F, 10.0F, 64.0F, 64.0F);
      g.drawAt(this.playerX + 400.0F, this.playerY + 165.0F, this.moveSpeed);
      g.drawSprite(this.sprite, this.playerX + 300.0F, this.playerY + 100.0F);
   }

   @Override
   public void update(Canvas2 container, int delta) throws GameException3 {
      // moveSpeed grows on every update whether or not a key is pressed. Every step scales with
      // delta, so a delta of 16 adds 1.6.
      this.moveSpeed += (float)delta * 0.1F;
      // arrow keys: left, right, up, down
      if(container.getKeyboard().isKeyDown(203)) {
         this.playerX -= (float)delta * 0.1F;
      }

      if(container.getKeyboard().isKeyDown(205)) {
         this.playerX += (float)delta * 0.1F;
      }

      if(container.getKeyboard().isKeyDown(200)) {
         this.playerY -= (float)delta * 0.1F;
      }

      if(container.getKeyboard().isKeyDown(208)) {
         this.playerY += (float)delta * 0.1F;
      }

   }

   public static void main(String[] args) {
      try {
         GameWindow window = new GameWindow(new GameScene());
         window.createWindow(800, 600, false);
         window.start();
      } catch (GameException3 e) {
         e.printStackTrace();
      }

   }

   @Override
   public void init(Canvas2 container) throws GameException3 {
      // graphics keeps the unscaled sheet before spriteBase is reassigned, so the tile matrix is
      // cut from full-size images.
      this.graphics = this.spriteBase = new SpriteSheet(ResourceStrings.decodeString(""), 2, 512);
      this.sprite = this.spriteBase.crop(210, 210, 200, 130);
      this.buttonSprite = this.sprite.scaled(2.0F);
      this.spriteBase = this.spriteBase.scaled(0.3F);
      this.sprite2 = this.spriteBase.mirror(true, false);
      // sprite3 is mirrored from sprite2, not from the scaled base, so its flags apply on top of
      // the first mirror.
      this.sprite3 = this.sprite2.mirror(true, true);
      this.fontRenderer = new TileMatrix(this.graphics, 16, 16);
   }

   public GameScene() {
      super(ConstantStrings.decodeString(""));
   }
}
