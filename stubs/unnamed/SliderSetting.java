package unnamed;

/**
 * Stand-in for the absent game client's option keys, the keys its options screens show as sliders
 * (also named Anchor and ButtonEntry by callers). A slider key maps its value between min and max,
 * snapped to its step, onto 0..1; any other key is a plain button. The client's own list of keys is not
 * in the project, so only the keys the project's code names are declared here.
 */
public enum SliderSetting {
  /** The Unicode-font button of the language screen (GuiOptionsScreen, through ButtonLabels$1.label). */
  FORCE_UNICODE_FONT(false, 0.0F, 1.0F, 1.0F),
  /** The keys of the video settings screen (VideoSettingsScreen); their ranges are the client's, so each is a plain button here. */
  GRAPHICS(false, 0.0F, 1.0F, 1.0F),
  RENDER_DISTANCE(false, 0.0F, 1.0F, 1.0F),
  AMBIENT_OCCLUSION(false, 0.0F, 1.0F, 1.0F),
  FRAMERATE_LIMIT(false, 0.0F, 1.0F, 1.0F),
  ANAGLYPH(false, 0.0F, 1.0F, 1.0F),
  VIEW_BOBBING(false, 0.0F, 1.0F, 1.0F),
  GUI_SCALE(false, 0.0F, 1.0F, 1.0F),
  ADVANCED_OPENGL(false, 0.0F, 1.0F, 1.0F),
  GAMMA(false, 0.0F, 1.0F, 1.0F),
  RENDER_CLOUDS(false, 0.0F, 1.0F, 1.0F),
  PARTICLES(false, 0.0F, 1.0F, 1.0F),
  USE_FULLSCREEN(false, 0.0F, 1.0F, 1.0F),
  ENABLE_VSYNC(false, 0.0F, 1.0F, 1.0F),
  MIPMAP_LEVELS(false, 0.0F, 1.0F, 1.0F),
  ANISOTROPIC_FILTERING(false, 0.0F, 1.0F, 1.0F),
  /** The usage-data toggle of ConfigScreen. */
  DISPLAY_MODE(false, 0.0F, 1.0F, 1.0F);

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
