package unnamed;

/**
 * A named registry entry that wraps another registry entry and uses its key.
 */

public final class WrappedRegistryEntry extends NamedRegistryEntry {

	private final RegistryEntry2 entry;

	public WrappedRegistryEntry(RegistryEntry2 registryEntry) {
		super(registryEntry.key);
		this.entry = registryEntry;
	}
}
