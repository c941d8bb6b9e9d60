package unnamed;

/** What PlayerEntity's empty `setDebugHint` hook takes; the game client or server that would hand one in and act on it is absent. */
public interface DebugHint {
}
