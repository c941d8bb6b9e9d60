package unnamed;

/** What PlayerEntity's empty `setLastItem` hook takes; the game client or server that would hand one in and act on it is absent. */
public interface ItemSource {
}
