/*
 * Names a dimension with text produced by PlayerTool.unscrambleString on every call.
 */
package unnamed;

public final class TitleProvider2 extends DimensionEffects {
    private static final String EMPTY = "";

    @Override
    public String getDimensionName() {
        return PlayerTool.unscrambleString("");
    }
}
