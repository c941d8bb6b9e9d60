package unnamed;

/** An entity's instance of one attribute in its attribute map, with the attribute it belongs to. */
public interface RegistryEntry extends Attribute {
  Progressive getOption();

  default void apply(Profile modifier) {
    removeModifier(modifier);
  }

  default void applyDefault(Profile modifier) {
    addModifier(modifier);
  }
}
