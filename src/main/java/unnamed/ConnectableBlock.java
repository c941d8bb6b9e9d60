/*
 * Decides whether a block of this kind counts as powered by tracing a chain of same-kind
 * neighbors, and stores the result in metadata bit 8. The low three metadata bits give the block's
 * shape. canConnectRecursive steps from a block to the neighbor its shape points at and asks
 * canConnectTo, which accepts a directly powered neighbor or recurses from a neighbor whose bit 8
 * is set. updateShape runs the search both ways and rewrites metadata only when the bit changes.
 */
package unnamed;

public final class ConnectableBlock extends PoweredBlockBase {

    public ConnectableBlock() {
        super(true);
    }

    /**
     * The last argument is 0 when the caller stepped along Z and 1 when it stepped along X. A
     * neighbor whose shape runs on the other axis is refused; shapes 0, 4 and 5 run on Z, and 1, 2
     * and 3 on X. amount counts hops, and each recursion passes amount + 1.
     */
    public boolean canConnectTo(World2 world, int pos_x, int pos_y,
            int pos_z, boolean flag, int amount, int direction) {

        if (world.getBlock(pos_x, pos_y, pos_z) == this) {

            int i1 = world.getMetadata(pos_x, pos_y, pos_z);
            int j1 = i1 & 7;

            if (direction == 1 && (j1 == 0 || j1 == 4 || j1 == 5)) {
                return false;
            } else if (direction == 0 && (j1 == 1 || j1 == 2 || j1 == 3)) {
                return false;
            }

            if ((i1 & 8) != 0) {
                if (world.isBlockPowered(pos_x, pos_y, pos_z)) {
                    return true;
                } else {
                    return canConnectRecursive(world, pos_x, pos_y, pos_z,
                            i1, flag, amount + 1);
                }
            }
        }
        return false;
    }

    @Override
    public void updateShape(World2 world, int pos_x, int pos_y, int pos_z,
            int neighbor_x, int neighbor_y, BlockState neighbor_z) {

        boolean flag;
        int j1;
        boolean k1;
        // neighbor_x carries the current metadata and neighbor_y the shape to write back. For
        // example, with neighbor_y 3 and the block now reached, metadata becomes 3 | 8 = 11.
        j1 = neighbor_x;

        flag = world.isBlockPowered(pos_x, pos_y, pos_z);
        if (flag || canConnectRecursive(world, pos_x, pos_y, pos_z, j1, true, 0)
                || canConnectRecursive(world, pos_x, pos_y, pos_z, j1, false, 0)) {
            k1 = true;
        } else {
            k1 = false;
        }
        boolean flag1 = false;
        if (k1 && (j1 & 8) == 0) {
            world.setBlockMetadataWithNotify(pos_x, pos_y, pos_z,
                    neighbor_y | 8, 3);
            flag1 = true;
        } else if (!k1 && (j1 & 8) != 0) {
            world.setBlockMetadataWithNotify(pos_x, pos_y, pos_z, neighbor_y, 3);
            flag1 = true;
        }
        // Only when the bit changed is the block below notified, plus the block above for shapes 2
        // to 5.
        if (flag1) {
            world.notifyBlock(pos_x, pos_y - 1, pos_z, this);
            if (neighbor_y == 2 || neighbor_y == 3 || neighbor_y == 4 || neighbor_y == 5) {
                world.notifyBlock(pos_x, pos_y + 1, pos_z, this);
            }
        }
    }

    @Override
    public IIcon getIcon(int i, int j) {
        if ((j & 8) == 0) {
            return icon;
        } else {
            return topIcon;
        }
    }

    public boolean canConnectRecursive(World2 world, int pos_x, int pos_y,
            int pos_z, int amount, boolean direction_descending, int direction) {

        // Caps the search at eight hops: updateShape starts at 0 and each canConnectTo recursion
        // adds one, so the call at depth 8 gives up.
        if (direction >= 8) {
            return false;
        }

        int byte0 = amount & 7;
        int byte1 = 1;

        // direction_descending true moves +Z or -X, and false moves -Z or +X. For shapes 2 to 5,
        // one of the two ways also raises y by one and clears byte1.
        switch (amount & 7) {

            case 0: {
                if (direction_descending) {
                    pos_z++;
                } else {
                    pos_z--;
                }
                byte0 = 0;
                break;
            }
            case 1: {
                if (direction_descending) {
                    pos_x--;
                } else {
                    pos_x++;
                }
                byte0 = 1;
                break;
            }
            case 2: {
                if (direction_descending) {
                    pos_x--;
                } else {
                    pos_x++;
                    byte1 = 0;
                    pos_y++;
                }

                byte0 = 1;
                break;
            }
            case 3: {
                if (direction_descending) {
                    byte1 = 0;
                    pos_y++;
                    pos_x--;
                } else {
                    pos_x++;
                }
                byte0 = 1;
                break;
            }
            case 4: {
                if (direction_descending) {
                    pos_z++;
                } else {
                    pos_z--;
                    byte1 = 0;
                    pos_y++;
                }
                byte0 = 0;
                break;
            }

            case 5: {
                if (direction_descending) {
                    byte1 = 0;
                    pos_y++;
                    pos_z++;
                } else {
                    pos_z--;
                }

                byte0 = 0;
                break;
            }

        }
        if (canConnectTo(world, pos_x, pos_y, pos_z, direction_descending, direction, byte0)) {
            return true;
        }

        // also look one block below unless the rail sloped upward
        if (byte1 != 0 && canConnectTo(world, pos_x, pos_y - 1, pos_z, direction_descending, direction, byte0)) {
            return true;
        }

        return false;
    }

    @Override
    public void registerIcons(IconRegister iiconregister) {
        super.registerIcons(iiconregister);
        topIcon = iiconregister.registerIcon(new StringBuilder().insert(0, getTextureName()).append(MathHelper.xorDecrypt("")).toString());
    }

    public IIcon topIcon;
}
