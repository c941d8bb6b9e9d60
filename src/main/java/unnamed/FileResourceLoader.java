/*
 * Resolves a resource name to a file, trying it under baseDir first and then as a plain path. Both
 * methods return null on failure instead of throwing.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class FileResourceLoader implements ResourceResolver {
	private File baseDir;
	
	public FileResourceLoader(File baseDir) {
		this.baseDir = baseDir;
	}
	
	@Override
	public InputStream openStream(String ref) {
		try {
			File f = new File(baseDir, ref);
			if (!f.exists()) {
				f = new File(ref);
			}
			
			// A missing file makes FileInputStream throw FileNotFoundException, which the catch
			// turns into null.
			return new FileInputStream(f);
		} catch (IOException e) {
			return null;
		}
	}
	
	@Override
	public URL resolveUrl(String ref) {
		try {
			File f = new File(baseDir, ref);
			if (!f.exists()) {
				f = new File(ref);
			}
			// Only resolveUrl checks the fallback file, so it never returns a URL for a file that
			// does not exist.
			if (!f.exists()) {
				return null;
			}
			
			return f.toURI().toURL();
		} catch (IOException e) {
			return null;
		}
	}
}
