/*
 * Lists the outcomes a sleep attempt can end in; three static fields give second names to existing
 * values.
 */
package unnamed;

/**
 * The answer to a player's try to sleep in a bed.
 */
public enum SleepResult {
    ok,
    otherProblem,
    wrongDimension,
    daytime,
    tooFar,
    monstersNearby;

    public static final SleepResult OK = ok;
    public static final SleepResult NOT_SAFE = monstersNearby;
    public static final SleepResult OBSTRUCTED = daytime;
}
