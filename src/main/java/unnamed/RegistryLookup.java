/*
 * Declares one lookup from a name to a RegistryEntry, leaving the result for an unknown name to
 * implementations.
 */
package unnamed;

public interface RegistryLookup {

    RegistryEntry lookupItem(String name);

}
