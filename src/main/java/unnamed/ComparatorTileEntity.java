/*
 * Holds one int, set by setPowerLevel and read back by getOutputSignal, with no range check; it
 * starts at 0.
 */
package unnamed;

/** The comparator's block entity (RedstoneWire2): it keeps the signal the comparator puts out. */
public class ComparatorTileEntity extends BlockEntity {
    private int outputSignal;

    public int getOutputSignal() {
        return this.outputSignal;
    }

    public void setPowerLevel(int power) {
        this.outputSignal = power;
    }
}
