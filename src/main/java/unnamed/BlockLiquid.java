/*
 * Abstract base for liquid blocks whose behaviour branches on the material given to the
 * constructor, water or lava. Flow direction comes from comparing the decay values in metadata,
 * through getFlowDecay, with those of the four horizontal neighbours. That vector feeds both the
 * push on entities and the static angle helper. Neighbour changes and placement both go through
 * updateFlow, which replaces lava touching water and then plays the mix effects. registerIcons
 * must fill the icon array before getIcon or getTextureByName runs, as both index it directly.
 */
package unnamed;

import java.util.Random;

public abstract class BlockLiquid extends BlockState {

    /**
     * After registerIcons this holds two entries: index 0 is the still texture and index 1 the
     * flowing one.
     */
    private BlockMeta[] icons;
    private static final String EMPTY_STRING = "";

    @Override
    public boolean canSideBeRendered(WorldAccess blockAccess, int x, int y, int z, int side){
        Material2 material1;
        // A face next to the same liquid is hidden. Otherwise the top face (side 1) is always
        // drawn, a face against ice is hidden, and every other case falls to the parent rule.
        return (material1 = blockAccess.getBlockAt(x, y, z).getMaterial()) == material ? false : (side == 1 ? true : (material1 == Material2.ICE ? false : super.canSideBeRendered(blockAccess, x, y, z, side)));
    }

    @Override
    public boolean isOpaqueCube(){
        return false;
    }

    @Override
    public int tickRate(World2 world){
        // Water updates every 5 ticks and lava every 30, or every 10 when the provider is foggy;
        // any other material gets 0. The lava branch casts the provider to DimensionEffects, so
        // the provider must be one.
        if (material == Material2.WATER) {
            return 5;
        }

        if (material == Material2.LAVA) {
            if (((DimensionEffects) world.provider).foggy) {
                return 10;
            }
            return 30;
        }

        return 0;
    }

    @Override
    public void onNeighborBlockChange(World2 world, int x, int y, int z, BlockState entityState){
        updateFlow(world, x, y, z);
    }

    @Override
    public void addVelocityToEntity(World2 world, int x, int y, int z, Entity entity, Vec3 velocity){
        // The push is skipped only when the module config and the event bus are both enabled.
        // Otherwise the vector from getFlowVector is added in place to the velocity passed in.
        if (ModuleRegistry.getInstance().config.isEnabled() && EventBus.getInstance().isEnabled()) {
            return;
        }
        Vec3 vector = getFlowVector(world, x, y, z);
        velocity.x += vector.x;
        velocity.y += vector.y;
        velocity.z += vector.z;
    }

    public BlockLiquid(Material2 material) {
        super(material);
        float locMinY = 0.0F;
        float locMinX = 0.0F;
        // Both offsets are zero, so the bounds are the full unit cube from 0 to 1 on every axis.
        setBlockBounds(0.0F + locMinX, 0.0F + locMinY, 0.0F + locMinX, 1.0F + locMinX, 1.0F + locMinY, 1.0F + locMinX);
        setFluid(true);
    }

    @Override
    public int getFlowDistance(){
        return material == Material2.WATER ? 1 : 0;
    }

    @Override
    public boolean canCollideCheck(int pass, boolean nightPass){
        // The collision check passes only on pass 0 with nightPass set.
        return nightPass && pass == 0 ? true : false;
    }

    public static BlockMeta getTextureByName(String name){
        // Maps the four texture names to the still or flowing icon of the shared water and lava
        // instances; any other name yields null.
        return name == "water_still" ? JavaKeywordConstants.water.icons[0] : (name == "water_flow" ? JavaKeywordConstants.water.icons[1] : (name == "lava_still" ? JavaKeywordConstants.lava.icons[0] : (name == "lava_flow" ? JavaKeywordConstants.lava.icons[1] : null)));
    }

