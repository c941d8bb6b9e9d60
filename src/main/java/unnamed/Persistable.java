/*
 * The default write and stitch call each other, and loadTexture calls write, so an implementer
 * overrides write or stitch; getTextureId returns getVersion.
 */
package unnamed;

import java.io.IOException;

public interface Persistable {
	default void write(LookupSource stream) throws IOException { stitch(stream); }

	default void stitch(LookupSource source) throws IOException {
		write(source);
	}
	public int getVersion();

	default void loadTexture(LookupSource manager) throws IOException {
		write(manager);
	}

	default int getTextureId() {
		return getVersion();
	}
}
