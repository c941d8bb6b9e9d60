/*
 * Movement task that, during the day, sends a burning owner standing under open sky to a nearby
 * spot with no sky access. isAlive checks those conditions and stores the chosen spot in the
 * target fields, and onStart then asks the navigator to move there at the configured speed.
 * Because onStart reads the stored target, it relies on a prior isAlive that returned true.
 * isActive stays true while the navigator still has a path.
 */
package unnamed;

import java.util.Random;

public final class NavigateTask extends ParticleBase {
   private static final String EMPTY = "";
   private AbstractCreatureEntity owner;
   private World2 pathCache;
   private double targetX;
   private double targetY;
   private double targetZ;
   private double speed;

   public NavigateTask(AbstractCreatureEntity ownerEntity, double speed) {
      this.owner = ownerEntity;
      this.speed = speed;
      this.pathCache = ownerEntity.world;
      // Mutex bit 1 marks this task's slot among the owner's tasks.
      this.setMutexBits(1);
   }

   @Override
   public boolean isActive() {
      // Reports active exactly while the navigator has a path.
      return this.owner.getNavigator().noPath() ? false : true;
   }

   @Override
   public boolean isAlive() {
      if (!this.pathCache.isDaytime()) {
         return false;
      } else if (!this.owner.isBurning()) {
         return false;
      } else if (!this.pathCache.canSeeSky(FastMath.floorToInt(this.owner.posX), (int)this.owner.boundingBox.minY, FastMath.floorToInt(this.owner.posZ))) {
         return false;
      } else {
         Vec3 node;
         if ((node = this.findPathNode()) == null) {
            return false;
         } else {
            this.targetX = node.x;
            this.targetY = node.y;
            this.targetZ = node.z;
            return true;
         }
      }
   }

   // Tries up to ten random positions around the owner; the first one without sky access and with a negative path weight wins.
   private Vec3 findPathNode() {
      Random random = this.owner.getRandom();
      int attempt = 0;

      while (attempt < 10) {
         // nextInt(20) - 10 gives offsets from -10 to 9 on x and z, and nextInt(6) - 3 gives -3 to
         // 2 on y. For example, a roll of 0 on x gives posX - 10.
         int x = FastMath.floorToInt(this.owner.posX + (double)random.nextInt(20) - 10.0);
         int y = FastMath.floorToInt(this.owner.boundingBox.minY + (double)random.nextInt(6) - 3.0);
         int z = FastMath.floorToInt(this.owner.posZ + (double)random.nextInt(20) - 10.0);
         if (!this.pathCache.canSeeSky(x, y, z) && this.owner.getBlockPathWeight(x, y, z) < 0.0F) {
            return this.pathCache.getVecPool().getVec(x, y, z);
         }

         attempt += 1;
      }

      return null;
   }

   @Override
   public void onStart() {
      // Uses the target stored by the last isAlive call that found a node.
      this.owner.getNavigator().tryMoveTo(this.targetX, this.targetY, this.targetZ, this.speed);
   }
}
