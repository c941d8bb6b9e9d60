/*
 * A directional redstone block whose output level lives in a ComparatorTileEntity and whose on/off
 * state lives in metadata bit 8 or the powered flag. Bits 0 and 1 pick the direction, and bit 4
 * picks the mode. getPowerOnSide reads the rear input, and getCircuit turns it into an output
 * level, using the side input when bit 4 is set. Neighbor changes in updatePower only schedule a
 * tick. updateState then stores the new level in the block entity, flips bit 8 to match isPowered
 * and notifies neighbors.
 */
package unnamed;

import java.util.Random;

public final class RedstoneWire2 extends unnamed.RedstoneBlock implements unnamed.BlockFactory {
   private static final String emptyText = "";

   
   @Override
public unnamed.RedstoneBlock getPoweredBlock() {
      return unnamed.Block.poweredComparator;
   }

   
@Override
public int getTickRate() {
      return 37;
   }

   
@Override
public unnamed.RedstoneBlock getUnpoweredBlock() {
      return unnamed.Block.unpoweredComparator;
   }

   
@Override
public void onBlockAdded(unnamed.World2 world, int x, int y, int z) {
      super.onBlockAdded(world, x, y, z);
      world.setTileEntity(x, y, z, this.createTileEntity(world, 0));
   }
 
   @Override
public boolean isActive(int meta) {
      // Active when this instance is the powered variant or metadata bit 8 is set.
      return powered || (meta & 8) != 0;
   }

   @Override
public boolean onBlockEventReceived(unnamed.World2 world, int x, int y, int z, int eventId, int eventParam) {
      super.onBlockEventReceived(world, x, y, z, eventId, eventParam);
      unnamed.BlockEntity tileEntity = world.getTileEntity(x, y, z);
      // The superclass handles the event first; the result is then the block entity's answer, or
      // false when there is no block entity.
      return tileEntity != null ? tileEntity.receiveEvent(eventId, eventParam) : false;
   }

   
@Override
public unnamed.IIcon getIcon(int side, int meta) {
      // The same lit test as isActive picks torch icons for side 0 and the powered variant's icon
      // for side 1.
      boolean lit = powered || (meta & 8) != 0;
      if (side == 0) {
         if (lit) {
            return unnamed.Block.redstoneTorch.getIconForSide(side);
         } else {
            return unnamed.Block.unlitRedstoneTorch.getIconForSide(side);
         }
      } else if (side == 1) {
         return lit ? ((RedstoneWire2)unnamed.Block.poweredComparator).blockIcon : blockIcon;
      } else {
         return unnamed.Block.doubleStoneSlab.getIconForSide(1);
      }
   }

   private int getCircuit(unnamed.World2 world, int x, int y, int z, int meta) {
      // With bit 4 clear the output is the rear power; with it set, the side power is subtracted
      // and clamped at zero, so rear 10 and side 4 give 6, while rear 3 and side 5 give 0.
      return !this.isSignalBitSet(meta) ? this.getPowerOnSide(world, x, y, z, meta) : Math.max(this.getPowerOnSide(world, x, y, z, meta) - this.getSidePower(world, x, y, z, meta), 0);
   }

   public boolean isSignalBitSet(int meta) {
      return (meta & 4) == 4;
   }

   @Override
public int getPowerFor(int side){
      return 2;
   }

   
@Override
public void breakBlock(unnamed.World2 world, int x, int y, int z, unnamed.Block block, int meta) {
      super.breakBlock(world, x, y, z, block, meta);
      world.updateNeighborsAround(x, y, z);
      this.updateRedstoneNeighbors(world, x, y, z);
   }

   
@Override
public unnamed.BlockEntity create(unnamed.World2 world, int meta) {
      return new unnamed.ComparatorTileEntity();
   }

   
@Override
public int getPowerOnSide(unnamed.World2 world, int x, int y, int z, int meta) {
      int power = super.getPowerOnSide(world, x, y, z, meta);
      // The direction from metadata indexes the shared direction tables. The neighbor that way is
      // read toward this block through the opposite side, and a solid neighbor is looked past as
      // the existing comment says.
      int direction = this.getDirection(meta);
      int sideX = x + unnamed.DirectionTables.dirX[direction];
      int sideZ = z + unnamed.DirectionTables.dirZ[direction];
      unnamed.Block block = world.getBlock(sideX, y, sideZ);
      if (block.isOpaque()) {
         return block.getPowerForSide(world, sideX, y, sideZ, unnamed.DirectionTables.opposite[direction]);
      } else if (power < 15 && block.isSolid()) {
         // read through the solid block to the one behind it
         sideX = sideX + unnamed.DirectionTables.dirX[direction];
         sideZ = sideZ + unnamed.DirectionTables.dirZ[direction];
         block = world.getBlock(sideX, y, sideZ);
         if (block.isOpaque()) {
            power = block.getPowerForSide(world, sideX, y, sideZ, unnamed.DirectionTables.opposite[direction]);
         }

         return power;
      } else {
         return power;
      }
   }