    /**
     * Returns atan2(z, x) minus pi/2. Flow toward +z gives atan2(1, 0) - pi/2 = 0, and flow toward
     * +x gives 0 - pi/2 = -pi/2.
     */
    public static double getFlowAngle(WorldAccess blockAccess, int x, int y, int z, Material2 material){
        Vec3 vector = null;
        if (material == Material2.WATER) {
            vector = JavaKeywordConstants.water.getFlowVector(blockAccess, x, y, z);
        }

        if (material == Material2.LAVA) {
            vector = JavaKeywordConstants.lava.getFlowVector(blockAccess, x, y, z);
        }

        // -1000 signals a liquid without horizontal flow
        return (vector.x != 0.0 || vector.z != 0.0) ? Math.atan2(vector.z, vector.x) - 1.5707963267948966 : -1000.0;
    }

    @Override
    public boolean renderAsNormalBlock(){
        return false;
    }

    @Override
    public void registerIcons(Registry registry) {
        if (material == Material2.LAVA) {
            icons = new BlockMeta[]{registry.findByName("lava_still"), registry.findByName("lava_flow")};
        } else {
            icons = new BlockMeta[]{registry.findByName("water_still"), registry.findByName("water_flow")};
        }
    }

    /**
     * Each horizontal neighbour adds its offset times (neighbour decay minus own decay), so the
     * sum points toward the lower liquid. With own decay 2 and a west neighbour at 5, the scale is
     * 3 and (-3, 0, 0) is added. A neighbour of other, non-solid material is read one block down,
     * with scale k - (decay - 8). With own decay 2 and 0 below, that scale is 6, a strong pull
     * toward the drop. The y part is always 0.
     */
    private Vec3 getFlowVector(WorldAccess blockAccess, int x, int y, int z) {
        Vec3 vector = Vec3.create(0.0, 0.0, 0.0);

        int decay = getFlowDecay(blockAccess, x, y, z);
        for (int i = 0; i < 4; i++) {
            int dx = x;
            int dz = z;
            if (i == 0) dx = x - 1;
            if (i == 1) dz = z - 1;
            if (i == 2) dx = x + 1;
            if (i == 3) dz = z + 1;
            int k = getFlowDecay(blockAccess, dx, y, dz);
            if (k < 0) {
                // a non-solid neighbour lets the liquid flow down into the block below it
                if (!blockAccess.getBlockAt(dx, y, dz).getMaterial().isSolidMaterial()) {
                    k = getFlowDecay(blockAccess, dx, y - 1, dz);
                    if (k >= 0) {
                        int scale = k - (decay - 8);
                        vector = vector.add((dx - x) * scale, (y - y) * scale, (dz - z) * scale);
                    }
                }
                continue;
            }
            if (k >= 0) {
                int scale = k - decay;
                vector = vector.add((dx - x) * scale, (y - y) * scale, (dz - z) * scale);
            }
        }
        // Metadata 8 or more marks falling liquid. Once one of the eight face checks, at this
        // level or the level above, succeeds, b short-circuits the rest. The horizontal vector is
        // then normalized and given a -6 y part, so after the final normalize it points mostly
        // down.
        if (blockAccess.getMetadata(x, y, z) >= 8) {
            boolean b = false;
            if (b || canSideBeRendered(blockAccess, x, y, z - 1, 2)) b = true;
            if (b || canSideBeRendered(blockAccess, x, y, z + 1, 3)) b = true;
            if (b || canSideBeRendered(blockAccess, x - 1, y, z, 4)) b = true;
            if (b || canSideBeRendered(blockAccess, x + 1, y, z, 5)) b = true;
            if (b || canSideBeRendered(blockAccess, x, y + 1, z - 1, 2)) b = true;
            if (b || canSideBeRendered(blockAccess, x, y + 1, z + 1, 3)) b = true;
            if (b || canSideBeRendered(blockAccess, x - 1, y + 1, z, 4)) b = true;
            if (b || canSideBeRendered(blockAccess, x + 1, y + 1, z, 5)) b = true;
            if (b) {
                vector = vector.normalize().add(0.0D, -6.0D, 0.0D);
            }
        }

        vector = vector.normalize();
        return vector;
    }

