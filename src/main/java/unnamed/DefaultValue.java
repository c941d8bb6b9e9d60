package unnamed;

/** The category of a sound, whose volume the options set; MASTER scales them all. */
public enum DefaultValue {
  MASTER
}
