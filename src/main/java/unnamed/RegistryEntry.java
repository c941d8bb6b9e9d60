/*
 * Adds defaults over Attribute: getOption returns getConfig, apply forwards the modifier to
 * removeModifier, and applyDefault forwards it to addModifier.
 */
package unnamed;

/** An entity's instance of one attribute in its attribute map, with the attribute it belongs to. */
public interface RegistryEntry extends Attribute {
  default Progressive getOption() {
    return getConfig();
  }

  default void apply(Profile modifier) {
    removeModifier(modifier);
  }

  default void applyDefault(Profile modifier) {
    addModifier(modifier);
  }
}
