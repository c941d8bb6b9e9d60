/*
 * Implements a wall, floor or ceiling mounted switch block that toggles a powered flag when
 * activated and emits full-strength power while on. Metadata packs the attachment facing into the
 * low three bits (0 to 7) and the powered flag into bit 8. onBlockPlaced turns the clicked side
 * into a facing, and onBlockPlacedBy then splits floor and ceiling facings in two by the placer's
 * yaw. Activation, breaking and neighbour changes all rely on the same facing-to-neighbour
 * mapping: 1 is x-1, 2 is x+1, 3 is z-1, 4 is z+1, 5 and 6 are below, and 0 and 7 are above.
 */
package unnamed;

public final class ClingingBlock extends BaseBlock {

    private static final String EMPTY = "";

    @Override
    public void breakBlock(World2 world, int x, int y, int z, Block block, int meta) {
        // bit 8 of the metadata marks the powered state
        if ((meta & 8) > 0) {
            world.markBlockForUpdate(x, y, z, this);
            int facing;
            // The facing picks the neighbour the block hangs on, and that neighbour is marked as
            // well as the block's own position.
            if ((facing = meta & 7) == 1) {
                world.markBlockForUpdate(x - 1, y, z, this);
            } else if (facing == 2) {
                world.markBlockForUpdate(x + 1, y, z, this);
            } else if (facing == 3) {
                world.markBlockForUpdate(x, y, z - 1, this);
            } else if (facing == 4) {
                world.markBlockForUpdate(x, y, z + 1, this);
            } else if (facing != 5 && facing != 6) {
                if (facing == 0 || facing == 7) {
                    world.markBlockForUpdate(x, y + 1, z, this);
                }
            } else {
                world.markBlockForUpdate(x, y - 1, z, this);
            }
        }

        super.breakBlock(world, x, y, z, block, meta);
    }

