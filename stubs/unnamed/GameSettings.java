/*
 * Options live only in memory, because saveOptions and every path through it write nothing; a
 * slider that was never set reads 0, while a sound level that was never set reads 1.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;
import org.lwjgl.input.Keyboard;

/**
 * Stand-in for the absent game client's options: the values and key bindings that the project's
 * screens, renderers and sound code read. The client that would load and save them is not here,
 * so they keep their first values and saving writes nothing.
 */
public class GameSettings {
  public int guiScale;
  /** The difficulty the player chose, which the integrated server takes over. */
  public Difficulty handler = Difficulty.NORMAL;
  public int perspective;
  public boolean anaglyph;
  public boolean fancyGraphics = true;
  public boolean forceEnabled;
  public String selectedVersion;
  public String serverName = "";
  /** Whether the chat overlay is drawn. */
  public GameContext.RenderMode renderMode = GameContext.RenderMode.SHOWN;
  public int thirdPersonView;
  public int particleSetting;
  public int renderDistanceChunks = 8;
  public float chatWidth = 1.0F;
  public float chatHeightOpen = 1.0F;
  public float chatHeightClosed = 1.0F;
  public float chatScale = 1.0F;
  public float chatOpacity = 1.0F;
  public boolean keepFormatting = true;
  public boolean enabled = true;
  public boolean active;
  public double speed;
  public double previous;
  public boolean confirmLinks = true;
  public boolean advancedOpengl;
  public boolean framebufferEnabled;
  public boolean advancedTooltips;
  public boolean multiClick;
  public boolean compactLabels;
  public boolean showHints;
  public boolean touchscreen;
  public boolean hideGui;
  public boolean visible;
  public RegistryEntry3 forwardKey = new RegistryEntry3("", Keyboard.KEY_W, "");
  public RegistryEntry3 leftKey = new RegistryEntry3("", Keyboard.KEY_A, "");
  public RegistryEntry3 backKey = new RegistryEntry3("", Keyboard.KEY_S, "");
  public RegistryEntry3 rightKey = new RegistryEntry3("", Keyboard.KEY_D, "");
  public RegistryEntry3 jumpKey = new RegistryEntry3("", Keyboard.KEY_SPACE, "");
  public RegistryEntry3 sprintKey = new RegistryEntry3("", Keyboard.KEY_LCONTROL, "");
  public RegistryEntry3 sneakKey = new RegistryEntry3("", Keyboard.KEY_LSHIFT, "");
  public RegistryEntry3 keyE = new RegistryEntry3("", Keyboard.KEY_E, "");
  public RegistryEntry3 keyBack = keyE;
  public RegistryEntry3 keyF = new RegistryEntry3("", Keyboard.KEY_F, "");
  public RegistryEntry3 firstKey = forwardKey;
  public RegistryEntry3 secondKey = leftKey;
  public RegistryEntry3 thirdKey = backKey;
  public RegistryEntry3 fourthKey = rightKey;
  public RegistryEntry3 inventoryKey = keyE;
  /** The key (here the middle mouse button, code - 100) that clicks a window slot in mode 3. */
  public RegistryEntry3 dropKey = new RegistryEntry3("", -98, "");
  /** The key that throws the stack under the mouse out of a window (mode 4). */
  public RegistryEntry3 swapHandsKey = new RegistryEntry3("", Keyboard.KEY_Q, "");
  public RegistryEntry3[] hotbarKeys = new RegistryEntry3[9];
  {
    for (int i = 0; i < 9; i++) {
      hotbarKeys[i] = new RegistryEntry3("", Keyboard.KEY_1 + i, "");
    }
  }
  public RegistryEntry3[] entries = {forwardKey, leftKey, backKey, rightKey, jumpKey, sprintKey, keyE, keyF};
  private final Map<DefaultValue, Float> soundLevels = new EnumMap<>(DefaultValue.class);
  private final Map<SliderSetting, Float> optionValues = new EnumMap<>(SliderSetting.class);

  public static String formatKey(int keyCode) {
    // Negative codes are mouse buttons offset by 100, so -98 shows as Mouse 2.
    return keyCode < 0 ? "Mouse " + (keyCode + 100) : Keyboard.getKeyName(keyCode);
  }

  public float getSoundLevel(DefaultValue category) {
    return soundLevels.getOrDefault(category, 1.0F);
  }

  public void setSoundLevel(DefaultValue category, float level) {
    soundLevels.put(category, level);
  }

  /** The names of the enabled resource packs, topmost last. */
  public final java.util.List<String> items = new java.util.ArrayList<>();

  public void saveOptions() {
  }

  public void refresh() {
    saveOptions();
  }

  public void save() {
    saveOptions();
  }

  public float getSettingValue(SliderSetting key) {
    return optionValues.getOrDefault(key, 0.0F);
  }

  public void setSettingValue(SliderSetting key, float value) {
    optionValues.put(key, value);
  }

  public void setOptionValue(SliderSetting key, int step) {
    // Adds the step to the stored float with no bounds or wrap, so 0.5 plus a step of 1 gives 1.5.
    setSettingValue(key, getSettingValue(key) + step);
  }

  public String getDisplayString(SliderSetting key) {
    // Shows the raw float, such as 0.0, with no label or unit.
    return String.valueOf(getSettingValue(key));
  }

  public String getOptionDisplayString(SliderSetting key) {
    return getDisplayString(key);
  }

  public String getLabel(SliderSetting key) {
    return getDisplayString(key);
  }

  public String getOptionText(SliderSetting key) {
    return getDisplayString(key);
  }

  public void reloadRegistry(RegistryEntry3 entry, int keyCode) {
    entry.setSlot(keyCode);
    saveOptions();
  }
}
