package unnamed;

import java.util.Random;

/**
 * Furnace block in a lit or unlit variant, facing one of the four horizontal
 * directions stored in its metadata.
 *
 */
public final class DirectionalBlock2 extends AbstractBlock {

    /**
     * Icon shown on the top and bottom
     */
    private IIcon sideIcon;

    /**
     * Whether this is the lit variant
     */
    private final boolean lit;

    private static final String EMPTY_STRING = "";

    /**
     * Random source for scattering dropped items
     */
    private final Random random = new Random();

    /**
     * Set while the block is being swapped, so its contents are not dropped
     */
    private static boolean updating;

    /**
     * Creates a furnace block
     * 
     * @param lit
     *            whether this is the lit variant
     */
    public DirectionalBlock2(boolean lit) {
        super(Material2.air);
        this.lit = lit;
    }

    /**
     * Drops the furnace's contents in randomly sized stacks and notifies the
     * neighbours, unless the block is only being swapped
     */
    @Override
    public void breakBlock(World2 world, int x, int y, int z,
            BlockState a, int data) {
        if (!updating) {
            TileEntityFurnace e = ((TileEntityFurnace) world.getTile(x, y, z));
            if (e != null) {
                for (int i = 0; i < e.getCapacity(); i++) {
                    ItemStack2 as = e.getSlotCopy(i);
                    if (as != null) {
                        ItemStack2 t = as;
                        float j = random.nextFloat() * 0.8F + 0.1F;
                        float k = random.nextFloat() * 0.8F + 0.1F;
                        float l = random.nextFloat() * 0.8F + 0.1F;
                        while (t.stackSize > 0) {
                            int i1 = random.nextInt(21) + 10;
                            if (i1 > as.stackSize) {
                                i1 = as.stackSize;
                            }

                            as.stackSize -= i1;
                            ItemEntity d = new ItemEntity(world, x + j, y + k, z + l,
                                    new ItemStack2(as.getItem(), i1, as
                                            .getDamage()));
                            if (as.hasTagCompound()) {
                                d.getEntityData().setTagCompound(
                                        (CompoundTag) as.getTagCompoundRef()
                                                .copy());
                            }

                            d.motionX = (float) random.nextGaussian() * 0.05F;

                            d.motionY = ((float) random.nextGaussian() * 0.05F + 0.2F);

                            d.motionZ = ((float) random.nextGaussian() * 0.05F);
                            world.spawnEntity(d);
                        }
                    }
                }

                world.notifyNeighbors(x, y, z, a);
            }
        }
        super.breakBlock(world, x, y, z, a, data);
    }

    /**
     * Icon shown on the front face
     */
    private IIcon topIcon;
    private IIcon frontIcon;

    /**
     * Registers the icons for the sides, the front and the top
     */
    @Override
    public void registerIcons(IconRegister iicontregister) {
        frontIcon = iicontregister
                .register(ResourceLocation.unscrambleString(EMPTY_STRING));
        topIcon = iicontregister
                .register((this.lit ? Board
                        .unscramble("") : ResourceLocation
                        .unscrambleString("")));
        sideIcon = iicontregister.register(Board
                .unscramble(""));
    }

    /**
     * Returns the icon for a side: top and bottom share one, the side matching
     * the metadata shows the front, the rest show the plain side
     */
    @Override
    public IIcon getIcon(int a, int p1) {
        if (a == 1) {
            return sideIcon;
        } else if (a == 0) {
            return sideIcon;
        } else {
            return !(p1 == a) ? frontIcon : topIcon;
        }
    }

    /**
     * Returns the comparator signal computed from the furnace's contents
     */
    @Override
    public int getComparatorInputOverride(World2 world, int x, int y, int z, int a) {
        return Container
                .getRedstoneSignal((BlockAccess) world.getTile(x, y, z));
    }

    /**
     * Returns the unlit furnace item
     */
    @Override
    public Item getPickBlock(World2 world, int x, int y, int z) {
        return Item.getItemFromBlock(JavaKeywordConstants.UNLIT_BLOCK);
    }

    /**
     * Swaps between the lit and unlit furnace block, keeping the metadata and
     * the tile entity
     * 
     * @param lit
     *            whether the furnace should be lit
     */
    public static void updateNeighbors(boolean lit, World2 world, int x, int y,
            int z) {
        int b0 = world.getMetadata(x, y, z);
        BlockEntity internalentity = world.getTile(x, y, z);
        updating = true;
        if (lit) {
            world.setBlock(x, y, z, JavaKeywordConstants.LIT_BLOCK);
        } else {
            world.setBlock(x, y, z, JavaKeywordConstants.UNLIT_BLOCK);
        }
        updating = false;
        world.setBlockMetadata(x, y, z, b0, 2);
        if (internalentity != null) {
            internalentity.clearDirty();
            world.setTileEntity(x, y, z, internalentity);
        }
    }

    @Override
    public boolean hasComparatorInputOverride() {
        return true;
    }

