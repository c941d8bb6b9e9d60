/*
 * Layered block whose low three metadata bits set both its drawn height and its collision height.
 * It drops and clears itself when a neighbour change finds the block below no longer supports it,
 * or on a random tick in strong block light. Harvesting drops a stack sized by the layer count.
 */
package unnamed;

import java.util.Random;

public final class CarpetBlock extends BlockState {
    private static final String EMPTY = "";

    @Override
    public void setBlockBoundsBasedOnState(WorldAccess world, int n, int n2, int n3) {
        this.setHeight(world.getMetadata(n, n2, n3));
    }

    /**
     * Drops and clears the block when canPlaceAt fails, returning false in that case and true when
     * the block stays.
     */
    private boolean breakIfUnsupported(World2 world, int n, int n2, int n3) {
        if (!this.canPlaceAt(world, n, n2, n3)) {
            this.dropBlock(world, n, n2, n3, world.getMetadata(n, n2, n3), 0);
            world.setBlockToAir(n, n2, n3);
            return false;
        }
        return true;
    }

    @Override
    public boolean shouldSideBeRendered(WorldAccess world, int n, int n2, int n3, int side) {
        // Side 1 is drawn unconditionally; every other side falls back to the parent rule.
        if (side == 1) {
            return true;
        }
        return super.shouldSideBeRendered(world, n, n2, n3, side);
    }

    @Override
    public void harvestBlock(World2 world, PlayerEntity player, int n, int n2, int n3, int meta) {
        // the dropped stack size follows the layer count in the metadata
        this.dropStack(world, n, n2, n3, new ItemStack2(Items.carpetDrop, (meta & 7) + 1, 0));
        world.setBlockToAir(n, n2, n3);
        // The stat slot is picked by this block's id.
        player.addStat(SymbolTable.intSlots[Block.getBlockId(this)], 1);
    }

    public CarpetBlock() {
        super(Material2.CARPET);
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.125f, 1.0f);
        // Enables random ticks, which is how updateTick gets to run.
        this.setTickRandomly(true);
        this.setCategory(BooleanFlag.BLOCKS);
        this.setHeight(0);
    }

    /**
     * Visual height is (layer+1)*2/16: layer 0 gives 0.125, layer 3 gives 0.5 and layer 7 gives a
     * full 1.0. Bits above the low three are ignored.
     */
    public void setHeight(int mode) {
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, (1 + (mode & 7)) * 2 / 16.0f, 1.0f);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World2 world, int n, int n2, int n3) {
        // Collision top is layers*0.125, one step below the drawn height. Metadata 3 collides at
        // 0.375 while it draws at 0.5, and metadata 0 gives a flat box.
        int n4 = world.getMetadata(n, n2, n3) & 7;
        return BoundingBox.getThreadInstance().setBounds(n + this.minX, n2 + this.minY, n3 + this.minZ, n + this.maxX, n2 + n4 * 0.125f, n3 + this.maxZ);
    }

    @Override
    public boolean canPlaceAt(World2 world, int n, int n2, int n3) {
        Block below;
        // Checks run in order. The two named blocks reject, carpet-support material accepts, and a
        // full layer-7 stack of this block accepts. Otherwise the block below must be an opaque
        // cube of solid material.
        if ((below = world.getBlock(n, n2 - 1, n3)) == Block.unsupportingBlock || below == Block.otherUnsupportingBlock) {
            return false;
        }
        if (below.getMaterial() == Material2.CARPET_SUPPORT) {
            return true;
        }
        if (below == this && (world.getMetadata(n, n2 - 1, n3) & 7) == 7) {
            return true;
        }
        if (!below.isOpaqueCube() || !below.getMaterial().isSolidMaterial()) {
            return false;
        }
        return true;
    }

    @Override
    public int quantityDropped(Random random) {
        // The random drop count is zero; harvestBlock builds its own stack instead.
        return 0;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public void registerIcons(Registry iconRegister) {
        blockIcon = iconRegister.findByName(ConfigSection.decryptString(""));
    }

    @Override
    public Item getBiomeSpawn(int n, Random random, int n2) {
        return Items.carpetDrop;
    }

    @Override
    public void updateTick(World2 world, int n, int n2, int n3, Random random) {
        // Block light above 11 drops and removes the block: level 12 does, level 11 does not.
        if (world.getBrightness(LightType.BLOCK, n, n2, n3) > 11) {
            this.dropBlock(world, n, n2, n3, world.getMetadata(n, n2, n3), 0);
            world.setBlockToAir(n, n2, n3);
        }
    }

    @Override
    public void onNeighborBlockChange(World2 world, int n, int n2, int n3, Block neighbor) {
        // The boolean result is not used here.
        this.breakIfUnsupported(world, n, n2, n3);
    }

    @Override
    public boolean isNormalCube() {
        return false;
    }

    @Override
    public void setBlockBoundsForItemRender() {
        // Item rendering always shows the single-layer height.
        this.setHeight(0);
    }
}
