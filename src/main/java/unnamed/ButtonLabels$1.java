/*
 * Exposes a single static constant, set once to SliderSetting.FORCE_UNICODE_FONT.
 */
package unnamed;

/** The option key the language screen (GuiOptionsScreen) shows on its Unicode-font button. */
public final class ButtonLabels$1 {
    public static final SliderSetting label = SliderSetting.FORCE_UNICODE_FONT;
}
