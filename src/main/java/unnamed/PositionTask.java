/*
 * A task that steers an entity to a nearby spot while it has a revenge target or is burning.
 * isAlive finds the spot with PathFinder2 and stores it, onStart sends the navigator there with
 * range as the last argument, and isActive keeps the task running until the navigator reports it
 * is done. onStart uses the coordinates that isAlive saved, so isAlive must return true first.
 */
package unnamed;

public final class PositionTask extends ParticleBase {
   private EntityBase target;
   private double x;
   private double y;
   private double z;
   private double range;
   private static final String EMPTY = "";

   public PositionTask(EntityBase target, double d) {
      this.target = target;
      this.range = d;
      this.setFlags(1);
   }

   @Override
   public boolean isAlive() {
      // Fails at once when neither condition holds, or when no position is found.
      if(this.target.getRevengeTarget() == null && !this.target.isBurning()) {
         return false;
      } else {
         Vec3 vec = PathFinder2.findNearest(this.target, 5, 4);
         if(vec == null) {
            return false;
         } else {
            this.x = vec.x;
            this.y = vec.y;
            this.z = vec.z;
            return true;
         }
      }
   }

   @Override
   public boolean isActive() {
      return !this.target.getNavigator().isDone();
   }

   @Override
   public void onStart() {
      this.target.getNavigator().moveTo(this.x, this.y, this.z, this.range);
   }
}