    /**
     * Returns -1 for any other material. Falling metadata (8 and up) counts as 0, the same as a
     * source, so falling neighbours act as full blocks in getFlowVector.
     */
    public int getFlowDecay(WorldAccess blockAccess, int x, int y, int z){
        if (blockAccess.getBlockAt(x, y, z).getMaterial() != material) {
            return -1;
        }

        int decay = blockAccess.getMetadata(x, y, z);
        if (decay >= 8) {
            decay = 0;
        }

        return decay;
    }

    @Override
    public Item getItemDropped(int metadata, Random random, int fortune){
        return null;
    }

    public void triggerMixEffects(World2 world, int x, int y, int z) {
        // The sound plays at the block centre with volume 0.5. Its pitch is 2.6 plus the
        // difference of two random floats times 0.8, so it ranges from 1.8 to 3.4.
        world.playSoundEffect((float) x + 0.5F, (float) y + 0.5F, (float) z + 0.5F, StringDecryptorAlt.decodeString(EMPTY_STRING), 0.5F, 2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);

        // Eight particles at random x and z inside the block, 1.2 above its base.
        for (int i = 0; i < 8; i++) {
            double px = (double) x + Math.random();
            double pz = (double) z + Math.random();
            world.spawnParticle(BlockInteractionController.xorDecode(""), px, (double) y + 1.2, pz, 0.0, 0.0, 0.0);
        }
    }

    @Override
    public boolean isBlockReplaceable(WorldAccess blockAccess, int x, int y, int z){
        // Lava cannot be replaced; every other material can.
        return material != Material2.LAVA;
    }

    private void updateFlow(World2 world, int x, int y, int z) {
        // Does nothing if the position no longer holds this block instance.
        if (world.getBlockAt(x, y, z) != this) {
            return;
        }

        // lava touching water hardens
        if (material == Material2.LAVA) {
            boolean flag = false;
            // Once a water neighbour is found, flag skips the remaining lookups. Only the four
            // sides and the block above are checked; the block below is not.
            if (flag || world.getBlockAt(x, y, z - 1).getMaterial() == Material2.WATER) {
                flag = true;
            }

            if (flag || world.getBlockAt(x, y, z + 1).getMaterial() == Material2.WATER) {
                flag = true;
            }

            if (flag || world.getBlockAt(x - 1, y, z).getMaterial() == Material2.WATER) {
                flag = true;
            }

            if (flag || world.getBlockAt(x + 1, y, z).getMaterial() == Material2.WATER) {
                flag = true;
            }

            if (flag || world.getBlockAt(x, y + 1, z).getMaterial() == Material2.WATER) {
                flag = true;
            }

            if (flag) {
                // Metadata 0 (a source) becomes solidBlock and 1 to 4 becomes alternateBlock. 5
                // and up stays lava, yet the mix effects still play in that case too.
                int i = world.getMetadata(x, y, z);
                if (i == 0) {
                    world.setBlock(x, y, z, JavaKeywordConstants.solidBlock);
                } else if (i <= 4) {
                    world.setBlock(x, y, z, JavaKeywordConstants.alternateBlock);
                }
                triggerMixEffects(world, x, y, z);
            }
        }
    }

    public int getWirePower(World2 world, int x, int y, int z){
        // Unlike getFlowDecay, this returns the raw metadata, so falling liquid reports 8 or more
        // instead of 0.
        return this.getFlowDecayAt(world, x, y, z);
    }

    public void dropWire(World2 world, int x, int y, int z){
        this.triggerMixEffects(world, x, y, z);
    }

    public int getFlowDecayAt(World2 world, int x, int y, int z){
        if (world.getBlockAt(x, y, z).getMaterial() == material) {
            return world.getMetadata(x, y, z);
        } else {
            return -1;
        }
    }

