/*
 * Piston head block, read entirely from world metadata: the low three bits give the facing and bit
 * 8 marks a sticky piston. It cannot be placed and drops nothing. It removes itself when the block
 * behind it is no longer a piston, and breaking it also removes an extended base behind it. Its
 * shape is a 0.25-thick plate on the facing side plus a rod running back toward the base.
 * Collision and bounds temporarily change the block's bounds, and only the collision path resets
 * them to a full cube afterward.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class PistonBlock extends BlockState {
    private static final String EMPTY = "";
    /**
     * Optional texture for the facing side. When non-null, getIcon uses it instead of the
     * metadata-based top.
     */
    private BlockMeta headIcon;

    @Override
    public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    public void setHeadIcon(BlockMeta icon) {
        this.headIcon = icon;
    }

    @Override
    public Item getItem(World2 world, int x, int y, int z) {
        // Bit 8 chooses the item: sticky piston when set, plain piston otherwise.
        return (world.getMetadata(x, y, z) & 8) != 0 ? Item.getItemFromBlock(Block.stickyPiston) : Item.getItemFromBlock(Block.piston);
    }

    @Override
    public void onBlockHarvested(World2 world, int x, int y, int z, int meta, PlayerEntity player) {
        // Only in creative mode, the base behind the head is cleared to air directly, so no base
        // item drops. The normal harvest in super runs in every mode.
        if (player.playerState.creative) {
            int i = getFacingFromMeta(meta);
            BlockState block;
            // The block behind the head is one step against the facing, reached by subtracting the
            // facing offsets.
            if ((block = world.getBlockAt(x - Facing.offsetX[i], y - Facing.offsetY[i], z - Facing.offsetZ[i])) == Block.piston || block == Block.stickyPiston) {
                world.setBlockToAir(x - Facing.offsetX[i], y - Facing.offsetY[i], z - Facing.offsetZ[i]);
            }
        }

        super.onBlockHarvested(world, x, y, z, meta, player);
    }

    public PistonBlock() {
        // Uses the piston material with hardness 0.5.
        super(Material2.PISTON);
        this.setSoundType(DEFAULT_SOUND_TYPE);
        this.setHardness(0.5F);
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean canPlaceBlockOnSide(World2 world, int x, int y, int z, int side) {
        return false;
    }

    @Override
    public void onNeighborBlockChange(World2 world, int x, int y, int z, BlockState block) {
        int l = getFacingFromMeta(world.getMetadata(x, y, z));
        BlockState behind;
        // the head only survives while the block behind it is still a piston
        if ((behind = world.getBlockAt(x - Facing.offsetX[l], y - Facing.offsetY[l], z - Facing.offsetZ[l])) != Block.piston && behind != Block.stickyPiston) {
            world.setBlockToAir(x, y, z);
        } else {
            // Passes the neighbour change on to the base at its own coordinates, together with the
            // block that changed.
            behind.onNeighborBlockChange(world, x - Facing.offsetX[l], y - Facing.offsetY[l], z - Facing.offsetZ[l], block);
        }

    }

    @Override
    public void registerIcons(IconRegister iconRegister) {
    }

    @Override
    public int getRenderType() {
        return 17;
    }

    @Override
    public int quantityDropped(Random random) {
        // The head never drops items, whether harvested or broken.
        return 0;
    }

    // the low three bits of the metadata hold the facing
    public static int getFacingFromMeta(int meta) {
        // Masking with 7 gives values 0 to 7. The switches below handle only 0 to 5, and getIcon
        // guards the opposite-side lookup with facing < 6.
        return (meta & 7);
    }

    @Override
    public void addCollisionBoxesToList(World2 world, int x, int y, int z, BoundingBox box, List list, Entity entity) {
        // Each facing adds two boxes: a full-face plate 0.25 thick on the facing side and a
        // 0.25-wide rod filling the other 0.75. For facing 0, the plate spans y 0 to 0.25 and the
        // rod spans x and z 0.375 to 0.625, y 0.25 to 1.0.
        int meta = world.getMetadata(x, y, z);
        float headThickness = 0.25F;
        float rodMin = 0.375F;
        float rodMax = 0.625F;
        float rodStart = 0.25F;
        float rodEnd = 0.75F;
        switch(getFacingFromMeta(meta)) {
            case 0:
                this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.25F, 1.0F);
                super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
                this.setBlockBounds(0.375F, 0.25F, 0.375F, 0.625F, 1.0F, 0.625F);
                super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
                break;
            case 1:
                this.setBlockBounds(0.0F, 0.75F, 0.0F, 1.0F, 1.0F, 1.0F);
                super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
                this.setBlockBounds(0.375F, 0.0F, 0.375F, 0.625F, 0.75F, 0.625F);
                super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
                break;
            case 2:
                this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.25F);
                super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
                this.setBlockBounds(0.25F, 0.375F, 0.25F, 0.75F, 0.625F, 1.0F);
                super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
                break;
            case 3:
                this.setBlockBounds(0.0F, 0.0F, 0.75F, 1.0F, 1.0F, 1.0F);
                super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
                this.setBlockBounds(0.25F, 0.375F, 0.0F, 0.75F, 0.625F, 0.75F);
                super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
                break;
            case 4:
                this.setBlockBounds(0.0F, 0.0F, 0.0F, 0.25F, 1.0F, 1.0F);
                super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
                this.setBlockBounds(0.375F, 0.25F, 0.25F, 0.625F, 0.75F, 1.0F);
                super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
                break;
            case 5:
                this.setBlockBounds(0.75F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
                super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
                this.setBlockBounds(0.0F, 0.375F, 0.25F, 0.75F, 0.625F, 0.75F);
                super.addCollisionBoxesToList(world, x, y, z, box, list, entity);
            default:
                break;
        }
        // Restores full-cube bounds after the per-box changes, so the rod bounds do not stay in
        // effect once collision has been computed.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);

    }

    @Override
    public BlockMeta getIcon(int side, int meta) {
        int facing = getFacingFromMeta(meta);
        // The facing side shows headIcon if set, else the sticky or normal top chosen by bit 8.
        // The opposite side always shows the normal top, and every other side shows the side
        // texture. For meta 9 (facing 1, sticky), side 1 gives the sticky top and the opposite
        // side gives the normal top.
        return side == facing ? (this.headIcon != null ? this.headIcon : ((meta & 8) != 0 ? BlockPistonBase.getIcon("piston_top_sticky") : BlockPistonBase.getIcon("piston_top_normal"))) : (facing < 6 && side == Facing.oppositeSide[facing] ? BlockPistonBase.getIcon("piston_top_normal") : BlockPistonBase.getIcon("piston_side"));
    }

    @Override
    public void breakBlock(World2 world, int x, int y, int z, BlockState block, int meta) {
        super.breakBlock(world, x, y, z, block, meta);
        // meta is reused to hold the opposite side, so adding its offsets steps from the head back
        // to the base.
        meta = Facing.oppositeSide[getFacingFromMeta(meta)];
        x += Facing.offsetX[meta];
        y += Facing.offsetY[meta];
        z += Facing.offsetZ[meta];
        BlockState base;
        // remove the piston this head belongs to
        if(((base = world.getBlockAt(x, y, z)) == Block.piston || base == Block.stickyPiston) && BlockPistonBase.isExtended(meta = world.getMetadata(x, y, z))) {
            base.dropBlockAsItem(world, x, y, z, meta, 0);
            world.setBlockToAir(x, y, z);
        }

    }

    /**
     * After this call, getIcon falls back to the sticky or normal top chosen by metadata bit 8.
     */
    public void clearHeadIcon() {
        this.headIcon = null;
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldAccess access, int x, int y, int z) {
        // Sets bounds to the plate only, without the rod. For facings 6 and 7, no case applies and
        // the bounds stay as they were.
        int meta = access.getMetadata(x, y, z);
        float headThickness = 0.25F;
        switch(getFacingFromMeta(meta)) {
            case 0:
                this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.25F, 1.0F);
                break;
            case 1:
                this.setBlockBounds(0.0F, 0.75F, 0.0F, 1.0F, 1.0F, 1.0F);
                break;
            case 2:
                this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.25F);
                break;
            case 3:
                this.setBlockBounds(0.0F, 0.0F, 0.75F, 1.0F, 1.0F, 1.0F);
                break;
            case 4:
                this.setBlockBounds(0.0F, 0.0F, 0.0F, 0.25F, 1.0F, 1.0F);
                break;
            case 5:
                this.setBlockBounds(0.75F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
                break;
            default:
                break;
        }

    }
}
