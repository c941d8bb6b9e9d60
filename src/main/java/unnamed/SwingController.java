/*
 * Keeps a creature's body yaw and head yaw within a limited angle of each other on each
 * updateSwing call. While the creature moves, the body takes its facing and the head is held
 * within 75 degrees of it. While it stands still, the head may lead and the body then catches up.
 */
package unnamed;

public final class SwingController {
   private Creature3 model;
   private int stillTicks;
   private float lastTarget;

   private static final String EMPTY_STRING = "";

   public static String decodeString(String s) {
      int abc = (3 ^ 5) << 4 ^ (2 ^ 5) << 1;
      int meow = s.length();
      char[] yay = new char[meow];
      meow -= 1;
      int gay = 1 << 3 ^ 4;

      // walks the string from the end, alternating two xor keys
      for(int kek = meow; kek >= 0; meow = kek) {
         yay[kek] = (char)(s.charAt(kek--) ^ 3);
         if (kek < 0) {
            break;
         }

         yay[kek] = (char)(s.charAt(kek--) ^ gay);
      }

      return new String(yay);
   }

   public void updateSwing() {
      double diffX = this.model.posX - this.model.prevPosX;
      double diffZ = this.model.posZ - this.model.prevPosZ;
      // The threshold is a squared horizontal step of about 0.0005 per call.
      if (diffX * diffX + diffZ * diffZ > 2.500000277905201E-7D) {
         this.model.renderYawOffset = this.model.rotationYaw;
         this.model.rotationYawHead = this.clampDelta(this.model.renderYawOffset, this.model.rotationYawHead, 75.0F);
         this.stillTicks = 0;
         this.lastTarget = this.model.rotationYawHead;
      } else {
         float headMaxDelta = 75.0F;
         if (Math.abs(this.model.rotationYawHead - this.lastTarget) > 15.0F) {
            this.lastTarget = this.model.rotationYawHead;
            this.stillTicks = 0;
         } else {
            ++this.stillTicks;
            if (this.stillTicks > 10) {
               // This branch runs once the head has stayed within 15 degrees of lastTarget for
               // more than 10 calls, and the allowed gap then shrinks linearly. At 15 calls it is
               // 0.5 times 75, which is 37.5. From 20 calls on it is 0, so the body lines up with
               // the head.
               headMaxDelta = Math.max(1.0F - (float)(this.stillTicks - 10) / 10.0F, 0.0F) * 75.0F;
            }
         }

         this.model.renderYawOffset = this.clampDelta(this.model.rotationYawHead, this.model.renderYawOffset, headMaxDelta);
      }

   }

   private float clampDelta(float target, float input, float maxDelta) {
      float delta = FastMath.wrapDegreesF(target - input);
      if (delta < -maxDelta) {
         delta = -maxDelta;
      }

      if (delta >= maxDelta) {
         delta = maxDelta;
      }

      // The result stays within maxDelta of target. For target 100, input 0 and maxDelta 75, if
      // the wrap leaves 100 as it is, delta is clamped to 75 and 25 is returned.
      return target - delta;
   }

   public SwingController(Creature3 model) {
      this.model = model;
   }

   public static String decode(String text) {
      return text;
   }
}
