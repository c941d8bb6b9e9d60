package unnamed;

/**
 * Ordinals follow declaration order, from BOOLEAN at 0 to category at 8.
 */
public enum SettingType {
  BOOLEAN, DOUBLE, FLOAT, INT, INTEGER, NUMBER, PRIMARY, STRING, category
}
