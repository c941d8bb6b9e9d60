/*
 * Acts as an invisible emitter. On each update it spawns six named particles at random points
 * around its own position, and it kills itself after eight updates.
 */
package unnamed;

public final class ParticleSpawner extends Particle {
   private int maxSpawn = 8;
   private int spawnCount;
   private static final String placeholder = "";

   @Override
   public void update() {
      int var1 = 0;

      while(var1 < 6) {
         // The difference of two uniform draws lies strictly between -1 and 1, so each axis is
         // offset by less than 4 either way.
         double var3 = this.posX + (this.random.nextDouble() - this.random.nextDouble()) * 4.0D;
         double var5 = this.posY + (this.random.nextDouble() - this.random.nextDouble()) * 4.0D;
         double var7 = this.posZ + (this.random.nextDouble() - this.random.nextDouble()) * 4.0D;
         World2 var9 = this.world;
         String var10 = ParticleStrings.decrypt("");
         // Passed as the first extra argument, this value rises through 0, 0.125, and so on up to
         // 0.875 over the eight updates.
         double var11 = (float)this.spawnCount / this.maxSpawn;
         ++var1;
         var9.spawnParticle(var10, var3, var5, var7, var11, 0.0D, 0.0D);
      }

      ++this.spawnCount;
      // The effect ends once every burst has been spawned
      if(this.spawnCount == this.maxSpawn) {
         this.setDead();
      }

   }

   @Override
   public void renderParticle(VertexBatch var1, float var2, float var3, float var4, float var5, float var6, float var7) {
   }

   @Override
   public int getFxLayer() {
      return 1;
   }

   public ParticleSpawner(World2 var1, double var2, double var4, double var6, double var8, double var10, double var12) {
      super(var1, var2, var4, var6, 0.0D, 0.0D, 0.0D);
   }
}
