/*
 * A crop block whose growth stage, 0 to 7, is kept in the block's metadata, with 7 counted as
 * mature. Random ticks move it up one stage at a time, with odds taken from getGrowthChance, and
 * growCrop (also reached through populate) jumps it several stages at once. Drops depend on the
 * stage: a mature crop gives getMatureStage plus extra rolls for seeds, and a younger one gives
 * only seeds. registerIcons must run before getIcon, because the stages array stays null until
 * then.
 */
package unnamed;

import java.util.Random;

public class CropBlock3 extends FenceBlock implements Feature {

    private BlockTexture[] stages;
    private static final String emptyString = "";

    public CropBlock3() {
        setSolidity(true);
        float halfWidth = 0.5F;
        // With halfWidth 0.5 the box runs 0 to 1 on x and z and 0 to 0.25 on y, so it is a
        // full-width slab a quarter of a block high.
        setBounds(0.5f - halfWidth, 0.0F, 0.5f - halfWidth, 0.5f + halfWidth, 0.25F, 0.5f + halfWidth);
        setCreativeTab(null);
        setHardness(0.0F);
        setSoundType(plantSound);
        initBlock();
    }

    @Override
    public boolean canPlace(World2 blockAccess, int x, int y, int z, boolean directional) {
        // Placing is refused only where the existing metadata is already 7.
        return blockAccess.getMetadata(x, y, z) != 7;
    }

    @Override
    public int getRenderType() {
        return 6;
    }

    @Override
    public Item getDroppedItem(int metadata, Random rand, int fortune) {
        // Only stage 7 drops the mature item; stages 0 to 6 drop the young item.
        if (metadata == 7) {
            return getMatureStage();
        }
        return getYoungStage();
    }

    public Item getMatureStage() {
        return ItemRegistry.CROP;
    }

    @Override
    public int getDropCount(Random rand) {
        return 1;
    }

    @Override
    public boolean place(World2 world, Random random, int x, int y, int z) {
        return true;
    }

    @Override
    public void registerIcons(Registry iconRegister) {
        this.stages = new BlockTexture[8];
        for (int stage = 0; stage < this.stages.length; ++stage) {
            this.stages[stage] = iconRegister.registerIcon(getUnlocalizedName() + StringVault.unscramble("") + stage);
        }
    }

    @Override
    public void randomTick(World2 world, int x, int y, int z, Random random) {
        super.randomTick(world, x, y, z, random);
        // Growth needs a light level of at least 9 in the block above.
        if (world.getLightValue(x, y + 1, z) >= 9) {
            int meta = world.getMetadata(x, y, z);
            // chance is never below 0.5, so the divisor is always safe. On its own with no
            // farmland, chance is 1: 25 / 1 + 1 gives nextInt(26), a 1 in 26 chance. On moist
            // farmland ringed by moist farmland, chance is 1 + 3 + 8 × 0.75 = 10: (int) 2.5 + 1
            // gives nextInt(3), a 1 in 3 chance.
            if (meta < 7 && random.nextInt((int) (25.0F / this.getGrowthChance(world, x, y, z)) + 1) == 0) {
                ++meta;
                world.setBlockMetadataWithNotify(x, y, z, meta, 2);
            }
        }

    }

    public void growCrop(World2 world, int x, int y, int z) {
        // The stage rises by a value from FastMath.randomRange between 2 and 5 and is then capped
        // at 7. For example, stage 4 plus 5 gives 9, which becomes 7.
        int meta = world.getMetadata(x, y, z) + FastMath.randomRange(world.rand, 2, 5);
        if (meta > 7) {
            meta = 7;
        }
        world.setBlockMetadataWithNotify(x, y, z, meta, 2);
    }

    @Override
    public void populate(World2 world, Random random, int x, int y, int z) {
        growCrop(world, x, y, z);
    }

    private float getGrowthChance(World2 worldIn, int x, int y, int z) {
        float chance = 1.0F;
        BlockState north = worldIn.getBlock(x, y, z - 1);
        BlockState south = worldIn.getBlock(x, y, z + 1);
        BlockState west = worldIn.getBlock(x - 1, y, z);
        BlockState east = worldIn.getBlock(x + 1, y, z);
        BlockState northWest = worldIn.getBlock(x - 1, y, z - 1);
        BlockState northEast = worldIn.getBlock(x + 1, y, z - 1);
        BlockState southEast = worldIn.getBlock(x + 1, y, z + 1);
        BlockState southWest = worldIn.getBlock(x - 1, y, z + 1);
        boolean rowX = west == this || east == this;
        boolean rowZ = north == this || south == this;
        boolean diagonal = northWest == this || northEast == this || southEast == this || southWest == this;

        // Soil under this block and its eight neighbours adds to the chance; moist soil counts more.
        for (int checkX = x - 1; checkX <= x + 1; ++checkX) {
            for (int checkZ = z - 1; checkZ <= z + 1; ++checkZ) {
                float soilBonus = 0.0F;
                if (worldIn.getBlock(checkX, y - 1, checkZ) == JavaKeywordConstants.FARMLAND) {
                    soilBonus = 1.0F;
                    if (worldIn.getMetadata(checkX, y - 1, checkZ) > 0) {
                        soilBonus = 3.0F;
                    }
                }

                // Neighbour soil counts a quarter, so eight moist neighbours add 8 × 0.75 = 6.
                if (checkX != x || checkZ != z) {
                    soilBonus /= 4.0F;
                }

                chance += soilBonus;
            }
        }

        // Crowding halves the chance: the same crop on any diagonal, or in both an x row and a z
        // row.
        if (diagonal || rowX && rowZ) {
            chance /= 2.0F;
        }

        return chance;
    }

    @Override
    public BlockTexture getIcon(int side, int metadata) {
        // Metadata outside 0 to 7 falls back to the mature texture, so the array index stays in
        // bounds.
        if (metadata < 0 || metadata > 7) {
            metadata = 7;
        }
        return this.stages[metadata];
    }

    @Override
    public void dropBlockAsItemWithChance(World2 worldIn, int x, int y, int z, int metadata, float chance, int fortune) {
        // Fortune is passed as 0 here because fortune only adds to the seed rolls below.
        super.dropBlockAsItemWithChance(worldIn, x, y, z, metadata, chance, 0);
        if (!worldIn.isRemote && metadata >= 7) {
            // There are 3 + fortune rolls. At metadata 7, nextInt(15) ≤ 7 holds for 8 of its 15
            // values, so each roll drops a seed with chance 8/15.
            for (int count = 3 + fortune, i = 0; i < count; ++i) {
                if (worldIn.rand.nextInt(15) <= metadata) {
                    this.dropItem(worldIn, x, y, z, new ItemStack2(this.getYoungStage(), 1, 0));
                }
            }
        }
    }

    @Override
    public Item getItem(World2 world, int x, int y, int z) {
        return getYoungStage();
    }

    public Item getYoungStage() {
        return ItemRegistry.SEEDS;
    }

    @Override
    public boolean canConnectTo(BlockState state) {
        // The block connects only to farmland.
        return state == JavaKeywordConstants.FARMLAND;
    }

}
