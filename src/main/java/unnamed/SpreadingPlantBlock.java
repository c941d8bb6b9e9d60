/*
 * Implements a block that moves itself when clicked or activated. It tries up to 1000 random cells
 * near itself. At the first air cell, the server places a copy there and removes the original,
 * while the client only spawns a particle trail. Placement and neighbour changes schedule a tick 5
 * units later. On that tick, if FireBlock.canCatchFire holds for the cell below, the block either
 * spawns an EntityMount carrying itself or drops straight down.
 */
package unnamed;

import java.util.Random;

public final class SpreadingPlantBlock extends AbstractBlock {
    private static final String UNUSED_TAG = "";

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public Item getItemDropped(World2 world, int x, int y, int z) {
        // Always drops the item for id 0.
        return Item.getItemFromId(0);
    }

    @Override
    public int getTickRate(World2 world) {
        // Delay used by both onBlockAdded and onNeighborChanged when scheduling the update.
        return 5;
    }

    @Override
    public int getRenderType() {
        return 27;
    }

    @Override
    public void onBlockClicked(World2 world, int x, int y, int z, PlayerEntity material) {
        this.spreadPlant(world, x, y, z);
    }

    private void spreadPlant(World2 world, int i, int j, int k) {
        // Does nothing unless the given cell still holds this block.
        if (world.getBlockAt(i, j, k) == this) {
            for (int l = 0; l < 1000; l++) {
                // Subtracting two draws gives offsets of -15..15 horizontally and -7..7
                // vertically, and offsets near zero come up most often.
                int localX = i + world.rand.nextInt(16) - world.rand.nextInt(16);
                int localY = j + world.rand.nextInt(8) - world.rand.nextInt(8);
                int localZ = k + world.rand.nextInt(16) - world.rand.nextInt(16);

                if (world.getBlockAt(localX, localY, localZ).material == Material.air) {
                    // The client only draws: it spawns particles and leaves the world unchanged.
                    if (world.isRemote) {
                        int particles = 128;
                        String particle = TextUtil.decodeText("");

                        for (int particleIndex = 0; particleIndex < particles; particleIndex++) {
                            double progress = world.rand.nextDouble();

                            float velX = (world.rand.nextFloat() - 0.5F) * 0.2F;
                            float velY = (world.rand.nextFloat() - 0.5F) * 0.2F;
                            float velZ = (world.rand.nextFloat() - 0.5F) * 0.2F;

                            // progress 0 starts the particle at the target cell and 1 at the
                            // original. X and Z get ±0.5 jitter plus 0.5 to centre them; Y gets
                            // 0..1 minus 0.5.
                            double renderX = localX + (i - localX) * progress + (world.rand.nextDouble() - 0.5) * 1.0 + 0.5d;
                            double renderY = localY + (j - localY) * progress + world.rand.nextDouble() * 1.0 - 0.5;
                            double renderZ = localZ + (k - localZ) * progress + (world.rand.nextDouble() - 0.5) * 1.0 + 0.5d;

                            world.spawnParticle(particle, renderX, renderY, renderZ, velX, velY, velZ);
                        }
                    } else {
                        // The original's metadata is read before removeBlock runs. If the removal
                        // came first, that value would be lost.
                        world.setBlock(localX, localY, localZ, this, world.getMetadata(i, j, k), 2);
                        world.removeBlock(i, j, k);
                    }

                    // Stops at the first air cell; if none of the 1000 tries hits air, nothing
                    // happens.
                    return;
                }
            }
        }
    }

    @Override
    public boolean isReplaceable() {
        return false;
    }

    @Override
    public boolean onBlockActivated(World2 world, int x, int y, int z, PlayerEntity material, int side, float hitX, float hitY, float hitZ) {
        this.spreadPlant(world, x, y, z);
        // Returning true reports the activation as handled, even when no cell was found.
        return true;
    }

    @Override
    public void updateTick(World2 world, int x, int y, int z, Random random) {
        growPlant(world, x, y, z);
    }

    @Override
    public boolean shouldSideBeRendered(WorldAccess access, int x, int y, int z, int side) {
        return true;
    }

    @Override
    public void onBlockAdded(World2 world, int x, int y, int z) {
        world.scheduleBlockUpdate(x, y, z, this, getTickRate(world));
    }

    @Override
    public void onNeighborChanged(World2 world, int x, int y, int z, BlockState neighborBlock) {
        world.scheduleBlockUpdate(x, y, z, this, this.getTickRate(world));
    }

    private void growPlant(World2 world, int x, int y1, int z) {
        if (FireBlock.canCatchFire(world, x, y1 - 1, z)) {
            if (y1 < 0)
                return;

            int radius = 32;
            // Three negations equal one. The entity is spawned only when spreading is enabled and
            // the whole 32-block radius is loaded.
            if (!!!FireBlock.spreadDisabled && world.isAreaLoaded(x - radius, y1 - radius, z - radius, x + radius, y1 + radius, z + radius)) {
                world.spawnEntity(new EntityMount(world, x + 0.5F, y1 + 0.5F, z + 0.5F, this));
            } else {
                world.removeBlock(x, y1, z);

                // Descends while the cell below passes canCatchFire. Example: from y1 = 10 with
                // cells 9–6 passing and 5 failing, the loop stops at y1 = 6.
                while (FireBlock.canCatchFire(world, x, y1 - 1, z) && (y1 > 0)) {
                    y1--;
                }

                // The block is re-placed with metadata 0 only above y = 0, so a fall reaching 0
                // just removes it.
                if (y1 > 0) {
                    world.setBlock(x, y1, z, this, 0, 2);
                }
            }
        }
    }

    public SpreadingPlantBlock() {
        super(Material2.plant);
        // Insets the box 1/16 on each horizontal side and keeps the full height.
        setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 1.0F, 0.9375F);
    }
}
