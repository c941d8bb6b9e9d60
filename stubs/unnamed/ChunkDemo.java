/*
 * Adds nothing to BaseScreen but the name.
 */
package unnamed;

// Stands in for a screen of ClassRotator's carousel whose source is not in the project: an empty screen with its name.
public final class ChunkDemo extends BaseScreen {
    public ChunkDemo() {
        super("ChunkDemo");
    }
}
