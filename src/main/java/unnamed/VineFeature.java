/*
 * An item that, used on the top face of a block, places two adjacent Block.REDSTONE_WIRE blocks in
 * the direction the player faces. The first gets the facing as metadata and the second gets facing
 * + 8. One item is then consumed.
 */
package unnamed;

public final class VineFeature extends Item {
    public VineFeature() {
        setCreativeTab(BooleanFlag.TAB);
    }

    @Override
    public boolean onBlockStartBreak(ItemStack2 stack, PlayerEntity player, World2 world, int x, int y, int z, int side, float dx, float dy, float dz) {
        // On the client it reports success without placing anything.
        if (world.isRemote) {
            return true;
        }
        // Only side 1 is accepted. y is then raised to the cell above the clicked block.
        if (side != 1) {
            return false;
        }
        ++y;
        RedstoneWire6 dust = (RedstoneWire6) Block.REDSTONE_WIRE;
        // Turns yaw into a quarter turn. Yaw 90 gives floor(1.5)=1, and yaw -90 gives
        // floor(-0.5)=-1, which &3 wraps to 3. Quarters 0 to 3 map to +z, -x, -z and +x.
        int facing = FastMath.floorToInt(player.rotationYaw * 4.0f / 360.0f + 0.5) & 3;
        int offsetX = 0;
        int offsetZ = 0;
        if (facing == 0) {
            offsetZ = 1;
        }
        if (facing == 1) {
            offsetX = -1;
        }
        if (facing == 2) {
            offsetZ = -1;
        }
        if (facing == 3) {
            offsetX = 1;
        }
        // Both cells must be placeable, empty and resting on solid blocks, or nothing changes.
        if (!player.canPlace(x, y, z, side, stack) || !player.canPlace(x + offsetX, y, z + offsetZ, side, stack)) {
            return false;
        }
        if (!world.isAir(x, y, z) || !world.isAir(x + offsetX, y, z + offsetZ)) {
            return false;
        }
        if (World2.isSolid(world, x, y - 1, z) && World2.isSolid(world, x + offsetX, y - 1, z + offsetZ)) {
            world.setBlock(x, y, z, dust, facing, 3);
            // The second block is placed only if the first took effect, but the stack shrinks
            // either way.
            if (world.getBlockState(x, y, z) == dust) {
                world.setBlock(x + offsetX, y, z + offsetZ, dust, facing + 8, 3);
            }
            --stack.stackSize;
            return true;
        }
        return false;
    }
}
