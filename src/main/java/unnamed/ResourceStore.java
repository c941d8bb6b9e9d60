/*
 * Declares a store of named entries that are created or opened as WorldStorage, then registered,
 * listed, looked up and removed. Each default method only forwards to one abstract method:
 * getStorage, open and getWorld to createSave, getWorldInfo to getEntry, renameWorld to
 * setProperty, flushCache to clearAll, and deleteWorld to unregister. An implementation therefore
 * supplies only the abstract methods, and overriding one changes all of its aliases.
 */
package unnamed;

import java.util.List;

public interface ResourceStore
{
	public WorldStorage createSave(String resourceName, boolean create);

	default WorldStorage getStorage(String resourceName, boolean create) {
		return createSave(resourceName, create);
	}

	default WorldStorage open(String resourceName, boolean create) {
		return createSave(resourceName, create);
	}

	default WorldStorage getWorld(String resourceName, boolean create) {
		return createSave(resourceName, create);
	}

	public void setProperty(String name, String value);

	public boolean isRegistered(String resourceUrl);

	public List listEntries() throws EncodedTextException;

	public boolean isDirectory2(String resourcePath);

	public StatusReport getEntry(String resourceUrl);

	default StatusReport getWorldInfo(String resourceUrl) {
		return getEntry(resourceUrl);
	}

	default void renameWorld(String name, String value) {
		setProperty(name, value);
	}

	default void flushCache() {
		clearAll();
	}

	default boolean deleteWorld(String resourcePath) {
		return unregister(resourcePath);
	}

	public void clearAll();

	public boolean register(String resourceUrl, RandomSource entryObject);

	public boolean unregister(String resourcePath);
}
