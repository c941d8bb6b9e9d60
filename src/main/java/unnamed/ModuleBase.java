/*
 * A cancellable event: the cancelled flag starts false and only setCancelled changes it. call
 * hands the event to the EventBus singleton, and isCancelled then reports whatever a handler set.
 * The static methods return their value unchanged.
 */
package unnamed;

public abstract class ModuleBase {
    private boolean cancelled;

    public boolean isCancelled() {
        return this.cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /** Posts the event to the modules' event bus; a module may cancel it. */
    public void call() {
        EventBus.getInstance().post(this);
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
