/*
 * Sets up a Tile with no entries and EMPTY_BLOCK as both filler and top block.
 */
package unnamed;

public final class ScratchBuffer extends Tile {
    public ScratchBuffer(int size) {
        super(size);
        entries.clear();
        fillerBlock = JavaKeywordConstants.EMPTY_BLOCK;
        topBlock = JavaKeywordConstants.EMPTY_BLOCK;
        // Level range -999 to 0 and both steps set to 0.
        settings.minLevel = -999;
        settings.maxLevel = 0;
        settings.stepA = 0;
        settings.stepB = 0;
    }    private static final String emptyString = "";
}
