/*
 * An in-game menu screen: init lays out six buttons around the screen centre, and onButtonAction
 * maps each button id to an action. The ids open options, leave the world for the main menu,
 * resume play, and open achievements, stats or a config screen. render draws the background, then
 * a title, then the buttons through the superclass.
 */
package unnamed;

public final class PauseScreen extends InputScreen {

   private static final String EMPTY_STRING = "";
   private int posX;
   private int slotIndex;


   @Override
   public void onButtonAction(MenuButton button) {
      switch(button.buttonId) {
      case 0:
         this.client.openScreen(new GameOptionsScreen(this, this.client.settings));
         break;
      case 1:
         button.visible = false;
         // Id 1 disconnects and unloads the world and returns to the main menu, then falls into
         // the empty cases and breaks.
         this.client.world.disconnect();
         this.client.loadWorld(null);
         this.client.openScreen(new MainMenu());
      case 2:
      case 3:
      default:
         break;
      case 4:
         // Id 4 closes the screen and captures the mouse again, resuming play.
         this.client.openScreen(null);
         this.client.grabMouse();
         break;
      case 5:
         this.client.openScreen(new AchievementsScreen(this, this.client.stats.getTracker()));
         break;
      case 6:
         this.client.openScreen(new StatsScreen(this, this.client.stats.getTracker()));
         break;
      case 7:
         this.client.openScreen(new ConfigScreen2(this));
      }

   }

   @Override
   public void init() {
      this.posX = 0;
      this.buttons.clear();
      // Every y is height/4 plus a row offset minus 16; e.g. height 240 gives 60 + 24 - 16 = 68
      // for the id 4 button.
      int offset = -16;
      this.buttons.add(new MenuButton(1, this.width / 2 - 100, this.height / 4 + 120 + offset, Translations.translate(MenuText.decode(""))));
      // The relabel uses get(0), which reaches the id 1 button only because that button is the
      // first added after the clear.
      if(!this.client.isLocalServer()) {
         ((MenuButton)this.buttons.get(0)).displayText = Translations.translate(ScreenText.decode(""));
      }

      this.buttons.add(new MenuButton(4, this.width / 2 - 100, this.height / 4 + 24 + offset, Translations.translate(MenuText.decode(""))));
      // Paired buttons are 98 wide, at centre - 100 and centre + 2, leaving a 4-pixel gap between
      // them.
      this.buttons.add(new MenuButton(0, this.width / 2 - 100, this.height / 4 + 96 + offset, 98, 20, Translations.translate(ScreenText.decode(""))));
      MenuButton lanButton;
      this.buttons.add(lanButton = new MenuButton(7, this.width / 2 + 2, this.height / 4 + 96 + offset, 98, 20, Translations.translate(MenuText.decode(""))));
      this.buttons.add(new MenuButton(5, this.width / 2 - 100, this.height / 4 + 48 + offset, 98, 20, Translations.translate(ScreenText.decode(""))));
      this.buttons.add(new MenuButton(6, this.width / 2 + 2, this.height / 4 + 48 + offset, 98, 20, Translations.translate(MenuText.decode(""))));
      // The id 7 button shows only in single player while the local server is not public.
      lanButton.visible = this.client.isSinglePlayer() && !this.client.getLocalServer().isPublic();
   }

   @Override
   public void update() {
      super.update();
      ++this.slotIndex;
   }

   @Override
   public void render(int mouseX, int mouseY, float partialTicks) {
      this.drawBackground();
      // Title drawn at y 40 in white (0xFFFFFF).
      this.drawCenteredText(this.font, ScreenText.decode(""), this.width / 2, 40, 16777215);
      super.render(mouseX, mouseY, partialTicks);
   }

}
