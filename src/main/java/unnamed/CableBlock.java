/*
 * A block on the TNT material that becomes a RandomMotionParticle entity instead of dropping an
 * item. Flint and steel, a held GuidedEntity touching it, redstone power on placement or on a
 * neighbor change, and dropBlockAsItem all lead to spawnItemEntity, and most callers then call
 * markBlockDirty on the position. onBlockAdded spawns its own entity with a shortened random
 * lifetime. Entities are only spawned when world.isRemote is false.
 */
package unnamed;

import java.util.Random;

public final class CableBlock extends BlockState {
   /**
    * Icon returned by getIcon for side 0; set in registerIcons.
    */
   private IIcon voidIcon;
   private static final String defaultText = "";
   /**
    * Icon returned by getIcon for side 1; set in registerIcons.
    */
   private IIcon classIcon;

   @Override
public boolean onBlockActivated(World2 world, int x, int y, int z, PlayerEntity player, int side, float hitX, float hitY, float hitZ) {
      // A held flint and steel ignites the block; any other item, or an empty hand, falls through
      // to the default handling.
      if (player.getCurrentItem() != null && player.getCurrentItem().getItem() == KeywordTokens.flintAndSteel) {
         // Metadata 1 passes the low-bit check in spawnItemEntity, so the player is passed on as
         // the igniter.
         this.spawnItemEntity(world, x, y, z, 1, player);
         world.markBlockDirty(x, y, z);
         // Costs the tool one point of durability for each ignition.
         player.getCurrentItem().damageItem(1, player);
         return true;
      } else {
         return super.onBlockActivated(world, x, y, z, player, side, hitX, hitY, hitZ);
      }
   }

   @Override
public void onEntityCollided(World2 world, int x, int y, int z, Entity entity) {
      // Runs only on the server side and only for GuidedEntity instances.
      if (entity instanceof GuidedEntity && !world.isRemote) {
         GuidedEntity guided;
         // A GuidedEntity that is not held leaves the block in place.
         if (!(guided = (GuidedEntity)entity).isHeld()) {
            return;
         }

         // The guided entity's target becomes the igniter only if it is a Creature3; otherwise no
         // igniter is recorded.
         this.spawnItemEntity(world, x, y, z, 1, guided.target instanceof Creature3 ? (Creature3)guided.target : null);
         world.markBlockDirty(x, y, z);
      }

   }

   /**
    * Centers the new entity at the block's midpoint by adding 0.5 on each axis, then plays a sound
    * at that entity.
    */
   public void spawnItemEntity(World2 world, int x, int y, int z, int metadata, Creature3 igniter) {
      // only metadata with the lowest bit set spawns the entity
      if (!world.isRemote && (metadata & 1) == 1) {
         RandomMotionParticle particle = new RandomMotionParticle(world, (float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, igniter);
         world.spawnEntity(particle);
         world.playSoundAtEntity(particle, StringCipher.decodeString(""), 1.0F, 1.0F);
      }

   }

   @Override
public void onBlockAdded(World2 world, int x, int y, int z, RadianceSolver source) {
      if (!world.isRemote) {
         RandomMotionParticle particle;
         (particle = new RandomMotionParticle(world, (float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, source.getOwner())).lifetime = world.rand.nextInt(particle.lifetime / 4) + particle.lifetime / 8;
         world.spawnEntity(particle);
      }
   }

   public CableBlock() {
      // Uses the TNT material and lists the block under the REDSTONE creative tab.
      super(Material2.TNT);
      this.setCreativeTab(BooleanFlag.REDSTONE);
   }

   @Override
public int quantityDropped(Random random) {
      // Each break drops exactly one item.
      return 1;
   }

   @Override
public IIcon getIcon(int side, int metadata) {
      if (side == 0) {
         return this.voidIcon;
      } else if (side == 1) {
         return this.classIcon;
      } else {
         return this.blockIcon;
      }
   }

   @Override
public boolean canProvidePower(RadianceSolver source) {
      return false;
   }

   @Override
public void onNeighborBlockChange(World2 world, int x, int y, int z, BlockState neighbor) {
      // A powered position converts the block at once; the same check runs in onBlockPlacedBy so a
      // block placed already powered reacts too.
      if (world.isBlockPowered(x, y, z)) {
         this.dropBlockAsItem(world, x, y, z, 1);
         world.markBlockDirty(x, y, z);
      }
   }

   @Override
public void registerIcons(IconRegister register) {
      // All three icons share the block's texture name plus a suffix; this must run before
      // getIcon, or it returns null.
      this.blockIcon = register.registerIcon(this.getTextureName() + TextCipher.decodeString(""));
      this.classIcon = register.registerIcon(this.getTextureName() + StringCipher.decodeString(""));
      this.voidIcon = register.registerIcon(this.getTextureName() + TextCipher.decodeString(""));
   }

   @Override
public void onBlockPlacedBy(World2 world, int x, int y, int z) {
      // The parent placement logic runs first, before the power check can convert the block.
      super.onBlockPlacedBy(world, x, y, z);
      if (world.isBlockPowered(x, y, z)) {
         this.dropBlockAsItem(world, x, y, z, 1);
         world.markBlockDirty(x, y, z);
      }

   }

   @Override
public void dropBlockAsItem(World2 world, int x, int y, int z, int metadata) {
      // Dropping never yields an item: metadata is passed through, so an even value spawns nothing
      // and a value with the low bit set spawns the entity.
      this.spawnItemEntity(world, x, y, z, metadata, (Creature3)null);
   }
}
