/*
 * Wraps one final CompoundTag, which RelayHelper saves and restores as a nested compound.
 */
package unnamed;

/** The entry a RelayHelper relays: the tag it carries to the watching clients. */
public class RelayHelper$1 {
    public final CompoundTag tag;

    public RelayHelper$1(CompoundTag tag) {
        this.tag = tag;
    }
}
