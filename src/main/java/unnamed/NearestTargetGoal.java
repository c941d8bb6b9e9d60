/*
 * Chooses the closest acceptable entity as its owner's attack target. When chance is positive,
 * isAlive runs the search on only about one call in chance. It gathers entities of targetClass in
 * a box around the owner, filters them, sorts them by squared distance and keeps the first.
 * onStart then hands that stored target to the owner before the base class starts.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NearestTargetGoal extends AbstractPathValidator {
   private Creature3 target;
   private final Class targetClass;
   private final EntityFilter targetSelector;
   private final Comparator comparator;
   private final int chance;
   private static final String EMPTY = "";

   public NearestTargetGoal(AbstractCreatureEntity creature, Class targetClass, int chance, boolean checkSight, boolean nearbyOnly) {
      // The shorter constructors fill in nearbyOnly as false and pass no extra filter.
      this(creature, targetClass, chance, checkSight, nearbyOnly, (EntityFilter)null);
   }

   public NearestTargetGoal(AbstractCreatureEntity creature, Class targetClass, int chance, boolean checkSight) {
      this(creature, targetClass, chance, checkSight, false);
   }

   @Override
   public boolean isAlive() {
      // With chance 0 or less the search runs every call; with chance 10, nextInt(10) lets it run
      // on about one call in ten.
      if (this.chance > 0 && this.owner.getRandom().nextInt(this.chance) != 0) {
         return false;
      } else {
         double distance = this.getSearchRadius();
         // The box grows by the search radius horizontally but by only 4 blocks vertically.
         List candidates = this.owner.world.selectEntitiesWithinAABB(this.targetClass, this.owner.boundingBox.expand(distance, 4.0D, distance), this.targetSelector);
         // After the ascending sort, index 0 is the nearest candidate; sorting an empty list is
         // harmless, and the empty case returns false below.
         Collections.sort(candidates, this.comparator);
         if (candidates.isEmpty()) {
            return false;
         } else {
            this.target = (Creature3)candidates.get(0);
            return true;
         }
      }
   }

   @Override
   public void onStart() {
      this.owner.setAttackTarget(this.target);
      super.onStart();
   }

   public NearestTargetGoal(final AbstractCreatureEntity creature, final Class targetClass, int chance, boolean checkSight, boolean nearbyOnly, final EntityFilter extraPredicate) {
      super(creature, checkSight, nearbyOnly);
      this.targetClass = targetClass;
      this.chance = chance;
      this.comparator = new Comparator() {
         private static final String EMPTY = "";

         // Comparing squared distances gives the same order as true distances without a square
         // root.
         public int compareDistance(Entity first, Entity second) {
            double firstDistance = ((Entity)creature).getDistanceSqToEntity(first);
            double secondDistance = ((Entity)creature).getDistanceSqToEntity(second);
            if (firstDistance < secondDistance) {
               return -1;
            } else {
               return firstDistance > secondDistance ? 1 : 0;
            }
         }

         @Override
         public int compare(Object a, Object b) {
            return compareDistance((Entity)a, (Entity)b);
         }
      };
      this.setMutexBits(1);
      this.targetSelector = new EntityFilter() {
         private static final String EMPTY = "";

         // A candidate passes only if it is a Creature3, passes the extra filter when one is
         // given, and is accepted by isSuitableTarget.
         @Override
         public boolean test(Entity candidate) {
            if (!(candidate instanceof Creature3)) {
               return false;
            } else if (extraPredicate != null && !extraPredicate.test(candidate)) {
               return false;
            } else {
               return isSuitableTarget((Creature3)candidate, false);
            }
         }
      };
   }
}