    @Override
    public boolean onBlockActivated(World2 world, int x, int y, int z, PlayerEntity player, int side, float hitX, float hitY, float hitZ) {
        if (world.isRemote) {
            return true;
        } else {
            int meta = world.getMetadata(x, y, z);
            int facing = meta & 7;
            // Inverts the powered bit while the facing is kept: meta 9 (facing 1, on) gives 8 - 8
            // = 0 and a new meta of 1, while meta 1 gives 8 and a new meta of 9.
            int powered = 8 - (meta & 8);
            world.setMetadata(x, y, z, facing + powered, 3);
            // The pitch is 0.6 when switching on and 0.5 when switching off.
            world.playSoundEffect((double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, ButtonPanelBlock2.unscramble(""), 0.3F, powered > 0 ? 0.6F : 0.5F);
            world.markBlockForUpdate(x, y, z, this);
            // The same facing-to-neighbour mapping as in breakBlock, so the support block sees the
            // new power state.
            if (facing == 1) {
                world.markBlockForUpdate(x - 1, y, z, this);
            } else if (facing == 2) {
                world.markBlockForUpdate(x + 1, y, z, this);
            } else if (facing == 3) {
                world.markBlockForUpdate(x, y, z - 1, this);
            } else if (facing == 4) {
                world.markBlockForUpdate(x, y, z + 1, this);
            } else if (facing != 5 && facing != 6) {
                if (facing == 0 || facing == 7) {
                    world.markBlockForUpdate(x, y + 1, z, this);
                }
            } else {
                world.markBlockForUpdate(x, y - 1, z, this);
            }

            return true;
        }
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public void onNeighborBlockChange(World2 world, int x, int y, int z, Block neighbor) {
        // removeIfUnsupported returns false once it has already dropped and removed the block, so
        // the per-facing checks run only while the block still stands.
        if (this.removeIfUnsupported(world, x, y, z)) {
            int facing = world.getMetadata(x, y, z) & 7;
            boolean detached = false;
            // Each check sets detached when the facing points at that neighbour and the neighbour
            // fails its test. Sides and the block above fail when they are not air, and floor
            // facings 5 and 6 fail when there is no solid top surface below.
            if (!world.getBlockAt(x - 1, y, z).isAir() && facing == 1) {
                detached = true;
            }

            if (!world.getBlockAt(x + 1, y, z).isAir() && facing == 2) {
                detached = true;
            }

            if (!world.getBlockAt(x, y, z - 1).isAir() && facing == 3) {
                detached = true;
            }

            if (!world.getBlockAt(x, y, z + 1).isAir() && facing == 4) {
                detached = true;
            }

            if (!World2.hasSolidTopSurface(world, x, y - 1, z) && facing == 5) {
                detached = true;
            }

            if (!World2.hasSolidTopSurface(world, x, y - 1, z) && facing == 6) {
                detached = true;
            }

            if (!world.getBlockAt(x, y + 1, z).isAir() && facing == 0) {
                detached = true;
            }

            if (!world.getBlockAt(x, y + 1, z).isAir() && facing == 7) {
                detached = true;
            }

            if (detached) {
                // The drop uses the current metadata, read before the block is set to air.
                this.dropBlockAsItem(world, x, y, z, world.getMetadata(x, y, z), 0);
                world.setBlockToAir(x, y, z);
            }
        }

    }

    /**
     * Maps a clicked side to the facing that onBlockPlaced stores for it: 1 gives 5, 2 gives 4, 3
     * gives 3, 4 gives 2, 5 gives 1, 0 stays 0, and anything else gives -1. onBlockPlacedBy calls
     * it with 1 and 0 to find the floor and ceiling facings.
     */
    public static int getOppositeFace(int side) {
        switch (side) {
            case 0:
                while (true) {
                    if (0 == 0) {
                        return 0;
                    }
                }
            case 1:
                return 5;
            case 2:
                return 4;
            case 3:
                return 3;
            case 4:
                return 2;
            case 5:
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public int getRenderType() {
        return 12;
    }

    @Override
    public boolean canPlaceBlockOnSide(World2 world, int x, int y, int z, int side) {
        // Uses the same side and neighbour pairs as onBlockPlaced, so a side accepted here yields
        // a facing there.
        if (side == 0 && world.getBlockAt(x, y + 1, z).isAir()) {
            return true;
        } else if (side == 1 && World2.hasSolidTopSurface(world, x, y - 1, z)) {
            return true;
        } else if (side == 2 && world.getBlockAt(x, y, z + 1).isAir()) {
            return true;
        } else if (side == 3 && world.getBlockAt(x, y, z - 1).isAir()) {
            return true;
        } else if (side == 4 && world.getBlockAt(x + 1, y, z).isAir()) {
            return true;
        } else {
            return side == 5 && world.getBlockAt(x - 1, y, z).isAir();
        }
    }

    @Override
    public void onBlockPlacedBy(World2 world, int x, int y, int z, Creature3 placer, ItemStack2 stack) {
        int meta = world.getMetadata(x, y, z);
        int facing = meta & 7;
        // The powered bit is carried over unchanged into the rewritten metadata.
        int powered = meta & 8;
        if (facing == getOppositeFace(1)) {
            // Yaw is rounded to a quarter turn and only its parity is kept. For example, yaw 90
            // gives 90 * 4 / 360 = 1.0, plus 0.5 floors to 1, which is odd, so the floor facing
            // becomes 6. Yaw 0 gives 0, so it stays 5.
            if ((FastMath.floorToInt((double)(placer.rotationYaw * 4.0F / 360.0F) + 0.5D) & 1) == 0) {
                world.setMetadata(x, y, z, 5 | powered, 2);
            } else {
                world.setMetadata(x, y, z, 6 | powered, 2);
            }

        } else if (facing == getOppositeFace(0)) {
            // Ceiling placement uses the same parity test, choosing 7 for even quarter turns and 0
            // for odd ones.
            if ((FastMath.floorToInt((double)(placer.rotationYaw * 4.0F / 360.0F) + 0.5D) & 1) == 0) {
                world.setMetadata(x, y, z, 7 | powered, 2);
            } else {
                world.setMetadata(x, y, z, powered, 2);
            }

        }
    }

    /**
     * Returns true when canPlaceBlockAt still holds. Otherwise it drops the block with its
     * metadata, sets the position to air and returns false.
     */
    private boolean removeIfUnsupported(World2 world, int x, int y, int z) {
        if (!canPlaceBlockAt(world, x, y, z)) {
            this.dropBlockAsItem(world, x, y, z, world.getMetadata(x, y, z), 0);
            world.setBlockToAir(x, y, z);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean canProvidePower() {
        return true;
    }

    @Override
    public int onBlockPlaced(World2 world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
        int powered = meta & 8;
        int facing = meta & 7;
        // Stays -1 when no side passes its neighbour test, so the result is then -1 plus the
        // powered bit.
        int placed = -1;
        if (side == 0 && world.getBlockAt(x, y + 1, z).isAir()) {
            placed = 0;
        }

        if (side == 1 && World2.hasSolidTopSurface(world, x, y - 1, z)) {
            placed = 5;
        }

        if (side == 2 && world.getBlockAt(x, y, z + 1).isAir()) {
            placed = 4;
        }

        if (side == 3 && world.getBlockAt(x, y, z - 1).isAir()) {
            placed = 3;
        }

        if (side == 4 && world.getBlockAt(x + 1, y, z).isAir()) {
            placed = 2;
        }

        if (side == 5 && world.getBlockAt(x - 1, y, z).isAir()) {
            placed = 1;
        }

        // For example, side 5 with air at x-1 and an unpowered item meta gives 1 + 0 = 1, and with
        // bit 8 set it gives 9.
        return placed + powered;
    }

    @Override
    public int getStrongPower(WorldAccess world, int x, int y, int z, int side) {
        int meta;
        // An unpowered block gives 0 on every side before the facing is looked at.
        if (((meta = world.getMetadata(x, y, z)) & 8) == 0) {
            return 0;
        } else {
            int facing;
            // Strong power 15 goes only through the side that matches the attachment: side 0 for 0
            // and 7, side 1 for 5 and 6, and sides 2 to 5 for facings 4 down to 1.
            if ((facing = meta & 7) == 0 && side == 0) {
                return 15;
            } else if (facing == 7 && side == 0) {
                return 15;
            } else if (facing == 6 && side == 1) {
                return 15;
            } else if (facing == 5 && side == 1) {
                return 15;
            } else if (facing == 4 && side == 2) {
                return 15;
            } else if (facing == 3 && side == 3) {
                return 15;
            } else if (facing == 2 && side == 4) {
                return 15;
            } else {
                return facing == 1 && side == 5 ? 15 : 0;
            }
        }
    }

    @Override
    public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
        // Returns true as soon as any horizontal neighbour is air, or the block below has a solid
        // top surface, or the block above is air.
        if (world.getBlockAt(x - 1, y, z).isAir()) {
            return true;
        } else if (world.getBlockAt(x + 1, y, z).isAir()) {
            return true;
        } else if (world.getBlockAt(x, y, z - 1).isAir()) {
            return true;
        } else if (world.getBlockAt(x, y, z + 1).isAir()) {
            return true;
        } else if (World2.hasSolidTopSurface(world, x, y - 1, z)) {
            return true;
        } else {
            return world.getBlockAt(x, y + 1, z).isAir();
        }
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World2 world, int x, int y, int z) {
        // No collision box is returned, so entities pass through the block.
        return null;
    }

    @Override
    public int getWeakPower(WorldAccess world, int x, int y, int z, int side) {
        // Weak power is 15 on every side whenever bit 8 is set, whatever the facing.
        if ((world.getMetadata(x, y, z) & 8) > 0) {
            return 15;
        } else {
            return 0;
        }
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldAccess world, int x, int y, int z) {
        int facing = world.getMetadata(x, y, z) & 7;
        // Wall-mounted boxes are 2 * 0.1875 = 0.375 deep and 0.375 wide, centred on the wall face,
        // and span heights 0.2 to 0.8.
        float halfWidth = 0.1875F;
        if (facing == 1) {
            this.setBlockBounds(0.0F, 0.2F, 0.5F - halfWidth, halfWidth * 2.0F, 0.8F, 0.5F + halfWidth);
        } else if (facing == 2) {
            this.setBlockBounds(1.0F - halfWidth * 2.0F, 0.2F, 0.5F - halfWidth, 1.0F, 0.8F, 0.5F + halfWidth);
        } else if (facing == 3) {
            this.setBlockBounds(0.5F - halfWidth, 0.2F, 0.0F, 0.5F + halfWidth, 0.8F, halfWidth * 2.0F);
        } else if (facing == 4) {
            this.setBlockBounds(0.5F - halfWidth, 0.2F, 1.0F - halfWidth * 2.0F, 0.5F + halfWidth, 0.8F, 1.0F);
        } else if (facing != 5 && facing != 6) {
            if (facing == 0 || facing == 7) {
                // Ceiling facings get a 0.5 by 0.5 box running from height 0.4 up to 1.0.
                float radius = 0.25F;
                this.setBlockBounds(0.5F - radius, 0.4F, 0.5F - radius, 0.5F + radius, 1.0F, 0.5F + radius);
            }
        } else {
            float radius = 0.25F;
            // Floor facings get a 0.5 by 0.5 box from height 0.0 up to 0.6.
            this.setBlockBounds(0.5F - radius, 0.0F, 0.5F - radius, 0.5F + radius, 0.6F, 0.5F + radius);
        }

    }

    public ClingingBlock() {
        super(Material2.CIRCUITS);
        this.setCreativeTab(BooleanFlag.REDSTONE);
    }
}
