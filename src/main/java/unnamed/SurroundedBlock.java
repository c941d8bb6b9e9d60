/*
 * Defines a cactus-like block that ticks randomly, damages any entity it collides with and grows
 * upward. It can be placed or stay only where none of its four horizontal neighbors has opaque
 * material and the block below is cactus or sand; any neighbor change rechecks this and breaks the
 * block when it fails. Its selection and collision boxes are inset 1/16 on each side, but fill the
 * full cell while the AntiCactus module is enabled.
 */
package unnamed;

import java.util.Random;

public final class SurroundedBlock extends BlockState {

    private static final String EMPTY = "";
    private Icon topIcon;
    private Icon bottomIcon;

    public SurroundedBlock() {
        super(Material2.CACTUS);
        setTickRandomly(true);
        setCreativeTab(BooleanFlag.DECORATIONS);
    }

    @Override
    public void onNeighborBlockChange(World2 world, int x, int y, int z, BlockState neighbor) {
        if (!canBlockStay(world, x, y, z)) {
            world.breakBlock(x, y, z, true);
        }
    }

    @Override
    public Icon getIcon(int side, int metadata) {
        // Side 1 gets the top icon, side 0 the bottom icon, and every other side the side icon.
        return side == 1 ? this.topIcon : side == 0 ? this.bottomIcon : this.blockIcon;
    }

    @Override
    public BoundingBox getSelectedBoundingBox(World2 world, int x, int y, int z) {
        // the box fills the whole block while AntiCactus is enabled
        float inset = ModuleRegistry.getInstance().findByClass(AntiCactus.class).isEnabled() ? 0.0f : 0.0625f;
        return BoundingBox.getThreadInstance().getBox(x + inset, y, z + inset, x + 1.0f - inset, y + 1.0f, z + 1.0f - inset);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World2 world, int x, int y, int z) {
        float inset = ModuleRegistry.getInstance().findByClass(AntiCactus.class).isEnabled() ? 0.0f : 0.0625f;
        // Unlike the selection box, the top is lowered by the inset too, to y + 0.9375 when the
        // module is off.
        return BoundingBox.getThreadInstance().getBox(x + inset, y, z + inset, x + 1.0f - inset, y + 1.0f - inset, z + 1.0f - inset);
    }

    @Override
    public boolean renderAsNormalBlock() {
        return false;
    }

    @Override
    public int getRenderType() {
        return 13;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public void onEntityCollided(World2 world, int x, int y, int z, Entity entity) {
        entity.attackEntityFrom(DamageSource.CACTUS, 1.0f);
    }

    @Override
    public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
        return super.canPlaceBlockAt(world, x, y, z) && this.canBlockStay(world, x, y, z);
    }

    @Override
    public boolean canBlockStay(World2 world, int x, int y, int z) {
        if (world.getBlockAt(x - 1, y, z).getMaterial().isOpaque()) {
            return false;
        }
        if (world.getBlockAt(x + 1, y, z).getMaterial().isOpaque()) {
            return false;
        }
        if (world.getBlockAt(x, y, z - 1).getMaterial().isOpaque()) {
            return false;
        }
        if (world.getBlockAt(x, y, z + 1).getMaterial().isOpaque()) {
            return false;
        }
        BlockState below = world.getBlockAt(x, y - 1, z);
        return below == Block.cactus || below == Block.sand;
    }

    @Override
    public void registerIcons(IconRegister register) {
        this.blockIcon = register.registerIcon(String.valueOf(this.getUnlocalizedName()) + IconNames.decodeString(""));
        this.topIcon = register.registerIcon(String.valueOf(this.getUnlocalizedName()) + TopIconNames.decodeString(""));
        // The bottom icon uses the same name suffix as the side icon, so both register the same
        // icon name.
        this.bottomIcon = register.registerIcon(String.valueOf(this.getUnlocalizedName()) + IconNames.decodeString(""));
    }

    @Override
    public void updateTick(World2 world, int x, int y, int z, Random random) {
        // Growth happens only with air directly above.
        if (!world.isAirBlock(x, y + 1, z)) {
            return;
        }
        // height counts this block plus the unbroken run of the same block below it; a two-block
        // column gives 2 at its top, which can still grow, while three stops growth, capping
        // columns at three blocks.
        int height = 1;
        while (world.getBlockAt(x, y - height, z) == this) {
            ++height;
        }
        if (height < 3) {
            // Metadata is a growth counter that gains one per tick up to 15; the next tick places
            // a block above and resets the counter to 0.
            int metadata = world.getMetadata(x, y, z);
            if (metadata == 15) {
                world.setBlock(x, y + 1, z, this);
                world.setMetadata(x, y, z, 0, 4);
                // The new block is checked at once, so it breaks if its own neighbors don't allow
                // it to stay.
                this.onNeighborBlockChange(world, x, y + 1, z, this);
            }
            else {
                world.setMetadata(x, y, z, metadata + 1, 4);
            }
        }
    }
}
