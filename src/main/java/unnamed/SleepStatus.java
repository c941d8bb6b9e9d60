package unnamed;

/** What PlayerEntity's empty `setSleepStatus` hook takes; the game client or server that would hand one in and act on it is absent. */
public interface SleepStatus {
}
