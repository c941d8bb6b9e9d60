/*
 * Declares two ways to produce a LoadedResource, from an InputStream with a cache path or from
 * another LoadedResource.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface ResourceLoader
{
	LoadedResource loadFromStream(String hashString, String[] hashVector, InputStream input, String cachePath) throws IOException;
	
	LoadedResource loadFromSource(String hashString, String[] hashVector, LoadedResource input) throws IOException;
}
