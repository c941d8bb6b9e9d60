package unnamed;

/** What PlayerEntity's empty `addCameraOffset` hook takes; the game client or server that would hand one in and act on it is absent. */
public interface ProfileMarker {
}
