/*
 * Steers a host creature toward the owner returned by its world object and calls host.accept on it
 * after a delay that grows with distance. isAlive must run before postRender, since it fills the
 * currentTarget that postRender reads. onFinish clears the target and resets the streak and delay.
 * Each postRender call stops or resumes movement, turns toward the target and counts the delay
 * down.
 */
package unnamed;

public final class ThrottleController extends ParticleBase {
   private final EntityBase world;
   private Creature3 currentTarget;
   private int streak;
   private final FloatConsumer host;
   private double target;
   private int cooldown;
   private int minValue;
   private int maxValue;
   private float scale;
   private float thresholdSquared;
   private static final String EMPTY = "";

   public ThrottleController(FloatConsumer host, double target, int minValue, int maxValue, float scale) {
      this.cooldown = -1;
      // The host is used both as a FloatConsumer and as an EntityBase, and must also be a
      // Creature3, or construction throws IllegalArgumentException.
      if(!(host instanceof Creature3)) {
         throw new IllegalArgumentException(StringCodec.decode(""));
      } else {
         this.host = host;
         this.world = (EntityBase)host;
         this.target = target;
         this.minValue = minValue;
         this.maxValue = maxValue;
         this.scale = scale;
         this.thresholdSquared = scale * scale;
         this.setLayer(3);
      }
   }

   @Override
   public void onFinish() {
      this.currentTarget = null;
      this.streak = 0;
      this.cooldown = -1;
   }

   @Override
   public boolean isActive() {
      return this.isAlive() || !this.world.getNavigation().isDone();
   }

   public ThrottleController(FloatConsumer attacker, double range, int low, float high) {
      // Passes low as both bounds, so the delay is always low whatever the distance, and high
      // becomes the range scale.
      this(attacker, range, low, low, high);
   }

   @Override
   public boolean isAlive() {
      Creature3 owner = this.world.getOwner();
      if(owner == null) {
         return false;
      } else {
         this.currentTarget = owner;
         return true;
      }
   }

   @Override
   public void postRender() {
      // Treated as a squared distance: it is compared with scale squared and square-rooted below.
      double distanceSq = this.world.distanceTo(this.currentTarget.posX, this.currentTarget.posY, this.currentTarget.posZ);
      boolean canAttack;
      if(canAttack = this.world.getPathing().canAttack(this.currentTarget)) {
         ++this.streak;
      } else {
         this.streak = 0;
      }

      // Movement halts only after 20 consecutive calls with canAttack true while within scale; one
      // failed check restarts the count.
      if(distanceSq <= (double)this.thresholdSquared && this.streak >= 20) {
         this.world.getNavigation().stop();
      } else {
         this.world.getNavigation().moveTo(this.currentTarget, this.target);
      }

      this.world.getBehavior().turnTowards(this.currentTarget, 30.0F, 30.0F);
      // The delay starts at -1, so the first call decrements it to -2 and takes the else branch,
      // which sets it from the distance. If it reaches 0 while out of range or blocked, it stays
      // at 0; the next call drops it to -1 and recomputes it.
      if(--this.cooldown == 0) {
         if(distanceSq > (double)this.thresholdSquared || !canAttack) {
            return;
         }

         // With scale 15 and a distance of 7.5, ratio is 0.5 and power stays 0.5; with bounds 20
         // and 60 the next delay is floor(0.5 * 40 + 20) = 40.
         float ratio = FastMath.sqrtDouble(distanceSq) / this.scale;
         float power = ratio;
         if(ratio < 0.1F) {
            power = 0.1F;
         }

         if(power > 1.0F) {
            power = 1.0F;
         }

         this.host.accept(this.currentTarget, power);
         // the next delay uses the unclamped ratio
         this.cooldown = FastMath.floorFloat(ratio * (float)(this.maxValue - this.minValue) + (float)this.minValue);
      } else if(this.cooldown < 0) {
         float ratio = FastMath.sqrtDouble(distanceSq) / this.scale;
         this.cooldown = FastMath.floorFloat(ratio * (float)(this.maxValue - this.minValue) + (float)this.minValue);
      }

   }
}
