/*
 * A block that falls downward while the space beneath it is open. canCatchFire treats air,
 * Block.fire, water and lava as open. Scheduled ticks run spreadFire, but only on a non-remote
 * world. If the area within 32 blocks is loaded and spreadDisabled is false, it spawns an
 * EntityMount that carries this block and its metadata. Otherwise it clears its own cell and
 * places itself at the lowest open position. Neighbour changes hand this block and the tick rate
 * of 2 to world.notifyNeighbors.
 */
package unnamed;

import java.util.Random;

public class FireBlock extends BlockState {

    private static final String EMPTY_STRING = "";
    /**
     * Shared by all instances. When true, the entity path is skipped and every fall is applied
     * instantly.
     */
    public static boolean spreadDisabled;

    public static boolean canCatchFire(final World2 world, final int n, final int n2, final int n3) {
        Block block2;
        if ((block2 = world.getBlockAt(n, n2, n3)).material == Material.AIR) {
            return true;
        }
        if (block2 == Block.fire) {
            return true;
        }
        final Material2 material2;
        if ((material2 = block2.material) == Material2.WATER) {
            return true;
        }
        if (material2 == Material2.LAVA) {
            return true;
        }
        return false;
    }

    @Override
    public int getTickRate(final World2 world) {
        return 2;
    }

    public void fireSpreadAttempt(final World2 world, final int n, final int n2, final int n3, final int n4) {
    }

    public FireBlock(final Material2 fire) {
        super(fire);
    }

    public FireBlock() {
        super(Material2.SAND);
        this.setFlammable(BooleanFlag.TRUE);
    }

    private void spreadFire(final World2 world, final int n, int y, final int n3) {
        if (canCatchFire(world, n, y - 1, n3) && y >= 0) {
            final int n2 = 32;
            // with the surrounding area loaded an entity carries the block, otherwise it is moved down directly
            if (!FireBlock.spreadDisabled && world.isAreaLoaded(n - n2, y - n2, n3 - n2, n + n2, y + n2, n3 + n2)) {
                // On a remote world no entity is spawned and the method still returns, so the
                // block does not move there.
                if (!world.isRemote) {
                    final EntityMount entity = new EntityMount(world, n + 0.5f, y + 0.5f, n3 + 0.5f, this, world.getMetadata(n, y, n3));
                    this.removeFireSpread(entity);
                    world.spawnEntity(entity);
                }
                return;
            }
            // The old cell is emptied first. The loop then lowers y while the cell below is open
            // and y is above 0. For example, starting at y=10 with open cells 9 to 5 and a solid
            // cell at 4, the block ends at y=5.
            world.setBlockToAir2(n, y, n3);
            while (canCatchFire(world, n, y - 1, n3) && y > 0) {
                --y;
            }
            // If the scan reaches y=0, nothing is placed, so the block is removed entirely.
            if (y > 0) {
                world.setBlock(n, y, n3, this);
            }
        }
    }

    public void removeFireSpread(final EntityMount entity) {
    }

    @Override
    public void onNeighborChange(final World2 world, final int n, final int n2, final int n3) {
        final int tickRate = this.getTickRate(world);
        world.notifyNeighbors(n, n2, n3, this, tickRate);
    }

    @Override
    public void updateTick(final World2 world, final int n, final int n2, final int n3, final Random random) {
        if (!world.isRemote) {
            this.spreadFire(world, n, n2, n3);
        }
    }

    @Override
    public void onNeighborBlockChange(final World2 world, final int n, final int n2, final int n3, final Block block) {
        world.notifyNeighbors(n, n2, n3, this, this.getTickRate(world));
    }
}