    @Override
    public int getBlockColor(){
        // 16777215 is 0xFFFFFF, white, which leaves the texture untinted.
        return 16777215;
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World2 world, int x, int y, int z){
        // Gives a full-cube collision box only while LiquidModule is enabled; otherwise null.
        if (ModuleRegistry.getInstance().findByClass(LiquidModule.class).isEnabled()) {
            return BoundingBox.of(x, y, z, x + 1, y + 1, z + 1);
        }
        return null;
    }

    @Override
    public int colorMultiplier(WorldAccess blockAccess, int x, int y, int z){
        if (material != Material2.WATER) {
            return 16777215;
        }

        int red = 0;
        int green = 0;
        int blue = 0;

        // average the colour of the surrounding 3x3 columns
        for (int dz = -1; dz <= 1; dz++){
            for (int dx = -1; dx <= 1; dx++){
                int color = blockAccess.getColumn(x + dx, z + dz).color;
                // Each column colour is split into its 8-bit red, green and blue channels, and
                // each channel is summed over the nine columns.
                red += (color & 16711680) >> 16;
                green += (color & 65280) >> 8;
                blue += color & 255;
            }
        }

        // Each sum is divided by 9. If all nine columns are 0x204080, red sums to 0x120 = 288, and
        // 288 / 9 = 32 = 0x20 restores the original value.
        return (red / 9 & 255) << 16 | (green / 9 & 255) << 8 | blue / 9 & 255;
    }

    @Override
    public boolean shouldSideBeRendered(WorldAccess blockAccess, int x, int y, int z, int side){
        // Same as canSideBeRendered but without the rule for ice.
        return blockAccess.getBlockAt(x, y, z).getMaterial() == material ? false : (side == 1 ? true : super.shouldSideBeRendered(blockAccess, x, y, z, side));
    }

    @Override
    public BlockMeta getIcon(int side, int meta){
        // Top and bottom use the still icon; the four sides use the flowing one.
        return side != 0 && side != 1 ? icons[1] : icons[0];
    }

    public static float getLiquidHeightPercent(int meta){
        if (meta >= 8) meta = 0;
        // Meta 0 gives 1/9, meta 7 gives 8/9, and falling meta (8 and up) is folded to 0, giving
        // 1/9.
        return (float) (meta + 1) / 9.0F;
    }

    @Override
    public int quantityDropped(Random random){
        return 0;
    }

    @Override
    public int getLightmap(WorldAccess blockAccess, int x, int y, int z){
        // Each packed value holds two 8-bit levels, in bits 0 to 7 and bits 16 to 23.
        int light = blockAccess.getSignal(x, y, z, 0);
        int lightAbove = blockAccess.getSignal(x, y + 1, z, 0);
        int lowBits = light & 255;
        int lowBitsAbove = lightAbove & 255;
        int highBits = light >> 16 & 255;
        int highBitsAbove = lightAbove >> 16 & 255;
        // Each level takes the larger of this block and the block above. With 5 here and 12 above
        // in the low byte, the result carries 12.
        return (lowBits > lowBitsAbove ? lowBits : lowBitsAbove) | (highBits > highBitsAbove ? highBits : highBitsAbove) << 16;
    }

    @Override
    public void onBlockAdded(World2 world, int x, int y, int z){
        // The hardening check runs before the parent's handling of the added block.
        updateFlow(world, x, y, z);
        super.onBlockAdded(world, x, y, z);
    }

