package unnamed;

/**
 * Links a target to the Flock tracking it; lastTick is refreshed by addTarget and checked by
 * removeStale.
 */
public final class PathMark {

    private static final String EMPTY = "";

    public final Flock flock;
    public Creature3 target;
    public int lastTick;

    public PathMark(Flock flock, Creature3 target, int tick) {
        this.flock = flock;
        this.target = target;
        this.lastTick = tick;
    }

}
