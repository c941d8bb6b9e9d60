/*
 * Implements a portal block whose low two metadata bits hold its axis: 0 for unset, 1 for a plane
 * spanning X, 2 for a plane spanning Z. Random ticks may spawn an entity near the block on surface
 * worlds. Neighbor changes re-measure the frame with PortalSize and clear the block once its frame
 * no longer holds. trySpawnPortal fills an empty frame. Bounds, face culling and particles all
 * follow the axis, or the neighboring portal blocks when the axis is unset.
 */
package unnamed;

import java.util.Random;

import net.minecraft.client.main.Main;

public final class BlockPortal extends BlockState
{
    private static final String EMPTY_STRING = "";
    /**
     * Indexed by axis, each row gives {alongDir, sideDir} as indices into DirectionTables for
     * PortalSize; row 0 is empty, so only axis 1 or 2 may be measured.
     */
    public static final int[][] AXIS_DELTAS;
    
    @Override
    public Item getItemDropped(final World2 world, final int x, final int y, final int z) {
        return Item.getItemFromId(0);
    }
    
    @Override
    public void updateTick(final World2 world, final int x, final int y, final int z, final Random random) {
        super.updateTick(world, x, y, z, random);
        // Runs only on a surface world with the game rule on, and then with chance
        // spawnChance/2000 per random tick, e.g. 3/2000 when getSpawnChance returns 3.
        if (world.provider.isSurfaceWorld() && world.getGameRules().getBoolean(ChunkCache.xorString("")) && random.nextInt(2000) < world.difficulty.getSpawnChance()) {
            int j;
            // Walks j down from y while isAirAt is false, stopping at 0.
            for (j = y; !World2.isAirAt(world, x, j, z) && j > 0; --j) {}
            // Spawns only above height 0 and when the block just above j is not air.
            if (j > 0 && !world.getBlockAt(x, j + 1, z).isAir()) {
                // The entity is centered on the column, 1.1 above j.
                final Entity entity = EntityRegistry.createEntity(world, 57, x + 0.5, j + 1.1, z + 0.5);
                if (entity != null) {
                    // Starts the new entity with its default portal cooldown.
                    entity.portalCooldown = entity.getDefaultPortalCooldown();
                }
            }
        }
    }
    
    @Override
    public void setBlockBoundsBasedOnState(final WorldAccess iBlockAccess, final int i, final int j, final int k) {
        int l;
        // An unset axis is inferred from portal neighbors along X; on a non-remote World2 it is
        // written back with flag 2, so later calls read it directly.
        if ((l = getAxis(iBlockAccess.getMetadata(i, j, k))) == 0) {
            if (iBlockAccess.getBlockAt(i - 1, j, k) == this || iBlockAccess.getBlockAt(i + 1, j, k) == this) {
                l = 1;
                if (iBlockAccess instanceof World2 && !((World2)iBlockAccess).isRemote) {
                    ((World2)iBlockAccess).setBlockMetadataWithNotify(i, j, k, l, 2);
                }
            }
            else {
                l = 2;
                if (iBlockAccess instanceof World2 && !((World2)iBlockAccess).isRemote) {
                    ((World2)iBlockAccess).setBlockMetadataWithNotify(i, j, k, l, 2);
                }
            }
        }
        // These are half-extents about the block center: axis 1 gives x 0 to 1 and z 0.375 to
        // 0.625, a quarter-thick slab across X.
        float n = 0.125f;
        float n2 = 0.125f;
        if (l == 1) {
            n = 0.5f;
        }
        if (l == 2) {
            n2 = 0.5f;
        }
        this.setBlockBounds(0.5f - n, 0.0f, 0.5f - n2, 0.5f + n, 1.0f, 0.5f + n2);
    }
    
    @Override
    public BoundingBox getCollisionBoundingBox(final World2 world, final int x, final int y, final int z) {
        return null;
    }
    
    @Override
    public int getRenderType() {
        return 1;
    }
    
    /**
     * Masks the low two bits, e.g. meta 6 gives axis 2.
     */
    public static int getAxis(final int meta) {
        return meta & 0x3;
    }
    
    public BlockPortal() {
        // Random ticks must be on for updateTick to be called.
        super(Main.XenoniIiIIiiiIiIi(""), Material2.PORTAL, false);
        this.setTickRandomly(true);
    }
    
