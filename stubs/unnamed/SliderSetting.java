package unnamed;

/**
 * Stand-in for the absent game client's option keys, the keys its options screens show as sliders
 * (also named Anchor and ButtonEntry by callers). A slider key maps its value between min and max,
 * snapped to its step, onto 0..1; any other key is a plain button. The client's own list of keys is not
 * in the project, so only the keys the project's code names are declared here.
 */
public enum SliderSetting {
  /** The Unicode-font button of the language screen (GuiOptionsScreen, through ButtonLabels$1.label). */
  FORCE_UNICODE_FONT(false, 0.0F, 1.0F, 1.0F);

  private final boolean slider;
  private final float min;
  private final float max;
  private final float step;

  SliderSetting(boolean slider, float min, float max, float step) {
    this.slider = slider;
    this.min = min;
    this.max = max;
    this.step = step;
  }

  public int getId() {
    return ordinal();
  }

  public boolean isSpecial() {
    return slider;
  }

  public float toNormalized(float value) {
    return clamp((snap(value) - min) / (max - min));
  }

  public float fromNormalized(float value) {
    return snap(min + (max - min) * clamp(value));
  }

  private float snap(float value) {
    if (step > 0.0F) {
      value = step * Math.round(value / step);
    }
    return Math.max(min, Math.min(max, value));
  }

  private static float clamp(float value) {
    return Math.max(0.0F, Math.min(1.0F, value));
  }
}
