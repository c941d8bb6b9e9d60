/*
 * Block-like type with two icons registered by numeric index, a drop amount that is randomised and
 * capped, and a fixed result from getPattern.
 */
package unnamed;

import java.util.Random;

public final class SettingPolicy extends BlockState {
    private BlockMeta fallbackValue;
    private static final String EMPTY;

    @Override
    public void writeSettings(IconRegister writer) {
        // Both icon names are the index followed by a different suffix, so each index registers
        // two icons.
        this.blockIcon = writer.getOrCreate(new StringBuilder(String.valueOf(this.getIndex())).append(Shape2.decodeString("")).toString());
        this.fallbackValue = writer.getOrCreate(new StringBuilder(String.valueOf(this.getIndex())).append(ScrollBar.decodeString("")).toString());
    }

    @Override
    public int rollAmount(int n, Random random) {
        int n2;
        // Base 3–7 plus 0–n, capped at 9. Example: base 7 with n = 3 rolling 3 gives 10, which is
        // capped to 9.
        if ((n2 = this.baseAmount(random) + random.nextInt(1 + n)) > 9) {
            n2 = 9;
        }
        return n2;
    }

    @Override
    public BlockMeta getStorage(int n, int n2) {
        // Sides 0 and 1 use the fallback icon; every other side uses blockIcon.
        if (n != 1 && n != 0) {
            return this.blockIcon;
        }
        return this.fallbackValue;
    }

    static {
        EMPTY = "";
    }

    @Override
    public int baseAmount(Random random) {
        // random.nextInt(5) is 0–4, so this is 3–7 inclusive.
        return 3 + random.nextInt(5);
    }

    public SettingPolicy() {
        super(Material2.DEFAULT);
        this.setFlag(BooleanFlag.TRUE);
    }

    @Override
    public Item getPattern(int n, Random random, int n2) {
        // Returns NONE whatever the arguments.
        return KeywordTokens.NONE;
    }
}
