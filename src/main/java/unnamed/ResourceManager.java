package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * A manager for resource sources, which are searched in the order they were
 * added.
 */

public final class ResourceManager {

	/**
	 * The list of resource sources managed by this manager.
	 */

	private static ArrayList sources = new ArrayList();

	/**
	 * Adds a resource source to the pool.
	 * @param source the source to add
	 */

	public static void addSource(ResourceResolver source) {
		sources.add(source);
	}

	/**
	 * Gets a stream to a resource file.
	 * @param name the name of the resource file to source
	 * @return the opened stream
	 * @throws RuntimeException if the resource was not found
	 */

	// The resource's stream, or an empty one where it can't be found (a blank placeholder).
	public static InputStream openStream(String name) {
		for (int i = 0; i < sources.size() && !name.isEmpty(); ++i) {
			InputStream input = ((ResourceResolver) sources.get(i)).openResourceStream(name);
			if (input != null) {
				return new BufferedInputStream(input);
			}
		}
		return new java.io.ByteArrayInputStream(new byte[0]);
	}

	public static InputStream getResourceStream(String name) {
		InputStream input = null;

		for (int i = 0; i < sources.size(); ++i) {
			if ((input = ((ResourceResolver) sources.get(i)).openResourceStream(name)) != null)
				break;
		}

		if (input == null) {
			throw new RuntimeException(Settings2.decodeString("") + name);
		} else {
			return new BufferedInputStream(input);
		}
	}

	/**
	 * Clears the resource sources.
	 */

	public static void clearSources() {
		sources.clear();
	}

	/**
	 * Checks if this manager has a given resource.
	 * @param name the name of the resource to check
	 * @return {@code true} if the resource exists within any source managed by
	 *         this manager
	 */

	public static boolean hasResource(String name) {
		URL resource = null;

		for (int i = 0; i < sources.size(); ++i) {
			if ((resource = ((ResourceResolver) sources.get(i)).findResource(name)) != null)
				return true;
		}

		return false;
	}

	/**
	 * Removes a resource source from this manager.
	 * @param source the source to remove
	 */

	public static void removeSource(ResourceResolver source) {
		sources.remove(source);
	}

	/**
	 * Finds a given resource URL.
	 * @param name the name of the resource to find
	 * @return the URL handle of the resource.
	 * @throws RuntimeException if the resource was not found
	 */

	public static URL load(String name) {
		return findResource(name);
	}

	public static URL findResource(String name) {
		URL input = null;

		for (int i = 0; i < sources.size(); ++i) {
			if ((input = ((ResourceResolver) sources.get(i)).findResource(name)) != null)
				return input;
		}

		if (input == null)
			throw new RuntimeException(FileReference.decodeString("") + name);
		else
			return input;
	}

	static {
		sources.add(new ResourceLocator());
		sources.add(new FileResourceLoader(new File(FileReference.decodeString(""))));
	}
}
