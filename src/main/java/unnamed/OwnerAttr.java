package unnamed;

/** What PlayerEntity's empty `setOwnerAttr` hook takes; the game client or server that would hand one in and act on it is absent. */
public interface OwnerAttr {
}
