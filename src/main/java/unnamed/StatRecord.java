package unnamed;

/** What PlayerEntity's empty `addStatRecord` hook takes; the game client or server that would hand one in and act on it is absent. */
public interface StatRecord {
}
