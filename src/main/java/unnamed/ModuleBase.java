package unnamed;

public abstract class ModuleBase {
    private boolean cancelled;

    public boolean isCancelled() {
        return this.cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public static String unscrambleString(String value) {
        return value;
    }

    public static String unscramble(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }
}
