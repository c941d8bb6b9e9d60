/*
 * Animates a sprite by choosing one of its frames from an angle. Each update aims at the player's
 * direction seen from the world position, taking the player's yaw into account. In a world that is
 * not a surface world the target is a random angle on every call, and with no world or player it
 * is 0. Unless snapping, the angle follows its target through a damped velocity. A frame is
 * uploaded only when the chosen index changes.
 */
package unnamed;

public final class RotationAnimator extends Sprite {
   public double angularVelocity;
   private static final String EMPTY_TAG = "";
   public double angle;

   public void rotateTowards(World2 world, double targetX, double targetZ, double yaw, boolean ignoreTarget, boolean snap) {
      if(!this.frames.isEmpty()) {
         double targetAngle = 0.0D;
         if(world != null && !ignoreTarget) {
            // Yaw is reduced modulo 360, shifted by -90 degrees, then converted to radians.
            double yawRadians = (yaw %= 360.0D) - 90.0D;
            yawRadians = Math.PI * yawRadians / 180.0D;
            Point3D position = world.getPosition();
            double deltaX = position.x - targetX;
            double deltaZ = position.z - targetZ;
            double direction = Math.atan2(deltaZ, deltaX);
            targetAngle = -(yawRadians - direction);
            if(!world.provider.isSurfaceWorld()) {
               targetAngle = Math.random() * 3.141592653589793D * 2.0D;
            }
         }

         double difference;
         // Easing clamps the wrapped difference to [-1, 1]; from angle 0, velocity 0 and target
         // 0.5, velocity becomes 0.5 * 0.1 * 0.8 = 0.04 and the angle becomes 0.04.
         if(!snap) {
            difference = targetAngle - this.angle;

            // wrap the difference into [-PI, PI)
            while(difference < -3.141592653589793D) {
               difference += 6.283185307179586D;
            }

            while(difference >= 3.141592653589793D) {
               difference -= 6.283185307179586D;
            }

            if(difference < -1.0D) {
               difference = -1.0D;
            }

            if(difference > 1.0D) {
               difference = 1.0D;
            }

            this.angularVelocity += difference * 0.1D;
            this.angularVelocity *= 0.8D;
            this.angle += this.angularVelocity;
         } else {
            this.angle = targetAngle;
         }

         // The angle maps to a fraction of a turn times the frame count; with 32 frames and angle
         // -PI/2, (-0.25 + 1) * 32 gives index 24.
         int frameIndex = (int)((this.angle / 6.283185307179586D + 1.0D) * (double)this.frames.size()) % this.frames.size();

         // Java's % can return a negative value for angles below -2PI, so the loop folds the index
         // back into range.
         while(frameIndex < 0) {
            frameIndex = (frameIndex + this.frames.size()) % this.frames.size();
         }

         if(frameIndex != this.currentFrame) {
            this.currentFrame = frameIndex;
            int[][] frame = (int[][])this.frames.get(this.currentFrame);
            TextureUploader2.uploadMipmaps(frame, this.sourceWidth, this.sourceHeight, this.sourceX, this.sourceY, false, false);
         }

      }
   }

   public RotationAnimator(String name) {
      super(name);
   }

   @Override
   public void update() {
      GameContext context;
      if((context = GameContext.getInstance()).world != null && context.player != null) {
         this.rotateTowards(context.world, context.player.posX, context.player.posZ, context.player.rotationYaw, false, false);
      } else {
         this.rotateTowards((World2)null, 0.0D, 0.0D, 0.0D, true, false);
      }
   }
}
