/*
 * Describes a named source of resources that can be checked for, opened as streams, listed, and
 * read as an image.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

public interface ResourceLoader2 {
	Tagged getResource(JsonAdapterRegistry p0,String p1) throws IOException;
	
	Set listResources();
	
	BufferedImage loadImage() throws IOException;
	
	InputStream openStream(ResourceLocation p0) throws IOException;
	
	boolean exists(ResourceLocation p0);
	
	String getName2();

	/**
	 * The default methods only forward to exists, openStream and loadImage. An implementation
	 * supplies those three and gets these alternate names for free.
	 */
	default boolean hasResource(ResourceLocation location) {
		return exists(location);
	}

	default InputStream getInputStream(ResourceLocation location) throws IOException {
		return openStream(location);
	}

	default BufferedImage getImage() throws IOException {
		return loadImage();
	}
}
