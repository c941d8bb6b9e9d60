/*
 * Implements a non-opaque, four-way rotatable block whose activation opens an anvil GUI for the
 * player on the non-remote side. Metadata keeps the facing in the low two bits and a subtype above
 * them. onBlockPlacedBy writes the facing from the placer's yaw while keeping the subtype, and
 * damageDropped and getIcon read the subtype back with meta >> 2. registerIcons must run before
 * getIcon can use the per-subtype top icons.
 */
package unnamed;

import java.util.List;

public final class SidedBlock2 extends FireBlock {

    private IIcon[] icons;
    private static final String[] iconNames;
    public int variant;
    public static final String[] lookupNames = {XmlElement.decodeString(""), ToggleState.decodeXor(""), XmlElement.decodeString("")};
    private static final String BLANK = "";

    static {
        iconNames = new String[]{ToggleState.decodeXor(""), XmlElement.decodeString(""), ToggleState.decodeXor("")};
    }

    @Override
    public int getRenderType() {
        return 35;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public void fireSpreadAttempt(World2 world, int x, int y, int z, int data) {
        world.playAuxFX(1022, x, y, z, 0);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean shouldSideBeRendered(WorldAccess world, int x, int y, int z, int side) {
        return true;
    }

    public SidedBlock2() {
        super(Material2.ANVIL);
        this.setLightOpacity(0);
        this.setCreativeTab(BooleanFlag.DECORATIONS);
    }

    @Override
    public int damageDropped(int meta) {
        // Drops the subtype alone, so the two facing bits never reach the item damage.
        return meta >> 2;
    }

    @Override
    public IIcon getIcon(int side, int meta) {
        // Only when variant is 3 does the top face pick a per-subtype icon. Every other face and
        // variant uses blockIcon.
        if (this.variant == 3 && side == 1) {
            // The modulo keeps the index inside the array. With three icons, meta 9 gives subtype
            // 2 and index 2.
            int index = (meta >> 2) % this.icons.length;
            return this.icons[index];
        } else {
            return blockIcon;
        }
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldAccess world, int x, int y, int z) {
        int facing;
        // Facings 0 and 2 narrow the box along x to 0.125 to 0.875, and facings 1 and 3 narrow it
        // along z instead.
        if ((facing = world.getMetadata(x, y, z) & 3) != 3 && facing != 1) {
            this.setBlockBounds(0.125F, 0.0F, 0.0F, 0.875F, 1.0F, 1.0F);
        } else {
            this.setBlockBounds(0.0F, 0.0F, 0.125F, 1.0F, 1.0F, 0.875F);
        }

    }

    @Override
    public void registerIcons(Registry registry) {
        blockIcon = registry.findByName(ToggleState.decodeXor(""));
        // The array is sized from iconNames, so getIcon's modulo matches the number of names.
        this.icons = new IIcon[iconNames.length];

        for (int i = 0; i < this.icons.length; ++i) {
            this.icons[i] = registry.findByName(iconNames[i]);
        }

    }

    @Override
    public void removeFireSpread(EntityMount entity) {
        entity.setHurtEntities(true);
    }

    @Override
    public boolean onBlockActivated(World2 world, int x, int y, int z, PlayerEntity player, int side, float hitX, float hitY, float hitZ) {
        if (world.isRemote) {
            return true;
        } else {
            player.openAnvilGui(x, y, z);
            return true;
        }
    }

    @Override
    public void getSubBlocks(Item item, BooleanFlag tab, List list) {
        // Lists subtypes 0, 1 and 2, one stack each.
        list.add(new ItemStack2(item, 1, 0));
        list.add(new ItemStack2(item, 1, 1));
        list.add(new ItemStack2(item, 1, 2));
    }

    @Override
    public void onBlockPlacedBy(World2 world, int x, int y, int z, Creature3 placer, ItemStack2 stack) {
        // Yaw is rounded to a quarter turn, 0 to 3. For example, yaw 180 gives 2.0 + 0.5, which
        // floors to 2.
        int facing = FastMath.floorToInt((double)(placer.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3;
        int meta = world.getMetadata(x, y, z);
        ++facing;
        // the low two bits hold the facing, the bits above keep the subtype
        int subtype = meta >> 2;
        int rotated;
        // After the increment, quarter turn q is stored as facing (q + 3) mod 4, so 0 gives 3, 1
        // gives 0, 2 gives 1 and 3 gives 2.
        if ((rotated = facing % 4) == 0) {
            world.setMetadata(x, y, z, 2 | subtype << 2, 2);
        }

        if (rotated == 1) {
            world.setMetadata(x, y, z, 3 | subtype << 2, 2);
        }

        if (rotated == 2) {
            world.setMetadata(x, y, z, 0 | subtype << 2, 2);
        }

        if (rotated == 3) {
            world.setMetadata(x, y, z, 1 | subtype << 2, 2);
        }

    }
}
