/*
 * Writes an image buffer to an output stream in a named format, optionally flipped horizontally.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface ImageWriter {
	public void writeImage(Font3 imageBuffer,
		final String format,
		final OutputStream output,
		final boolean flipHorizontal) throws IOException;
}