   public unnamed.ComparatorTileEntity getBlockEntityAt(unnamed.WorldAccess access, int x, int y, int z) {
      // The unchecked cast assumes the block entity at this position is a ComparatorTileEntity.
      return (unnamed.ComparatorTileEntity)access.getTileEntity(x, y, z);
   }

   
@Override
public boolean onBlockActivated(unnamed.World2 world, int x, int y, int z, unnamed.PlayerEntity player, int side, float hitX, float hitY, float hitZ) {
      int meta = world.getMetadata(x, y, z);
      boolean lit = powered | (meta & 8) != 0;
      // Clicking toggles bit 4. The new metadata keeps bits 0 and 1, sets bit 4 only if it was
      // clear, and rewrites bit 8 from the current lit state. The sound pitch is 0.55 when bit 4
      // becomes set and 0.5 when it clears.
      boolean subtract = !this.isSignalBitSet(meta);
      int newMeta = (subtract ? 4 : 0) | (lit ? 8 : 0);
      world.playSound(x + 0.5D, y + 0.5D, z + 0.5D, unnamed.Entity.decodeText(""), 0.3F, subtract ? 0.55F : 0.5F);
      world.setMetadata(x, y, z, newMeta | meta & 3, 2);
      this.updateState(world, x, y, z, world.rand);
      return true;
   }

   @Override
   public boolean isPowered(unnamed.World2 world, int x, int y, int z, int meta) {
      int power;
      // Rear 15 or more always turns it on, and rear 0 always turns it off. Otherwise a zero side
      // input means on, else rear must reach the side level: rear 7 and side 9 give off.
      if ((power = this.getPowerOnSide(world, x, y, z, meta)) >= 15) {
         return true;
      } else if (power == 0) {
         return false;
      } else {
         int sidePower;
         if ((sidePower = this.getSidePower(world, x, y, z, meta)) == 0) {
            return true;
         } else {
            return power >= sidePower;
         }
      }
   }

   
@Override
public unnamed.Item getItemDrop(int meta, Random random, int fortune) {
      return unnamed.Items.comparator;
   }

   
@Override
public int getStrongPower(unnamed.WorldAccess access, int x, int y, int z, int side) {
      return this.getBlockEntityAt(access, x, y, z).getOutputSignal();
   }

   
@Override
public void updatePower(unnamed.World2 world, int x, int y, int z, unnamed.Block block) {
      if (!world.isPowerSourceAt(x, y, z, this)) {
         int meta = world.getMetadata(x, y, z);
         // A tick is scheduled only when the stored output or the active bit is out of date. It
         // runs after getPowerFor(0), which is 2, and the last argument is -1 when isConnectedTo
         // holds and 0 otherwise.
         if (this.getCircuit(world, x, y, z, meta) != this.getBlockEntityAt(world, x, y, z).getOutputSignal() || this.isActive(meta) != this.isPowered(world, x, y, z, meta)) {
            if (this.isConnectedTo(world, x, y, z, meta)) {
               world.scheduleTick(x, y, z, this, this.getPowerFor(0), -1);
            } else {
               world.scheduleTick(x, y, z, this, this.getPowerFor(0), 0);
            }
         }

      }
   }

   
@Override
public void randomTick(unnamed.World2 world, int x, int y, int z, Random random) {
      if (powered) {
         int meta = world.getMetadata(x, y, z);
         // The powered variant swaps itself for the unpowered block, with bit 8 set so the lit
         // state is kept, before the state is recomputed.
         world.setMetadataNoUpdate(x, y, z, this.getUnpoweredBlock(), meta | 8, 4);
      }

      this.updateState(world, x, y, z, random);
   }

   public RedstoneWire2(boolean poweredState) {
      super(poweredState);
      this.isBlockContainer = true;
   }

   
@Override
public unnamed.Item getPickBlock(unnamed.World2 world, int x, int y, int z) {
      return unnamed.Items.comparator;
   }

   private void updateState(unnamed.World2 world, int x, int y, int z, Random random) {
      int meta = world.getMetadata(x, y, z);
      int power = this.getCircuit(world, x, y, z, meta);
      int oldPower = this.getBlockEntityAt(world, x, y, z).getOutputSignal();
      this.getBlockEntityAt(world, x, y, z).setPowerLevel(power);
      // The new level is written to the block entity first. Bit 8 and neighbors are then refreshed
      // when the level changed, and on every call while bit 4 is clear.
      if (oldPower != power || !this.isSignalBitSet(meta)) {
         boolean shouldPower = this.isPowered(world, x, y, z, meta);
         boolean lit = powered || (meta & 8) != 0;
         if (lit && !shouldPower) {
            world.setMetadata(x, y, z, meta & -9, 2);
         } else if (!lit && shouldPower) {
            world.setMetadata(x, y, z, meta | 8, 2);
         }

         this.updateRedstoneNeighbors(world, x, y, z);
      }
   }
}
