package unnamed;

/** The server world's timekeeper that ServerWorld2 creates and hands the world's tick count to at the end of every tick. */
public class TimeUpdater {
    private final ServerWorld2 world;
    private long lastUpdate;

    public TimeUpdater(ServerWorld2 world) {
        this.world = world;
    }

    public void update(long worldTime) {
        this.lastUpdate = worldTime;
    }
}
