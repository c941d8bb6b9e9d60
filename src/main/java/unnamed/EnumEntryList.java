/*
 * Item whose behaviour for each stack comes from an EntryType, looked up from the stack or from
 * its metadata. The optional flag is fixed at construction. When it is set and the type supports
 * optional values, the amplifier, icon, spawn chance and name suffix switch to the type's optional
 * values. Otherwise the base values are used. The creative sub-item list shows every type, or only
 * the optional-capable types when the flag is set.
 */
package unnamed;

import java.util.List;

public final class EnumEntryList extends PotionCloudMob {
    private static final String EMPTY = "";

    private final boolean optional;

    public EnumEntryList(boolean optional) {
        // The superclass gets zero and false values here; the per-type values come from the
        // overrides below.
        super(0, 0.0f, false);
        this.optional = optional;
    }

    @Override
    public int getEffectAmplifier(ItemStack2 stack) {
        EntryType type = EntryType.fromStack(stack);
        // The optional value needs both flags; for example, an optional item holding a
        // non-optional type still uses getAmplifier.
        return this.optional && type.isOptional() ? type.getOptionalAmplifier() : type.getAmplifier();
    }

    @Override
    public String getDisplayName(ItemStack2 stack) {
        EntryType type = EntryType.fromStack(stack);
        // Only POTION stacks get a display name; every other type returns null.
        return type == EntryType.POTION ? SpecParser.thisToken : null;
    }

    @Override
    public void tryApplyEffect(ItemStack2 stack, World2 world, PlayerEntity player) {
        EntryType type = EntryType.fromStack(stack);

        // Only POTION stacks receive these three effects, and every type, POTION included, then
        // reaches the superclass call.
        if (type == EntryType.POTION) {
            player.addEffect(new Tile3(Material.SPEED.id, 1200, 3));
            player.addEffect(new Tile3(Material.HASTE.id, 300, 2));
            player.addEffect(new Tile3(Material.STRENGTH.id, 300, 1));
        }

        super.tryApplyEffect(stack, world, player);
    }

    @Override
    public String getName(ItemStack2 stack) {
        EntryType type = EntryType.fromStack(stack);
        // The suffix picks one of two strings using the same optional test as the other overrides.
        return this.getBaseName() + DateFormats.decodeString(EMPTY) + type.getName() + LabelText.decodeString(EMPTY) + (this.optional && type.isOptional() ? DateFormats.decodeString(EMPTY) : LabelText.decodeString(EMPTY));
    }

    @Override
    public void registerIcons(Registry registry) {
        // Icons are registered for every type, whatever the flag, because getIcon can ask for
        // either icon set for any meta.
        EntryType[] types = EntryType.values();
        int count = types.length;

        for (int i = 0; i < count; ++i) {
            EntryType type = types[i];
            type.register(registry);
        }
    }

    @Override
    public IIcon getIcon(int meta) {
        EntryType type = EntryType.fromMeta(meta);
        return this.optional && type.isOptional() ? type.getOptionalIcon() : type.getIcon();
    }

    @Override
    public void getSubItems(Item item, BooleanFlag tab, List entries) {
        EntryType[] types = EntryType.values();
        int count = types.length;

        for (int i = 0; i < count; ++i) {
            EntryType type = types[i];

            // A non-optional item lists every type, and an optional item lists only types that
            // support it, with one stack of size 1 per type, carrying that type's meta.
            if (!this.optional || type.isOptional()) {
                entries.add(new ItemStack2(this, 1, type.getMeta()));
            }
        }
    }

    @Override
    public float getSpawnChance(ItemStack2 stack) {
        EntryType type = EntryType.fromStack(stack);
        return this.optional && type.isOptional() ? type.getOptionalSpawnChance() : type.getSpawnChance();
    }
}
