/*
 * Operations on URL-addressed resources: saving, opening as a DataChannel, checking modification,
 * deleting, listing entries under a base URL and reading a status code; every method declares
 * IOException and MalformedURLException.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public interface ResourceAccess
{
/**
 * Integer values passed as saveToFile's mode argument.
 */
public static final int MODE_WRITE = 2;
public static final int MODE_READ = 1;
public static final int MODE_NONE = 0;
public abstract void saveToFile(URL url, int mode) throws MalformedURLException, IOException;

public abstract DataChannel openResource(URL url) throws MalformedURLException, IOException, FileNotFoundException;

public abstract long checkModified(URL url, long accessMode) throws MalformedURLException, IOException;

public abstract void deleteResource(URL url) throws MalformedURLException, IOException;

public abstract String[] listEntries(URL baseUrl) throws MalformedURLException, IOException;

public abstract int getStatusCode(URL url) throws MalformedURLException, IOException;
}
