/*
 * The metadata is the ordinal, so COD is 0 and PUFFERFISH is 3. Reordering the constants therefore
 * changes which kind each metadata value names.
 */
package unnamed;

/** The kinds of fish the fish item takes as its metadata; the cookable ones smelt to the cooked fish of the same kind. */
public enum FishType {
    COD(true),
    SALMON(true),
    CLOWNFISH(false),
    PUFFERFISH(false);

    private final boolean cookable;

    FishType(boolean cookable) {
        this.cookable = cookable;
    }

    public int getMetadata() {
        return ordinal();
    }

    public boolean isCookable() {
        return cookable;
    }
}
