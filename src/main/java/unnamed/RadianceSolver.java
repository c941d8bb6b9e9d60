/*
 * Models a burst from a point in two stages. calculateRadiance casts rays through the world to
 * gather block positions into cells, then pushes, damages and records nearby entities. update
 * plays effects and replaces or decays the gathered blocks. update only walks cells, so it needs
 * calculateRadiance to have run first. doExplosionA and doExplosionB just call these two stages.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class RadianceSolver {

   private Random random;
   /**
    * When false, update still plays the sound but skips the per-cell particles and block
    * replacement.
    */
   public boolean enabled;
   public float intensity;
   public double posZ;
   public double posX;
   public double posY;
   private World2 world;
   /**
    * Player to knock vector, filled during calculateRadiance; a later hit on the same player
    * overwrites the earlier vector.
    */
   private Map lightMap;
   public Entity source;
   /**
    * Rays start from the outer shell of a 16×16×16 index grid: 4096 − 2744 = 1352 rays.
    */
   private int gridSize;
   /**
    * False unless set from outside; when true, update may turn air cells into DARK_BLOCK.
    */
   public boolean decayActive;
   /**
    * An ArrayList, so each further calculateRadiance call appends its positions again.
    */
   public List cells;
   private static final String EMPTY = "";


   public void update(boolean particles) {
      // Volume 4; the pitch is (1 ± up to 0.2) × 0.7, so it falls between 0.56 and 0.84.
      this.world.playSound(this.posX, this.posY, this.posZ, FieldDumpBase.decodeString(""), 4.0F, (1.0F + (this.world.rand.nextFloat() - this.world.rand.nextFloat()) * 0.2F) * 0.7F);
      if(this.intensity >= 2.0F && this.enabled) {
         this.world.spawnParticle(GameException2.decode(""), this.posX, this.posY, this.posZ, 1.0D, 0.0D, 0.0D);
      } else {
         this.world.spawnParticle(FieldDumpBase.decodeString(""), this.posX, this.posY, this.posZ, 1.0D, 0.0D, 0.0D);
      }

      Iterator iterator;
      if(this.enabled) {
         iterator = this.cells.iterator();

         while(iterator.hasNext()) {
            PositionKey cell = (PositionKey)iterator.next();
            int x = cell.column;
            int y = cell.row;
            int z = cell.depth;
            BlockState stateHere = this.world.getBlockAt(x, y, z);
            if(particles) {
               // A random point inside the cell's unit block.
               double particleX = x + this.world.rand.nextFloat();
               double particleY = y + this.world.rand.nextFloat();
               double particleZ = z + this.world.rand.nextFloat();
               double dirX = particleX - this.posX;
               double dirY = particleY - this.posY;
               double dirZ = particleZ - this.posZ;
               double distance = FastMath.sqrtDouble(dirX * dirX + dirY * dirY + dirZ * dirZ);
               dirX /= distance;
               dirY /= distance;
               dirZ /= distance;
               // Speed falls with distance relative to intensity. With intensity 4 and distance 2:
               // 0.5 / (0.5 + 0.1) ≈ 0.83. It is then scaled by a random factor between 0.3 and
               // 1.3.
               double speed = 0.5D / (distance / (double)this.intensity + 0.1D);
               speed *= this.world.rand.nextFloat() * this.world.rand.nextFloat() + 0.3F;
               double velocityX = dirX * speed;
               double velocityY = dirY * speed;
               double velocityZ = dirZ * speed;
               // The first particle starts halfway between the burst centre and the sampled point.
               this.world.spawnParticle(GameException2.decode(""), (particleX + this.posX * 1.0D) / 2.0D, (particleY + this.posY * 1.0D) / 2.0D, (particleZ + this.posZ * 1.0D) / 2.0D, velocityX, velocityY, velocityZ);
               this.world.spawnParticle(FieldDumpBase.decodeString(""), particleX, particleY, particleZ, velocityX, velocityY, velocityZ);
            }

            if(stateHere.getMaterial() != Material2.AIR) {
               if(stateHere.canProvidePower(this)) {
                  // The drop chance is 1/intensity; for example, intensity 4 gives 0.25.
                  stateHere.dropBlockAsItemWithChance(this.world, x, y, z, this.world.getMetadata(x, y, z), 1.0F / this.intensity, 0);
               }

               // Every non-air cell becomes LIGHT_BLOCK. onBlockAdded is then called on the state
               // that was read before the replacement.
               this.world.setBlock(x, y, z, JavaKeywordConstants.LIGHT_BLOCK, 0, 3);
               stateHere.onBlockAdded(this.world, x, y, z, this);
            }
         }
      }

      if(this.decayActive) {
         iterator = this.cells.iterator();

         while(iterator.hasNext()) {
            PositionKey pos = (PositionKey)iterator.next();
            int x = pos.column;
            int y = pos.row;
            int z = pos.depth;
            BlockState stateIter = this.world.getBlockAt(x, y, z);
            BlockState floorState = this.world.getBlockAt(x, y - 1, z);
            // A cell decays only when it is air and rests on a solid block, and then with a 1-in-3
            // chance per update.
            if(stateIter.getMaterial() == Material2.AIR && floorState.isSolid() && this.random.nextInt(3) == 0) {
               this.world.setBlock(x, y, z, JavaKeywordConstants.DARK_BLOCK);
            }
         }
      }

   }

   public void calculateRadiance() {
      // Saved because intensity is doubled for the entity pass and must be restored at the end.
      float savedIntensity = this.intensity;
      HashSet affected = new HashSet();

      for(int i = 0; i < this.gridSize; ++i) {
         for(int j = 0; j < this.gridSize; ++j) {
            for(int k = 0; k < this.gridSize; ++k) {
               // only rays starting on the outer shell of the grid
               if(i == 0 || i == this.gridSize - 1 || j == 0 || j == this.gridSize - 1 || k == 0 || k == this.gridSize - 1) {
                  // Maps an index 0..15 to −1..1 by i/15·2−1. For example, 0 gives −1, 15 gives 1
                  // and 5 gives about −0.33.
                  double dx = i / ((float)this.gridSize - 1.0F) * 2.0F - 1.0F;
                  double dy = j / ((float)this.gridSize - 1.0F) * 2.0F - 1.0F;
                  double dz = k / ((float)this.gridSize - 1.0F) * 2.0F - 1.0F;
                  // On the shell at least one component is ±1, so the length is never zero.
                  double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
                  double dirX = dx / length;
                  double dirY = dy / length;
                  double dirZ = dz / length;
                  // Each ray's starting strength is 0.7 to 1.3 times intensity.
                  float strength = this.intensity * (0.7F + this.world.rand.nextFloat() * 0.6F);
                  double rayX = this.posX;
                  double rayY = this.posY;
                  double rayZ = this.posZ;
                  float step = 0.3F;

                  // Each 0.3-block step costs 0.225 even in air. A ray of strength 4 through air
                  // therefore takes ceil(4/0.225) = 18 steps and reaches 5.4 blocks.
                  for(float remaining = strength; remaining > 0.0F; remaining -= step * 0.75F) {

                     int blockX = FastMath.floorToInt(rayX);
                     int blockY = FastMath.floorToInt(rayY);
                     int blockZ = FastMath.floorToInt(rayZ);
                     BlockState stateIter = this.world.getBlockAt(blockX, blockY, blockZ);
                     if(stateIter.getMaterial() != Material2.AIR) {
                        // Non-air blocks cost (resistance + 0.3) × 0.3. A source entity, when
                        // present, supplies the resistance; otherwise the block state does.
                        remaining -= ((this.source != null?this.source.getExplosionResistance(this, this.world, blockX, blockY, blockZ, stateIter):stateIter.getExplosionResistance(this.source)) + 0.3F) * step;
                     }

                     // A position counts only while strength remains and, with a source entity,
                     // only if that entity approves the block.
                     if(remaining > 0.0F && (this.source == null || this.source.shouldExplodeBlock(this, this.world, blockX, blockY, blockZ, stateIter, remaining))) {
                        affected.add(new PositionKey(blockX, blockY, blockZ));
                     }

                     rayX += dirX * step;
                     rayY += dirY * step;
                     rayZ += dirZ * step;
                  }
               }
            }
         }
      }

      this.cells.addAll(affected);
      // Doubles the reach for entities. For example, intensity 4 becomes 8, and the query box
      // spans posX−9 to posX+9.
      this.intensity *= 2.0F;
      int minX = FastMath.floorToInt(this.posX - (double)this.intensity - 1.0D);
      int maxX = FastMath.floorToInt(this.posX + (double)this.intensity + 1.0D);
      int minY = FastMath.floorToInt(this.posY - (double)this.intensity - 1.0D);
      int maxY = FastMath.floorToInt(this.posY + (double)this.intensity + 1.0D);
      int minZ = FastMath.floorToInt(this.posZ - (double)this.intensity - 1.0D);
      int maxZ = FastMath.floorToInt(this.posZ + (double)this.intensity + 1.0D);
      List entities = this.world.getEntitiesWithinAABBExcludingEntity(this.source, BoundingBox.getThreadInstance().set(minX, minY, minZ, maxX, maxY, maxZ));
      Vec3 center = Vec3.of(this.posX, this.posY, this.posZ);

      for(int index = 0; index < entities.size(); ++index) {
         Entity entity = (Entity)entities.get(index);
         // Distance is scaled by the doubled intensity; values above 1 drop the cube-shaped box's
         // corners and edges.
         double distance = entity.getDistanceTo(this.posX, this.posY, this.posZ) / (double)this.intensity;
         if(distance <= 1.0D) {
            double deltaX = entity.posX - this.posX;
            // The push direction aims at the entity's eye height, not its feet.
            double deltaY = entity.posY + entity.getEyeHeight() - this.posY;
            double deltaZ = entity.posZ - this.posZ;
            double deltaLength = FastMath.sqrtDouble(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
            // An entity whose eye sits exactly at the centre gets no push or damage, which avoids
            // dividing by zero.
            if(deltaLength != 0.0D) {
               deltaX /= deltaLength;
               deltaY /= deltaLength;
               deltaZ /= deltaLength;
               // Strength is reduced by normalised distance and by how much of the entity's box is
               // exposed to the centre.
               double lightAmount = (1.0D - distance) * (double)this.world.getBlockDensity(center, entity.boundingBox);
               // Damage is (a² + a)/2 × 8 × intensity + 1, truncated. For a = 0.5 with doubled
               // intensity 8: 0.375 × 8 × 8 + 1 = 25.
               entity.attackEntityFrom(DamageSource.of(this), (int)((lightAmount * lightAmount + lightAmount) / 2.0D * 8.0D * (double)this.intensity + 1.0D));
               // Creature3 entities get their push reduced through ProtectionEnchantment; others
               // take the full amount.
               double brightness = entity instanceof Creature3 ? ProtectionEnchantment.getDoubleDamageReduction((Creature3)entity, lightAmount) : lightAmount;
               entity.motionX += deltaX * brightness;
               entity.motionY += deltaY * brightness;
               entity.motionZ += deltaZ * brightness;
               if(entity instanceof PlayerEntity) {
                  // The recorded vector uses the unreduced amount, not the protection-reduced
                  // push.
                  this.lightMap.put((PlayerEntity)entity, Vec3.of(deltaX * lightAmount, deltaY * lightAmount, deltaZ * lightAmount));
               }
            }
         }
      }

      // Restores the caller's intensity so that update and later calls see the original value.
      this.intensity = savedIntensity;
   }

   /**
    * Starts enabled with decay off, a 16-point grid and empty cells and player map.
    */
   public RadianceSolver(World2 worldIn, Entity sourceIn, double posX, double posY, double posZ, float intensity) {
      this.enabled = true;
      this.gridSize = 16;
      this.random = new Random();
      this.cells = new ArrayList();
      this.lightMap = new HashMap();
      this.world = worldIn;
      this.source = sourceIn;
      this.intensity = intensity;
      this.posX = posX;
      this.posY = posY;
      this.posZ = posZ;
   }

   // Undoes the XOR on string literals, walking from the end with two alternating keys.
   public static String decryptString(String str) {
      int unusedKey = (3 ^ 5) << 4 ^ (2 ^ 5);
      int length = str.length();
      char[] chars = new char[length];
      int secondKey = 5 << 4 ^ 3 << 1;
      int index;
      int cursor = index = length - 1;
      int firstKey = 2 << 3 ^ 5;
      for (; cursor >= 0; cursor = index) {
         int first = index;
         char current = str.charAt(first);
         index--;
         chars[first] = (char) (current ^ firstKey);
         if (index < 0) {
            break;
         }
         int second = index;
         index--;
         chars[second] = (char) (str.charAt(second) ^ secondKey);
      }
      return new String(chars);
   }

   public Creature3 getLightCreature() {
      // Resolves the owner in this order: a null source gives null, a RandomMotionParticle gives
      // its owner, a Creature3 gives itself, and anything else gives null.
      return this.source == null?null:(this.source instanceof RandomMotionParticle?((RandomMotionParticle)this.source).getOwner():(this.source instanceof Creature3?(Creature3)this.source:null));
   }

   /**
    * Returns the live map, so later calculateRadiance calls change what callers already hold.
    */
   public Map getLightMap() {
      return this.lightMap;
   }

   public void doExplosionA() {
      this.calculateRadiance();
   }

   public void doExplosionB(boolean particles) {
      this.update(particles);
   }

   public Creature3 getOwner() {
      return this.getLightCreature();
   }

   /**
    * Returns the text unchanged.
    */
   public static String decodeString(String text) {
      return text;
   }
}
