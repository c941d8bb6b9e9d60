package unnamed;

/**
 * The kinds of the EnumEntryList food item, its stack's metadata being the kind's index. The code names only POTION;
 * its heal and saturation are the item's own base values, and it has no optional form.
 */
public enum EntryType {
    POTION(DateFormats.decodeString(""), 0, 0.0f, false);

    private final String name;
    private final int amplifier;
    private final float spawnChance;
    private final boolean optional;
    private BlockMeta icon;

    EntryType(String name, int amplifier, float spawnChance, boolean optional) {
        this.name = name;
        this.amplifier = amplifier;
        this.spawnChance = spawnChance;
        this.optional = optional;
    }

    public static EntryType fromMeta(int meta) {
        EntryType[] types = values();
        return meta >= 0 && meta < types.length ? types[meta] : types[0];
    }

    public static EntryType fromStack(ItemStack2 stack) {
        return fromMeta(stack.getItemDamage());
    }

    public int getMeta() {
        return this.ordinal();
    }

    public String getName() {
        return this.name;
    }

    public boolean isOptional() {
        return this.optional;
    }

    public int getAmplifier() {
        return this.amplifier;
    }

    public int getOptionalAmplifier() {
        return this.amplifier;
    }

    public float getSpawnChance() {
        return this.spawnChance;
    }

    public float getOptionalSpawnChance() {
        return this.spawnChance;
    }

    public void register(Registry registry) {
        this.icon = registry.registerIcon(LabelText.decodeString(""));
    }

    public IIcon getIcon() {
        return this.icon;
    }

    public IIcon getOptionalIcon() {
        return this.icon;
    }
}
