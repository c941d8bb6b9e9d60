package unnamed;

/** Stand-in for a key of the absent client host's settings store (ConfigManager); which setting it names is not in the code. */
public final class ConfigKey$3 {
    public static final ConfigKey$3 entry = new ConfigKey$3();
}
