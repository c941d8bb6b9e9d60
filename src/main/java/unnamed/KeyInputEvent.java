/*
 * A ModuleBase event carrying one key code, fixed at construction.
 */
package unnamed;

public final class KeyInputEvent extends ModuleBase {
    private final int key;

    public KeyInputEvent(int key) {
        this.key = key;
    }

    public int getKey() {
        return this.key;
    }
}
