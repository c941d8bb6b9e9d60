/*
 * A block whose metadata bit 8 records whether a RailCart is inside an inset box over it.
 * updatePowerState samples that box and flips bit 8 when the occupancy differs from the stored
 * state. It then notifies the block and the one below, and reschedules itself every 20 ticks while
 * the box is occupied. On the server, updateTick rechecks only powered blocks, and
 * onNeighborChanged rechecks only unpowered ones. Signal output comes from bit 8, plus a level
 * taken from an entity in the box.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class PoweredBlock2 extends PoweredBlockBase {
	private static final String iconPrefix = "";
	private BlockMeta[] icons;

	@Override
	public int getTickRate(World2 world) {
		// This is the delay in ticks handed to scheduleUpdate while a cart stays in the box.
		return 20;
	}

	@Override
	public void onBlockAdded(World2 world, int x, int y, int z) {
		// Checks occupancy right away, so a block placed over a cart starts powered.
		super.onBlockAdded(world, x, y, z);
		this.updatePowerState(world, x, y, z,
				world.getMetadata(x, y, z));
	}

	@Override
	public int getSignalStrength(World2 world, int x, int y, int z,
			int side) {
		// bit 8 of the metadata marks the powered state
		if ((world.getMetadata(x, y, z) & 8) > 0) {
			// The box is shrunk by 0.125 on the x and z sides and the top, but not the bottom. For
			// block (2,5,3) it spans x 2.125–2.875, y 5–5.875 and z 3.125–3.875.
			float inset = 0.125F;
			List entities;
			if ((entities = world.getEntities(SteeringEntity.class,
					BoundingBox.getThreadInstance().setBounds(
							(double) ((float) x + inset),
							(double) y,
							(double) ((float) z + inset),
							(double) ((float) (x + 1) - inset),
							(double) ((float) (y + 1) - inset),
							(double) ((float) (z + 1) - inset)))).size() > 0) {
				return ((SteeringEntity) entities.get(0)).getSender()
						.getPowerLevel();
			}

			// This is reached only when no SteeringEntity is in the box. The first RailCart
			// passing EntityFilter.INVENTORY supplies the level through Container.getPower.
			List carts;
			if ((carts = world.getEntitiesFiltered(RailCart.class,
					BoundingBox.getThreadInstance().setBounds(
							(double) ((float) x + inset),
							(double) y,
							(double) ((float) z + inset),
							(double) ((float) (x + 1) - inset),
							(double) ((float) (y + 1) - inset),
							(double) ((float) (z + 1) - inset)),
					EntityFilter.INVENTORY)).size() > 0) {
				return Container.getPower((BlockAccess) carts.get(0));
			}
		}

		// An unpowered block, or an empty box, yields 0.
		return 0;
	}

	@Override
	public boolean canProvidePower() {
		return true;
	}

	@Override
	public void registerIcons(IconRegister register) {
		this.icons = new BlockMeta[2];
		// Index 0 is the unpowered icon and index 1 the powered one, matching getIcon's bit-8
		// test.
		this.icons[0] = register.registerIcon(this.getIconPrefix());
		this.icons[1] = register.registerIcon(this.getIconPrefix()
				+ TileInfo.decodeString(""));
	}

	@Override
	public BlockMeta getIcon(int side, int meta) {
		return (meta & 8) != 0 ? this.icons[1] : this.icons[0];
	}

	private void updatePowerState(World2 world, int x, int y, int z,
			int meta) {
		// meta & 8 isolates the powered flag, and meta & 7 keeps the low three bits when clearing
		// it.
		boolean powered = (meta & 8) != 0;
		boolean cartPresent = false;
		float inset = 0.125F;
		if (!world.getEntities(RailCart.class,
				BoundingBox.getThreadInstance().setBounds(
						(double) ((float) x + inset),
						(double) y, (double) ((float) z + inset),
						(double) ((float) (x + 1) - inset),
						(double) ((float) (y + 1) - inset),
						(double) ((float) (z + 1) - inset))).isEmpty()) {
			cartPresent = true;
		}

		// For example, meta 2 with a cart present becomes 10. Once the cart leaves, 10 & 7
		// restores 2.
		if (cartPresent && !powered) {
			world.setMetadata(x, y, z, meta | 8, 3);
			world.notifyNeighbors(x, y, z, this);
			world.notifyNeighbors(x, y - 1, z, this);
			world.markBlockRangeForUpdate(x, y, z, x, y,
					z);
		}

		if (!cartPresent && powered) {
			world.setMetadata(x, y, z, meta & 7, 3);
			world.notifyNeighbors(x, y, z, this);
			world.notifyNeighbors(x, y - 1, z, this);
			world.markBlockRangeForUpdate(x, y, z, x, y,
					z);
		}

		// Rescheduling while the box is occupied lets updateTick notice the cart leaving. Once the
		// box is empty, no further tick is scheduled here.
		if (cartPresent) {
			world.scheduleUpdate(x, y, z, this,
					this.getTickRate(world));
		}

		// Runs on every call, even when the state did not change.
		world.notifyBlock(x, y, z, this);
	}

	@Override
	public void updateTick(World2 world, int x, int y, int z,
			Random random) {
		if (!world.isRemote) {
			int meta;
			// Only powered blocks are rechecked here, to detect a departure.
			if (((meta = world.getMetadata(x, y, z)) & 8) != 0) {
				this.updatePowerState(world, x, y, z, meta);
			}

		}
	}

	@Override
	public void onNeighborChanged(World2 world, int x, int y,
			int z, Entity entity) {
		if (!world.isRemote) {
			int meta;
			// Only an unpowered block starts detection here; a powered one is left to the
			// scheduled ticks.
			if (((meta = world.getMetadata(x, y, z)) & 8) == 0) {
				this.updatePowerState(world, x, y, z, meta);
			}

		}
	}

	public PoweredBlock2() {
		super(true);
		// Random ticks also reach updateTick and recheck a powered block.
		this.setTickRandomly(true);
	}

	@Override
	public int getDirectSignal(WorldAccess world, int x, int y,
			int z, int side) {
		// Returns full strength 15 on every side while bit 8 is set.
		return (world.getMetadata(x, y, z) & 8) != 0 ? 15 : 0;
	}

	@Override
	public int getWeakSignal(WorldAccess world, int x, int y, int z, int side) {
		// When powered, the weak signal is 15 only toward side 1; it is 0 otherwise.
		return (world.getMetadata(x, y, z) & 8) == 0 ? 0
				: (side == 1 ? 15 : 0);
	}

	@Override
	public boolean isPowerSource() {
		return true;
	}
}
