/*
 * Every constructor registers the setting with the ModuleRegistry singleton, so creating one has a
 * side effect. The typed getters cast the stored Object at call time rather than checking it
 * against the SettingType.
 */
package unnamed;

/** A named value of an add-on module, typed by its SettingType; numbers carry a range. */
public class Setting {
  private final String name;
  private final SettingType type;
  private Object value;
  private double min;
  private double max;

  public Setting(String name, SettingType type, Object value) {
    this.name = name;
    this.type = type;
    this.value = value;
    // The five-argument constructor chains here, so the registry receives the setting before min
    // and max are assigned. Settings made with three arguments keep a range of 0 to 0.
    ModuleRegistry.getInstance().register(this);
  }

  public Setting(String name, SettingType type, Object value, double min, double max) {
    this(name, type, value);
    this.min = min;
    this.max = max;
  }

  public static String decodeString(String text) {
    return text;
  }

  public String getName() {
    return name;
  }

  public SettingType getType() {
    return type;
  }

  public SettingType getSettingType() {
    return type;
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }

  public boolean getBoolean() {
    // Unboxing a value that is not a Boolean throws ClassCastException, and a null value throws
    // NullPointerException. The numeric getters accept any Number, so a stored Integer 3 reads as
    // 3.0 from getDouble.
    return (Boolean) value;
  }

  public int getInt() {
    return ((Number) value).intValue();
  }

  public void setInt(int value) {
    this.value = value;
  }

  public float getFloat() {
    return ((Number) value).floatValue();
  }

  public double getDoubleValue() {
    return getDouble();
  }

  public double getValueAsDouble() {
    return getDouble();
  }

  public double getDouble() {
    return ((Number) value).doubleValue();
  }

  public double getRawValue() {
    return getDouble();
  }

  public double getNumericValue() {
    return getDouble();
  }

  public double getMax() {
    return max;
  }

  /**
   * getTime returns the upper bound and getTimeValue the lower bound.
   */
  public double getTime() {
    return max;
  }

  public double getTimeValue() {
    return min;
  }
}
