/*
 * Four entries are created through Stats.create at class load, so each is registered the first
 * time StatType is used. All four use the default formatter.
 */
package unnamed;

public final class StatType {
    public static final RegistryEntry2 trophyStat = Stats.create("trophyStat", RegistryEntry2.defaultFormatter);
    public static final RegistryEntry2 bonusStat = Stats.create("bonusStat", RegistryEntry2.defaultFormatter);
    public static final RegistryEntry2 mergeStat = Stats.create("mergeStat", RegistryEntry2.defaultFormatter);
    public static final RegistryEntry2 variantMergeStat = Stats.create("variantMergeStat", RegistryEntry2.defaultFormatter);
}
