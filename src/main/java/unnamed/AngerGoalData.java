/*
 * Carries one spawn's random tamed and angry rolls so that onInitialSpawn can apply the same flags
 * to the owning mob.
 */
package unnamed;

public final class AngerGoalData implements Marker5 {
    public boolean angry = false;
    public final HostileMob2 owner;
    public boolean tamed = false;
    private static final String EMPTY = "";

    public AngerGoalData(HostileMob2 owner, boolean tamed, boolean angry)
    {
        this.owner = owner;
        this.tamed = tamed;
        this.angry = angry;
    }
}
