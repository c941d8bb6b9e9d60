/*
 * Implements an iron block backed by a BrewingStand tile entity. Right-clicking on the server
 * opens the stand's GUI, and placing it with a named stack gives the stand that name. Breaking it
 * scatters every slot's contents as item entities before the parent's break handling runs. Its
 * collision is built from two boxes, a thin central rod and a low base; the base shape is also its
 * item-render bounds. It drops and picks as KeywordTokens.brewingStand and reports a comparator
 * signal that Container computes from its tile entity.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class BrewingStandBlock extends AbstractBlock {
   /**
    * Drives the drop offsets, portion sizes and throw motion in breakBlock.
    */
   private Random random = new Random();
   private IIcon carpetIcon;
   private static final String defaultText = "";

   @Override
public void registerIcons(IconRegister register) {
      super.registerIcons(register);
      // Registers a second icon, named from the block's texture name, and keeps it for
      // getCarpetIcon.
      this.carpetIcon = register.registerIcon(this.getTextureName() + LiteralCipher.decodeString(""));
   }

   @Override
public boolean isOpaqueCube() {
      return true;
   }

   public IIcon getCarpetIcon() {
      return this.carpetIcon;
   }

   @Override
public void setBlockBoundsForItemRender() {
      // Full width and depth, an eighth of a block high: the base plate.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
   }

   @Override
public Item getPickBlock(World2 world, int x, int y, int z) {
      return KeywordTokens.brewingStand;
   }

   @Override
public int getRenderType() {
      return 25;
   }

   @Override
public void addCollisionBoxesToList(World2 world, int x, int y, int z, BoundingBox mask, List boxes, Entity entity) {
      // The rod is 2/16 wide, centred, and 0.875 high; each parent call adds a box for the bounds
      // set just before it.
      this.setBlockBounds(0.4375F, 0.0F, 0.4375F, 0.5625F, 0.875F, 0.5625F);
      super.addCollisionBoxesToList(world, x, y, z, mask, boxes, entity);
      // Switches to the base shape for the second box; this also leaves the block's bounds at the
      // base shape once the method returns.
      this.setBlockBoundsForItemRender();
      super.addCollisionBoxesToList(world, x, y, z, mask, boxes, entity);
   }

   @Override
public void breakBlock(World2 world, int x, int y, int z, BlockState block, int metadata) {
      BlockEntity tileEntity;
      if ((tileEntity = world.getTileEntity(x, y, z)) instanceof BrewingStand) {
         BrewingStand stand = (BrewingStand)tileEntity;

         for(int slot = 0; slot < stand.getCapacity(); ++slot) {
            ItemStack2 stack;
            ItemStack2 remaining = stack = stand.getSlotCopy(slot);
            // Empty slots are skipped, so only filled slots produce item entities.
            if (stack == null) {
               continue;
            }

            // Each offset lies in [0.1, 0.9), so a slot's items appear inside the block space, all
            // at one point per slot.
            float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
            float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
            float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;

            // drop the slot contents in randomly sized portions
            while(remaining.stackSize > 0) {
               // Portions are 10 to 30 items, capped at what is left. For example, with 45 items a
               // draw of 30 leaves 15; a next draw of 22 is cut to 15 and leaves 0, which ends the
               // loop.
               int count = this.random.nextInt(21) + 10;
               count = count > stack.stackSize ? stack.stackSize : count;
               remaining = stack;
               remaining.stackSize -= count;
               ItemEntity item = new ItemEntity(world, (float)x + offsetX, (float)y + offsetY, (float)z + offsetZ, new ItemStack2(stack.getItem(), count, stack.getDamage()));
               // Small Gaussian sideways motion with a 0.2 upward bias tosses each portion up and
               // slightly apart.
               float spread = 0.05F;
               item.motionX = (float)this.random.nextGaussian() * spread;
               item.motionY = (float)this.random.nextGaussian() * spread + 0.2F;
               item.motionZ = (float)this.random.nextGaussian() * spread;
               world.spawnEntity(item);
            }
         }
      }

      // The slots are emptied into the world first, then the parent's break handling runs.
      super.breakBlock(world, x, y, z, block, metadata);
   }

   @Override
public BlockEntity createTileEntity(World2 world, int metadata) {
      return new BrewingStand();
   }

   @Override
public int getComparatorInputOverride(World2 world, int x, int y, int z, int side) {
      return Container.calculateRedstoneSignal((BlockAccess)world.getTileEntity(x, y, z));
   }

   @Override
public Item getItemDropped(int metadata, Random random, int fortune) {
      return KeywordTokens.brewingStand;
   }

   @Override
public boolean isFullCube() {
      return false;
   }

   public BrewingStandBlock() {
      super(Material2.IRON);
   }

   @Override
public boolean hasTileEntity() {
      return false;
   }

   @Override
public boolean onBlockActivated(World2 world, int x, int y, int z, PlayerEntity player, int side, float hitX, float hitY, float hitZ) {
      // The client answers true without acting; only the server opens the GUI, and only when a
      // tile entity is present.
      if (world.isRemote) {
         return true;
      } else {
         BrewingStand stand;
         if ((stand = (BrewingStand)world.getTileEntity(x, y, z)) != null) {
            player.openGui(stand);
         }

         return true;
      }
   }

   @Override
public void randomDisplayTick(World2 world, int x, int y, int z, Random random) {
      // Particles rise from x and z in [0.4, 0.6) and y in [0.7, 1.0), around the top of the rod.
      double particleX = (double)((float)x + 0.4F + random.nextFloat() * 0.2F);
      double particleY = (double)((float)y + 0.7F + random.nextFloat() * 0.3F);
      double particleZ = (double)((float)z + 0.4F + random.nextFloat() * 0.2F);
      world.spawnParticle(ConstantCipher.decodeString(""), particleX, particleY, particleZ, 0.0, 0.0, 0.0);
   }

   @Override
public void onBlockPlacedBy(World2 world, int x, int y, int z, Creature3 placer, ItemStack2 stack) {
      // An unnamed stack leaves the stand's name as it is.
      if (stack.hasDisplayName()) {
         ((BrewingStand)world.getTileEntity(x, y, z)).setCustomName(stack.getDisplayName());
      }

   }
}
