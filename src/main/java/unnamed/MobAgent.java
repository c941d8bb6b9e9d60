/*
 * Runs at most one spawn wave of hostile mobs per night around a cluster near a player. tick is
 * called repeatedly: it resets by day, decides once each night whether a wave happens, then
 * retries checkSpawnArea until a cluster and point are accepted and spawns up to 20 mobs, one
 * attempt every third tick. checkSpawnArea leaves its cluster in pathfinder and its point in
 * spawnX, spawnY and spawnZ, which findSafeSpot and spawnMob then read.
 */
package unnamed;

import java.util.Iterator;

public final class MobAgent {
   private int spawnY;
   /**
    * 0 after daytime, 1 while a wave runs, 2 when the night is done; the starting -1 goes straight
    * to the area check at night.
    */
   private int state = -1;
   private World2 world;
   private int remaining;
   private int cooldown;
   private int spawnX;
   private static final String EMPTY = "";
   private Flock pathfinder;
   private int spawnZ;
   private boolean areaChecked;

   public MobAgent(World2 world) {
      this.world = world;
   }

   public static String decodeString(String encoded) {
      int spareKey = 5 << 4 ^ 1;
      int length = encoded.length();
      char[] chars = new char[length];
      int secondaryKey = (2 ^ 5) << 3 ^ 3;
      int i = length - 1;
      int primaryKey = (3 ^ 5) << 4 ^ 1 << 1;

      // decoded from the last character backwards, alternating two keys
      while(i >= 0) {
         chars[i] = (char)(encoded.charAt(i--) ^ primaryKey);
         if(i < 0) {
            break;
         }

         chars[i] = (char)(encoded.charAt(i--) ^ secondaryKey);
      }

      return new String(chars);
   }

   /**
    * Fails if no safe spot is found or building the mob throws; otherwise sets a random yaw of 0
    * to 360 degrees and aims the mob at the cluster's centre and radius.
    */
   private boolean spawnMob() {
      Vec3 vec3 = this.findSafeSpot(this.spawnX, this.spawnY, this.spawnZ);
      if(vec3 == null) {
         return false;
      } else {
         HostileMob2 mob2;
         try {
            mob2 = new HostileMob2(this.world);
            mob2.onInitialSpawn((Marker5)null);
            mob2.setAngry(false);
         } catch (Exception e) {
            e.printStackTrace();
            return false;
         }

         mob2.setPositionAndRotation(vec3.x, vec3.y, vec3.z, this.world.rand.nextFloat() * 360.0F, 0.0F);
         this.world.spawnEntity(mob2);
         Point3D origin = this.pathfinder.getCenter();
         mob2.setAttackPoint(origin.x, origin.y, origin.z, this.pathfinder.getRadius());
         return true;
      }
   }

   /**
    * Takes players in order and uses the first cluster with at least 10 members and age and count
    * values of at least 20. Up to 10 candidates are drawn within 0.9 of its radius; cos and sin
    * use separate random angles, so the two axis offsets are independent. A candidate inside
    * another cluster is rejected, and if all 10 are, the check fails without trying more players.
    */
   private boolean checkSpawnArea() {
      Iterator players = this.world.playerEntities.iterator();

      while(players.hasNext()) {
         PlayerEntity player = (PlayerEntity)players.next();
         this.pathfinder = this.world.mapStorage.getCluster((int)player.posX, (int)player.posY, (int)player.posZ, 1);
         if(this.pathfinder != null && this.pathfinder.getMemberCount() >= 10 && this.pathfinder.getAge() >= 20 && this.pathfinder.getCountValue() >= 20) {
            Point3D pt = this.pathfinder.getCenter();
            float radius = this.pathfinder.getRadius();
            boolean conflict = false;

            for(int i = 0; i < 10; ++i) {
               this.spawnX = pt.x + (int)(MathHelper.cos(this.world.rand.nextFloat() * 3.1415927F * 2.0F) * radius * 0.9D);
               this.spawnY = pt.y;
               this.spawnZ = pt.z + (int)(MathHelper.sin(this.world.rand.nextFloat() * 3.1415927F * 2.0F) * radius * 0.9D);
               conflict = false;
               Iterator others = this.world.mapStorage.getPathFinders().iterator();

               while(others.hasNext()) {
                  Flock other = (Flock)others.next();
                  if(other != this.pathfinder && other.isWithinRadius(this.spawnX, this.spawnY, this.spawnZ)) {
                     conflict = true;
                     break;
                  }
               }

               // stop at the first spot that lies in no other area
               if(!conflict) {
                  break;
               }
            }

            if(conflict) {
               return false;
            }

            // With no safe spot near the point, the loop moves on to the next player.
            Vec3 vec = this.findSafeSpot(this.spawnX, this.spawnY, this.spawnZ);
            if(vec != null) {
               this.cooldown = 0;
               this.remaining = 20;
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Tries up to 10 points offset by -8..7 on x and z and -3..2 on y, returning the first inside
    * the stored cluster that passes the hostile spawn check, or null.
    */
   private Vec3 findSafeSpot(int x, int y, int z) {
      for(int i = 0; i < 10; ++i) {
         int px = x + this.world.rand.nextInt(16) - 8;
         int py = y + this.world.rand.nextInt(6) - 3;
         int pz = z + this.world.rand.nextInt(16) - 8;
         if(this.pathfinder.isWithinRadius(px, py, pz) && SpawnPlacer.canSpawnAt(SpawnType.HOSTILE, this.world, px, py, pz)) {
            return Vec3.create((double)px, (double)py, (double)pz);
         }
      }

      return null;
   }

   public void tick() {
      if(false) {
         if(this.state == 2) {
            this.remaining = 100;
            return;
         }
      } else {
         if(this.world.isDay()) {
            this.state = 0;
            return;
         }

         if(this.state == 2) {
            return;
         }

         if(this.state == 0) {
            float brightness;
            // The decision is made only while the celestial angle is between 0.5 and 0.501, and
            // leaving state 0 there makes it once per night.
            if((brightness = this.world.getCelestialAngle(0.0F)) < 0.5D || brightness > 0.501D) {
               return;
            }

            // One night in ten gets a wave; the rest are marked done.
            this.state = this.world.rand.nextInt(10) == 0?1:2;
            this.areaChecked = false;
            if(this.state == 2) {
               return;
            }
         }
      }

      // The area search repeats each tick until it succeeds, then not again this wave; the first
      // mob spawns in that same tick.
      if(!this.areaChecked) {
         if(!this.checkSpawnArea()) {
            return;
         }

         this.areaChecked = true;
      }

      // Reset to 2, the cooldown gives an attempt every third tick; failed attempts still use one
      // of the 20, and the next attempt after the last ends the night.
      if(this.cooldown > 0) {
         --this.cooldown;
      } else {
         this.cooldown = 2;
         if(this.remaining > 0) {
            this.spawnMob();
            --this.remaining;
         } else {
            this.state = 2;
         }
      }
   }

   public static String decode(String text) {
      return text;
   }

   public static String unscrambleString(String text) {
      return text;
   }

   public static String xorDecode(String text) {
      return text;
   }
}
