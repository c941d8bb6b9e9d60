/*
 * Registers grid recipes for a set of blocks with a RuleRegistry, and supplies decodeString, a
 * per-character XOR transform. register gives each addGrid call an output stack and an Object
 * array. In that array, leading decoded strings are followed by pairs of a Character symbol and
 * the block, item or stack that symbol stands for. The class holds no state, so register behaves
 * the same on any instance and can be called repeatedly with different sinks.
 */
package unnamed;

public final class RecipeSetup
{
    private static final String __OBFID = "";

    /**
     * Applying the method twice returns the input, because each position is XOR-ed with the same
     * key both times; a null argument throws NullPointerException at length().
     */
    public static String decodeString(String encoded)
    {
        int spareKey = 4 << 3 ^ (2 ^ 5);
        int length = encoded.length();
        char[] chars = new char[length];
        int secondKey = 5 << 3 ^ 2;
        int index;
        // cursor and index both start on the last character; each pass consumes up to two
        // positions, and cursor is reloaded from index at the end of the pass.
        int cursor = index = length - 1;
        int firstKey = (2 ^ 5) << 4 ^ (3 << 2 ^ 1);

        // Walks the string from the end, XOR-ing characters alternately with the two keys.
        for (; cursor >= 0; cursor = index)
        {
            int pos = index;
            char current = encoded.charAt(pos);
            index--;
            // Keys are chosen by distance from the end, not the start. For length 4, positions 3
            // and 1 take firstKey and 2 and 0 take secondKey; for length 3, positions 2 and 0 take
            // firstKey and 1 takes secondKey.
            chars[pos] = (char)(current ^ firstKey);

            if (index < 0)
            {
                // An odd-length string ends here after its first character took firstKey, so the
                // secondKey read below never uses a negative index.
                break;
            }

            int nextPos = index;
            index--;
            // charAt is read at nextPos, the index before the decrement, so the pair covers two
            // adjacent characters.
            chars[nextPos] = (char)(encoded.charAt(nextPos) ^ secondKey);
        }

        return new String(chars);
    }

    public void register(RuleRegistry sink)
    {
        // Outputs and ingredients are either a bare block or item, or an ItemStack2 built with
        // extra numeric arguments, as in the grainstone and polished entries. A symbol such as '#'
        // is bound only within its own call, so the same character maps to different ingredients
        // across calls.
        sink.addGrid(new ItemStack2(Block.crateBlock), new Object[] {TextValues.decodeString(""), GridKeys.decodeString(""), TextValues.decodeString(""), Character.valueOf('#'), Block.framingBlock});
        sink.addGrid(new ItemStack2(Block.latchedCrateBlock), new Object[] {GridKeys.decodeString(""), Character.valueOf('#'), Block.crateBlock, Character.valueOf('-'), Block.latchBlock});
        sink.addGrid(new ItemStack2(Block.sealedCrateBlock), new Object[] {TextValues.decodeString(""), GridKeys.decodeString(""), TextValues.decodeString(""), Character.valueOf('#'), Block.denseBlock, Character.valueOf('E'), KeywordTokens.eyeItem});
        sink.addGrid(new ItemStack2(Block.kilnBlock), new Object[] {GridKeys.decodeString(""), TextValues.decodeString(""), GridKeys.decodeString(""), Character.valueOf('#'), Block.rubbleBlock});
        sink.addGrid(new ItemStack2(Block.workbenchBlock), new Object[] {TextValues.decodeString(""), GridKeys.decodeString(""), Character.valueOf('#'), Block.framingBlock});
        sink.addGrid(new ItemStack2(Block.grainstoneBlock), new Object[] {TextValues.decodeString(""), GridKeys.decodeString(""), Character.valueOf('#'), new ItemStack2(Block.grainBlock, 1, 0)});
        sink.addGrid(new ItemStack2(Block.grainstoneBlock, 4, 2), new Object[] {TextValues.decodeString(""), GridKeys.decodeString(""), Character.valueOf('#'), Block.grainstoneBlock});
        sink.addGrid(new ItemStack2(Block.grainstoneBlock, 1, 1), new Object[] {TextValues.decodeString(""), GridKeys.decodeString(""), Character.valueOf('#'), new ItemStack2(Block.slabBlock, 1, 1)});
        sink.addGrid(new ItemStack2(Block.polishedBlock, 1, 1), new Object[] {TextValues.decodeString(""), GridKeys.decodeString(""), Character.valueOf('#'), new ItemStack2(Block.slabBlock, 1, 7)});
        sink.addGrid(new ItemStack2(Block.polishedBlock, 2, 2), new Object[] {TextValues.decodeString(""), GridKeys.decodeString(""), Character.valueOf('#'), new ItemStack2(Block.polishedBlock, 1, 0)});
        sink.addGrid(new ItemStack2(Block.brickBlock, 4), new Object[] {TextValues.decodeString(""), GridKeys.decodeString(""), Character.valueOf('#'), Block.rockBlock});
        sink.addGrid(new ItemStack2(Block.barsBlock, 16), new Object[] {TextValues.decodeString(""), GridKeys.decodeString(""), Character.valueOf('#'), KeywordTokens.ingotItem});
        sink.addGrid(new ItemStack2(Block.paneBlock, 16), new Object[] {TextValues.decodeString(""), GridKeys.decodeString(""), Character.valueOf('#'), Block.clearBlock});
        sink.addGrid(new ItemStack2(Block.lampBlock, 1), new Object[] {TextValues.decodeString(""), GridKeys.decodeString(""), TextValues.decodeString(""), Character.valueOf('R'), KeywordTokens.dustItem, Character.valueOf('G'), Block.glowBlock});
        sink.addGrid(new ItemStack2(Block.beaconBlock, 1), new Object[] {GridKeys.decodeString(""), TextValues.decodeString(""), GridKeys.decodeString(""), Character.valueOf('G'), Block.clearBlock, Character.valueOf('S'), KeywordTokens.starItem, Character.valueOf('O'), Block.denseBlock});
        sink.addGrid(new ItemStack2(Block.netherBrickBlock, 1), new Object[] {TextValues.decodeString(""), GridKeys.decodeString(""), Character.valueOf('N'), KeywordTokens.brickItem});
    }
}
