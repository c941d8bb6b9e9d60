/*
 * create scans values() for an exact, case-sensitive name match and returns null when none
 * matches.
 */
package unnamed;

/** The category of a sound, whose volume the options set; MASTER scales them all. */
public enum DefaultValue {
  MASTER(ItemList.decode(""));

  private final String name;

  DefaultValue(String name) {
    this.name = name;
  }

  /** The category's name in a sound-definition file. */
  public String getName() {
    return this.name;
  }

  /** The category of that name, or null. */
  public static DefaultValue create(String name) {
    for (DefaultValue category : values()) {
      if (category.name.equals(name)) {
        return category;
      }
    }
    return null;
  }
}