    @Override
    public void randomDisplayTick(final World2 world, final int x, final int y, final int z, final Random random) {
        // About one display tick in 100 plays a sound at the block center, with pitch between 0.8
        // and 1.2.
        if (random.nextInt(100) == 0) {
            world.playSound(x + 0.5, y + 0.5, z + 0.5, ChunkCache.xorString(""), 0.5f, random.nextFloat() * 0.4f + 0.8f, false);
        }
        for (int l = 0; l < 4; ++l) {
            double d0 = x + random.nextFloat();
            final double d2 = y + random.nextFloat();
            double d3 = z + random.nextFloat();
            double d4 = 0.0;
            double d5 = 0.0;
            double d6 = 0.0;
            // i1 is -1 or +1 and picks the face the particle leaves from.
            final int i1 = random.nextInt(2) * 2 - 1;
            d4 = (random.nextFloat() - 0.5) * 0.5;
            d5 = (random.nextFloat() - 0.5) * 0.5;
            d6 = (random.nextFloat() - 0.5) * 0.5;
            // For a portal spanning X, particles start 0.25 off center in Z and drift out along Z
            // at up to 2; otherwise the same happens on X.
            if (world.getBlockAt(x - 1, y, z) == this || world.getBlockAt(x + 1, y, z) == this) {
                d3 = z + 0.5 + 0.25 * i1;
                d6 = random.nextFloat() * 2.0f * i1;
            }
            else {
                d0 = x + 0.5 + 0.25 * i1;
                d4 = random.nextFloat() * 2.0f * i1;
            }
            world.spawnParticle(Main.XenoniIiIIiiiIiIi(""), d0, d2, d3, d4, d5, d6);
        }
    }
    
    @Override
    public boolean isFullCube() {
        return false;
    }
    
    @Override
    public void onNeighborChange(final World2 world, final int x, final int y, final int z, final BlockState neighbor) {
        // The block is cleared when its axis's frame is invalid or holds fewer portal blocks than
        // width times height, e.g. a 2x3 frame with one portal gone gives 5 < 6; axis 0 is cleared
        // only if neither orientation is valid.
        final int l = getAxis(world.getMetadata(x, y, z));
        final PortalSize portalSize = new PortalSize(world, x, y, z, 1);
        final PortalSize portalSize2 = new PortalSize(world, x, y, z, 2);
        if (l == 1 && (!portalSize.isValid() || PortalSize.getAirCount(portalSize) < PortalSize.getWidth(portalSize) * PortalSize.getHeight(portalSize))) {
            world.setBlock(x, y, z, Block.air);
        }
        else if (l == 2 && (!portalSize2.isValid() || PortalSize.getAirCount(portalSize2) < PortalSize.getWidth(portalSize2) * PortalSize.getHeight(portalSize2))) {
            world.setBlock(x, y, z, Block.air);
        }
        else if (l == 0 && !portalSize.isValid() && !portalSize2.isValid()) {
            world.setBlock(x, y, z, Block.air);
        }
    }
    
    /**
     * Tries axis 1 before axis 2 and fills only a valid frame holding no portal blocks yet;
     * returns false when neither fits.
     */
    public boolean trySpawnPortal(final World2 world, final int x, final int y, final int z) {
        final PortalSize portalSize = new PortalSize(world, x, y, z, 1);
        final PortalSize portalSize2 = new PortalSize(world, x, y, z, 2);
        if (portalSize.isValid() && PortalSize.getAirCount(portalSize) == 0) {
            portalSize.placePortal();
            return true;
        }
        if (portalSize2.isValid() && PortalSize.getAirCount(portalSize2) == 0) {
            portalSize2.placePortal();
            return true;
        }
        return false;
    }
    
    @Override
    public boolean shouldSideBeRendered(final WorldAccess access, final int x, final int y, final int z, final int side) {
        // A portal block shows only the faces out of its plane: sides 2 and 3 for axis 1, 4 and 5
        // for axis 2, none for axis 0.
        int i1 = 0;
        if (access.getBlockAt(x, y, z) == this) {
            i1 = getAxis(access.getMetadata(x, y, z));
            if (i1 == 0) {
                return false;
            }
            if (i1 == 2 && side != 5 && side != 4) {
                return false;
            }
            if (i1 == 1 && side != 3 && side != 2) {
                return false;
            }
        }
        // Each flag holds when a portal sits one step away along that direction but not two, so
        // only the edge of a portal run counts.
        final boolean flag1 = access.getBlockAt(x - 1, y, z) == this && access.getBlockAt(x - 2, y, z) != this;
        final boolean flag2 = access.getBlockAt(x + 1, y, z) == this && access.getBlockAt(x + 2, y, z) != this;
        final boolean flag3 = access.getBlockAt(x, y, z - 1) == this && access.getBlockAt(x, y, z - 2) != this;
        final boolean flag4 = access.getBlockAt(x, y, z + 1) == this && access.getBlockAt(x, y, z + 2) != this;
        final boolean flag5 = flag1 || flag2 || i1 == 1;
        final boolean flag6 = flag3 || flag4 || i1 == 2;
        return (flag5 && side == 4) || (flag5 && side == 5) || (flag6 && side == 2) || (flag6 && side == 3);
    }
    
    @Override
    public int quantityDropped(final Random random) {
        return 0;
    }
    
    @Override
    public void onEntityCollided(final World2 world, final int x, final int y, final int z, final Entity entity) {
        // Only entities that neither ride nor are ridden are marked as in the portal.
        if (entity.ridingEntity == null && entity.riddenByEntity == null) {
            entity.setInPortal();
        }
    }
    
    static {
        (AXIS_DELTAS = new int[3][])[0] = new int[0];
        // Axis 1 finds its corner along direction 3 and measures width along 1; axis 2 uses 2 and
        // 0.
        BlockPortal.AXIS_DELTAS[1] = new int[] { 3, 1 };
        BlockPortal.AXIS_DELTAS[2] = new int[] { 2, 0 };
    }
}
