package unnamed;

import java.util.Random;

public final class InstancedBlock extends AbstractBlock {
    private Class blockClass;
    private boolean standing;
    private static final String EMPTY = "";

    @Override
    public Icon getIcon(int side, int meta) {
        return JavaKeywordConstants.x.getTexture(side);
    }

    @Override
    public int getRenderType() {
        return -1;
    }

    @Override
    public boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
        return true;
    }

    @Override
    public BlockEntity createTileEntity(World2 world, int metadata) {
        try {
            return (BlockEntity) this.blockClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldAccess world, int x, int y, int z) {
        if (!standing) {
            int metadata = world.getMetadata(x, y, z);
            float minY = 0.28125F;
            float maxY = 0.78125F;
            float minSide = 0.0F;
            float maxSide = 1.0F;
            float thickness = 0.125F;
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);

            // wall-mounted: a thin box against the side given by the metadata
            if (metadata == 2) {
                this.setBlockBounds(minSide, minY, 1.0F - thickness, maxSide, maxY, 1.0F);
            }

            if (metadata == 3) {
                this.setBlockBounds(minSide, minY, 0.0F, maxSide, maxY, thickness);
            }

            if (metadata == 4) {
                this.setBlockBounds(1.0F - thickness, minY, minSide, 1.0F, maxY, maxSide);
            }

            if (metadata == 5) {
                this.setBlockBounds(0.0F, minY, minSide, thickness, maxY, maxSide);
            }
        }


    }

    @Override
    public void registerIcons(IconRegister iconRegister) {
    }

    @Override
    public Item getItemDropped(World2 world, int x, int y, int z) {
        return KeywordTokens.noDrop;
    }

    @Override
    public Item getItemDropped(int metadata, Random random, int fortune) {
        return KeywordTokens.noDrop;
    }

    public InstancedBlock(Class blockClass, boolean standing) {
        super(Material2.DECORATION);
        this.standing = standing;
        this.blockClass = blockClass;
        float halfWidth = 0.25F;
        this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 1.0F, 0.5F + halfWidth);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World2 world, int x, int y, int z) {
        return null;
    }

    @Override
    public boolean renderAsNormalBlock() {
        return false;
    }

    @Override
    public BoundingBox getSelectedBoundingBox(World2 world, int x, int y, int z) {
        this.setBlockBoundsBasedOnState(world, x, y, z);
        return super.getSelectedBoundingBox(world, x, y, z);
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public void onNeighborBlockChange(World2 world, int x, int y, int z, BlockState state) {
        boolean shouldDrop = false;
        if (this.standing) {
            if (!world.getBlockAt(x, y - 1, z).getMaterial().isOpaque()) {
                shouldDrop = true;
            }
        } else {
            // wall-mounted: drop unless the block it is attached to is still there
            boolean unsupported = true;
            int metadata = world.getMetadata(x, y, z);

            if (metadata == 2 && world.getBlockAt(x, y, z + 1).getMaterial().isOpaque()) {
                unsupported = false;
            }

            if (metadata == 3 && world.getBlockAt(x, y, z - 1).getMaterial().isOpaque()) {
                unsupported = false;
            }

            if (metadata == 4 && world.getBlockAt(x + 1, y, z).getMaterial().isOpaque()) {
                unsupported = false;
            }

            if (metadata == 5 && world.getBlockAt(x - 1, y, z).getMaterial().isOpaque()) {
                unsupported = false;
            }

            if (unsupported)
                shouldDrop = true;

        }

        if (shouldDrop) {
            this.dropBlockAsItem(world, x, y, z, world.getMetadata(x, y, z), 0);
            world.setBlockToAir(x, y, z);
        }

        super.onNeighborBlockChange(world, x, y, z, state);
    }
}
