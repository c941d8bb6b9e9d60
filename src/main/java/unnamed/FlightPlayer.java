package unnamed;

import org.lwjgl.input.Keyboard;

public final class FlightPlayer extends Creature2 {
   public FlightPlayer() {
      super(gameSettings, gameSettings.world, gameSettings.session, 420);
   }

   @Override
   public boolean canMoveTo(double dx, double dy, double dz) {
      return false;
   }

   @Override
   public boolean isSwimming() {
      return false;
   }

   @Override
   public boolean isClimbing() {
      return false;
   }

   @Override
   public boolean isCollidable() {
      return false;
   }

   public void setFlying(boolean flying) {
      this.flying = flying;
   }

   private double getFlySpeed() {
      return ModuleRegistry.getInstance().findByName(NbtKeysB.decode("")).getDoubleValue();
   }

   @Override
   public void tickPlayer() {
      super.tickPlayer();
      if (this.flying) {
         this.hovering = true;
         this.motionX = this.motionY = this.motionZ = 0.0;
         if (gameSettings.allowFlight) {
            if (Keyboard.isKeyDown(gameSettings.keys.jumpKey.getKeyCode())) {
               this.motionY = this.getFlySpeed();
            }

            if (Keyboard.isKeyDown(gameSettings.keys.sneakKey.getKeyCode())) {
               this.motionY = -this.getFlySpeed();
            }
         }
      } else {
         this.hovering = false;
      }
   }

   @Override
   public void moveEntity(double mx, double my, double mz) {
      if (this.flying) {
         mx *= this.getFlySpeed() * 10.0;
         mz *= this.getFlySpeed() * 10.0;
         this.onGround = true;
      }

      super.moveEntity(mx, my, mz);
      if (this.flying) {
         this.onGround = true;
      }
   }

   private boolean flying = false;
   private static GameContext gameSettings = GameContext.getSettings();
}
