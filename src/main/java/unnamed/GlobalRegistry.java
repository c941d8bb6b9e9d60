/*
 * Holds three stat entries made by Stats.create with the default formatter. They stay null until
 * registerAll runs, and each further call assigns them again.
 */
package unnamed;

public final class GlobalRegistry {
    public static RegistryEntry2 COMMON_CATCH_STAT;
    public static RegistryEntry2 ALTERNATE_CATCH_STAT;
    public static RegistryEntry2 RARE_CATCH_STAT;

    public static void registerAll() {
        COMMON_CATCH_STAT = Stats.create("COMMON_CATCH_STAT", RegistryEntry2.defaultFormatter);
        ALTERNATE_CATCH_STAT = Stats.create("ALTERNATE_CATCH_STAT", RegistryEntry2.defaultFormatter);
        RARE_CATCH_STAT = Stats.create("RARE_CATCH_STAT", RegistryEntry2.defaultFormatter);
    }
}
