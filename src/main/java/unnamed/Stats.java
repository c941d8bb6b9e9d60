/*
 * Every field is built by create during class initialization, in declaration order, so loading
 * Stats registers all nineteen entries at once. create uses the key both as the entry's id and as
 * the name of its NamedCompound. It then calls register, and the value register returns becomes
 * the field. The formatter picks how each value is formatted: timeFormatter for play time,
 * compactFormatter for the distances, decisecondFormatter for damage, and defaultFormatter for the
 * counts.
 */
package unnamed;

public final class Stats {
    public static final RegistryEntry2 playTime = create("playTime", RegistryEntry2.timeFormatter);
    public static final RegistryEntry2 walkDistance = create("walkDistance", RegistryEntry2.compactFormatter);
    public static final RegistryEntry2 swimDistance = create("swimDistance", RegistryEntry2.compactFormatter);
    public static final RegistryEntry2 distanceFallen = create("distanceFallen", RegistryEntry2.compactFormatter);
    public static final RegistryEntry2 climbDistance = create("climbDistance", RegistryEntry2.compactFormatter);
    public static final RegistryEntry2 flyDistance = create("flyDistance", RegistryEntry2.compactFormatter);
    public static final RegistryEntry2 diveDistance = create("diveDistance", RegistryEntry2.compactFormatter);
    public static final RegistryEntry2 minecartDistance = create("minecartDistance", RegistryEntry2.compactFormatter);
    public static final RegistryEntry2 boatDistance = create("boatDistance", RegistryEntry2.compactFormatter);
    public static final RegistryEntry2 pigDistance = create("pigDistance", RegistryEntry2.compactFormatter);
    public static final RegistryEntry2 horseDistance = create("horseDistance", RegistryEntry2.compactFormatter);
    public static final RegistryEntry2 jumps = create("jumps", RegistryEntry2.defaultFormatter);
    public static final RegistryEntry2 dropCount = create("dropCount", RegistryEntry2.defaultFormatter);
    public static final RegistryEntry2 damageDealt = create("damageDealt", RegistryEntry2.decisecondFormatter);
    public static final RegistryEntry2 damageTaken = create("damageTaken", RegistryEntry2.decisecondFormatter);
    public static final RegistryEntry2 deaths = create("deaths", RegistryEntry2.defaultFormatter);
    public static final RegistryEntry2 mobKills = create("mobKills", RegistryEntry2.defaultFormatter);
    public static final RegistryEntry2 playerKills = create("playerKills", RegistryEntry2.defaultFormatter);
    public static final RegistryEntry2 LONG_FALL = create("LONG_FALL", RegistryEntry2.defaultFormatter);

    static RegistryEntry2 create(String key, StringLookup formatter) {
        // Package-private, which lets StatType build its entries the same way.
        return new RegistryEntry2(key, new NamedCompound(key), formatter).register();
    }
}
