/*
 * Keeps the beacon creature it was built for and adds one ModeSlot at construction, with the
 * arguments 0, 136 and 110; getBeacon returns that same creature.
 */
package unnamed;

/** The container of an open beacon: its one payment slot, over the beacon's own inventory. */
public final class BeaconContainer extends Container {
    private final Creature beacon;

    public BeaconContainer(Creature beacon) {
        this.beacon = beacon;
        this.addSlot(new ModeSlot(beacon, 0, 136, 110));
    }

    public Creature getBeacon() {
        return this.beacon;
    }
}
