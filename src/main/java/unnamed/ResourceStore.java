package unnamed;

import java.util.List;

public interface ResourceStore
{
	public WorldStorage createSave(String resourceName, boolean create);

	default WorldStorage open(String resourceName, boolean create) {
		return createSave(resourceName, create);
	}

	public void setProperty(String name, String value);

	public boolean isRegistered(String resourceUrl);

	public List listEntries() throws EncodedTextException;

	public boolean isDirectory2(String resourcePath);

	public StatusReport getEntry(String resourceUrl);

	public void clearAll();

	public boolean register(String resourceUrl, RandomSource entryObject);

	public boolean unregister(String resourcePath);
}
