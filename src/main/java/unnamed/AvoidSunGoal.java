package unnamed;

/**
 * The undead archer's goal by day: while it runs, the navigator's sneaking flag is set, and the navigator cuts
 * each new path where it leaves cover (MapAgent.pruneBlockedNodes). Creature4 named it LightCallback, the name of
 * the projectile interface.
 */
public final class AvoidSunGoal extends ParticleBase {
   private AbstractCreatureEntity owner;

   public AvoidSunGoal(AbstractCreatureEntity owner) {
      this.owner = owner;
   }

   @Override
   public boolean isAlive() {
      return this.owner.world.isDaytime();
   }

   @Override
   public void onStart() {
      this.owner.getNavigator().setSneaking(true);
   }

   @Override
   public void onFinish() {
      this.owner.getNavigator().setSneaking(false);
   }
}