    /**
     * Calls the parent and then picks an initial facing
     */
    @Override
    public void onNeighborChanged(World2 world, int x, int y, int z) {
        super.onNeighborChanged(world, x, y, z);
        updateShape(world, x, y, z);
    }

    /**
     * Opens the furnace screen for the player on the server side
     */
    @Override
    public boolean onBlockActivated(World2 world, int x, int y, int z,
            PlayerEntity player, int a, float b, float c, float b1) {
        if (world.isRemote) {
            return true;
        } else {
            TileEntityFurnace tileentityfurnace;
            if ((tileentityfurnace = (TileEntityFurnace) world.getTile(x, y, z)) != null) {
                player.openFurnace(tileentityfurnace);
            }
            return true;
        }
    }

    /**
     * Spawns two particles in front of the facing side of a lit furnace
     */
    @Override
    public void randomDisplayTick(World2 world, int x, int y, int z, Random random) {
        if (lit) {
            int l = world.getMetadata(x, y, z);
            float f1 = x + 0.5F;
            float f2 = y + 0.0F + random.nextFloat() * 6.0F / 16.0F;
            float f3 = z + 0.5F;
            float f4 = 0.52F;
            float f5 = random.nextFloat() * 0.6F - 0.3F;
            if (l == 4) {
                world.addParticle(ResourceLocation
                        .unscrambleString(EMPTY_STRING),
                        f1 - f4, f2, f3 + f5, 0.0D, 0.0D, 0.0D);
                world.addParticle(Board
                        .unscramble(""), f1
                        - f4, f2, f3 + f5, 0.0D, 0.0D, 0.0D);
            } else if (l == 5) {
                world.addParticle(ResourceLocation
                        .unscrambleString(EMPTY_STRING),
                        f1 + f4, f2, f3 + f5, 0.0D, 0.0D, 0.0D);
                world.addParticle(Board
                        .unscramble(""), f1
                        + f4, f2, f3 + f5, 0.0D, 0.0D, 0.0D);
            } else if (l == 2) {
                world.addParticle(ResourceLocation
                        .unscrambleString(EMPTY_STRING),
                        f1 + f5, f2, f3 - f4, 0.0D, 0.0D, 0.0D);
                world.addParticle(Board
                        .unscramble(""), f1
                        + f5, f2, f3 - f4, 0.0D, 0.0D, 0.0D);
            } else if (l == 3) {
                world.addParticle(ResourceLocation
                        .unscrambleString(EMPTY_STRING),
                        f1 + f5, f2, f3 + f4, 0.0D, 0.0D, 0.0D);
                world.addParticle(Board
                        .unscramble(""), f1
                        + f5, f2, f3 + f4, 0.0D, 0.0D, 0.0D);
            }
        }
    }

    /**
     * Creates the furnace tile entity
     */
    @Override
    public BlockEntity createTileEntity(World2 world, int a) {
        return new TileEntityFurnace();
    }

    /**
     * Sets the facing from the placer's yaw and copies the item's custom name
     * to the tile entity
     */
    @Override
    public void onBlockPlacedBy(World2 world, int x, int y, int z,
            Creature3 creature, ItemStack2 item) {
        int l = FastMath
                .floorToInt(creature.rotationYaw * 4.0F / 360.0F + 0.5D) & 3;
        if (l == 0) {
            world.setBlockMetadata(x, y, z, 2, 2);
        }
        if (l == 1) {
            world.setBlockMetadata(x, y, z, 5, 2);
        }
        if (l == 2) {
            world.setBlockMetadata(x, y, z, 3, 2);
        }
        if (l == 3) {
            world.setBlockMetadata(x, y, z, 4, 2);
        }
        if (item.hasDisplayName()) {
            ((TileEntityFurnace) world.getTile(x, y, z))
                    .setCustomName(item.getDisplayName());
        }
    }

    /**
     * Faces the furnace away from a solid neighbour whose opposite side is
     * open
     */
    private void updateShape(World2 world, int x, int y, int z) {
        if (!world.isRemote) {
            BlockState i = world.getBlockState(x, y,
                    z - 1);
            BlockState j = world.getBlockState(x, y,
                    z + 1);
            BlockState k = world.getBlockState(x - 1, y, z);
            BlockState l = world.getBlockState(x + 1, y,
                    z);
            int b0 = 3;
            if (i.isSolid() && !j.isSolid()) {
                b0 = 3;
            }
            if (j.isSolid() && !i.isSolid()) {
                b0 = 2;
            }
            if (k.isSolid() && !l.isSolid()) {
                b0 = 5;
            }
            if (l.isSolid() && !k.isSolid()) {
                b0 = 4;
            }
            world.setBlockMetadata(x, y, z, b0, 2);
        }
    }

    /**
     * Drops the unlit furnace item
     */
    @Override
    public Item getItemDropped(int a, Random random, int b) {
        return Item
                .getItemFromBlock(JavaKeywordConstants.UNLIT_BLOCK);
    }
}