    @Override
    public void randomDisplayTick(World2 world, int x, int y, int z, Random random) {
        if (material == Material2.WATER &&
                random.nextInt(10) == 0) {
            int meta = world.getMetadata(x, y, z);
            if (meta <= 0 || meta >= 8) {
                world.spawnParticle(StringDecryptorAlt.decodeString(""), (float) x + random.nextFloat(), (float) y + random.nextFloat(), (float) z + random.nextFloat(), 0.0D, 0.0D, 0.0D);
            }
        }
        if (material == Material2.WATER) {
            for (int i = 0; i < 0; i++) {
                int direction = random.nextInt(4);
                int nx = x;
                int nz = z;
                if (direction == 0) nx = x - 1;
                if (direction == 1) nx++;
                if (direction == 2) nz = z - 1;
                if (direction == 3) nz++;
                if (world.getBlockAt(nx, y, nz).getMaterial() != Material2.AIR)
                    continue;
                if (!world.getBlockAt(nx, y - 1, nz).getMaterial().isSolidMaterial() && !world.getBlockAt(nx, y - 1, nz).getMaterial().isLiquid())
                    continue;
                float f = 0.0625F;
                double px = (double) ((float) x + random.nextFloat());
                double py = (double) ((float) y + random.nextFloat());
                double pz = (double) ((float) z + random.nextFloat());
                if (direction == 0) px = (double) ((float) x - f);
                if (direction == 1) px = (double) ((float) (x + 1) + f);
                if (direction == 2) pz = (double) ((float) z - f);
                if (direction == 3) pz = (double) ((float) (z + 1) + f);
                double vx = 0.0D;
                double vz = 0.0D;
                if (direction == 0) vx = (-f);
                if (direction == 1) vx = f;
                if (direction == 2) vz = (-f);
                if (direction == 3) vz = f;
                world.spawnParticle(BlockInteractionController.xorDecode(""), px, py, pz, vx, 0.0D, vz);
            }

        }
        if (material == Material2.WATER &&
                random.nextInt(64) == 0) {
            int meta = world.getMetadata(x, y, z);
            if (meta > 0 && meta < 8) {
                world.playSound((float) x + 0.5F, (float) y + 0.5F, (float) z + 0.5F, StringDecryptorAlt.decodeString(""), random.nextFloat() * 0.25F + 0.75F, random.nextFloat() * 1.0F + 0.5F, false);
            }
        }
        if (material == Material2.LAVA) {
            // Only lava with air above gets surface effects. There is a 1-in-100 particle and
            // sound at a random point at height minY, and a separate 1-in-200 sound at the block's
            // corner.
            if (world.getBlockAt(x, y + 1, z).getMaterial() == Material2.AIR &&
                    !world.getBlockAt(x, y + 1, z).isOpaqueCube()) {
                if (random.nextInt(100) == 0) {
                    double px = x + random.nextFloat();
                    double py = y + minY;
                    double pz = z + random.nextFloat();
                    world.spawnParticle(BlockInteractionController.xorDecode(""), px, py, pz, 0.0D, 0.0D, 0.0D);
                    world.playSound(px, py, pz, StringDecryptorAlt.decodeString(""), 0.2F + random.nextFloat() * 0.2F, 0.9F + random.nextFloat() * 0.15F, false);
                }

                if (random.nextInt(200) == 0) {
                    world.playSound(x, y, z, BlockInteractionController.xorDecode(""), 0.2F + random.nextFloat() * 0.2F, 0.9F + random.nextFloat() * 0.15F, false);
                }
            }
        }
        // drips from the underside of a solid block holding liquid
        if (random.nextInt(10) == 0 &&
                World2.hasSolidTopSurface(world, x, y - 1, z) &&
                !world.getBlockAt(x, y - 2, z).getMaterial().isSolidMaterial()) {
            // The particle starts at a random x and z and 1.05 below this block's base, just under
            // the supporting block. Water and lava use different particle names.
            double px = x + random.nextFloat();
            double py = (double) y - 1.05D;
            double pz = z + random.nextFloat();
            if (material == Material2.WATER) {
                world.spawnParticle(StringDecryptorAlt.decodeString(""), px, py, pz, 0.0D, 0.0D, 0.0D);
            } else {
                world.spawnParticle(BlockInteractionController.xorDecode(""), px, py, pz, 0.0D, 0.0D, 0.0D);
            }
        }
    }

    @Override
    public int getRenderType() {
        // Returns render type 4 for all liquid blocks.
        return 4;
    }
}
