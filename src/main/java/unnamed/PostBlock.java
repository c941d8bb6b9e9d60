/*
 * Block backed by a PostBlockEntity that opens the player's container on right-click unless a
 * solid block sits above. It shows three random particles per display tick and stores a facing,
 * derived from the placer's yaw, in its metadata.
 */
package unnamed;

import java.util.Random;

public final class PostBlock extends AbstractBlock {
    private static final String EMPTY = "";

    public PostBlock() {
        super(Material2.PLANT);
        this.setCategory(BooleanFlag.BLOCKS);
        // Bounds are inset 1/16 on each horizontal side and are 14/16 tall.
        this.setBlockBounds(0.0625f, 0.0f, 0.0625f, 0.9375f, 0.875f, 0.9375f);
    }

    @Override
    public int getRenderType() {
        return 22;
    }

    @Override
    public BlockEntity createTileEntity(World2 world, int n) {
        return new PostBlockEntity();
    }

    @Override
    public boolean onBlockActivated(World2 world, int n, int n2, int n3, PlayerEntity playerEntity, int n4, float n5, float n6, float n7) {
        // Both the container and the tile entity must exist; otherwise the click is still reported
        // as handled.
        InventoryContainer inventory = playerEntity.getFoodStats();
        PostBlockEntity postBlockEntity = (PostBlockEntity)world.getTile(n, n2, n3);
        if (inventory != null && postBlockEntity != null) {
            // a solid block on top keeps the container closed
            if (world.getBlock(n, n2 + 1, n3).isSolid()) {
                return true;
            }
            // The client only reports success; the server links the container to the tile entity
            // before opening it.
            if (world.isRemote) {
                return true;
            }
            inventory.setListener(postBlockEntity);
            playerEntity.openContainer(inventory);
        }
        return true;
    }

    @Override
    public void registerIcons(Registry iconRegister) {
        blockIcon = iconRegister.findByName(ReportLabelD.decodeString(""));
    }

    @Override
    public void randomDisplayTick(World2 world, int n, int n2, int n3, Random random) {
        for (int i = 0; i < 3; ++i) {
            double d = n + random.nextFloat();
            double d2 = n2 + random.nextFloat();
            double d3 = n3 + random.nextFloat();
            double d4 = 0.0;
            double d5 = 0.0;
            double d6 = 0.0;
            // n4 and n5 are each -1 or 1. They choose which side of the centre the particle starts
            // on and the sign of its horizontal speed: n4 = -1 places x at n+0.25 with a speed in
            // (-1, 0].
            int n4 = random.nextInt(2) * 2 - 1;
            int n5 = random.nextInt(2) * 2 - 1;
            double d7 = (random.nextFloat() - 0.5) * 0.125;
            // d8 supplies the vertical speed, within plus or minus 0.0625.
            double d8 = (random.nextFloat() - 0.5) * 0.125;
            double d9 = (random.nextFloat() - 0.5) * 0.125;
            double d10 = n3 + 0.5 + 0.25 * n5;
            double d11 = random.nextFloat() * 1.0f * n5;
            double d12 = n + 0.5 + 0.25 * n4;
            double d13 = random.nextFloat() * 1.0f * n4;
            world.spawnParticle(ModuleBase.unscrambleString(""), d12, d2, d10, d13, d8, d11);
        }
    }

    @Override
    public boolean hasSpecialRenderer() {
        return true;
    }

    @Override
    public Item getBiomeSpawn(int n, Random random, int n2) {
        return Item.getItemFromBlock(Block.postDrop);
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public void onBlockPlacedBy(World2 world, int n, int n2, int n3, Creature3 entityLivingBase, ItemStack2 itemStack) {
        int n4 = 0;
        int n5;
        // Yaw is rounded to a quarter turn and masked to 0..3, which maps to metadata 2, 5, 3 and
        // 4. Yaw 90 gives 1, so metadata 5; yaw -90 gives -1, masked to 3, so metadata 4.
        if ((n5 = MathHelper.floorToInt(entityLivingBase.rotationYaw * 4.0f / 360.0f + 0.5) & 3) == 0) {
            n4 = 2;
        }
        if (n5 == 1) {
            n4 = 5;
        }
        if (n5 == 2) {
            n4 = 3;
        }
        if (n5 == 3) {
            n4 = 4;
        }
        world.setMetadata(n, n2, n3, n4, 2);
    }

    @Override
    public int quantityDropped(Random random) {
        return 8;
    }

    @Override
    public boolean isNormalCube() {
        return false;
    }
}
