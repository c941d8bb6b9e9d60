package unnamed;

import com.google.common.base.Charsets;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Base for resource packs backed by a file.
 */
public abstract class FileResourcePack implements ResourceLoader2
{
	private static String buildResourcePath(ResourceLocation location) { return String.format(AbstractRegistry.unscramble(""),
			ResourceStrings.decodeString(""),
			location.getNamespace(),
			location.getPath());
	}

	public static Tagged readMetadata(JsonAdapterRegistry registry, InputStream stream, String key) {
		BufferedReader reader = null;

		JsonObject data;
		try {
			reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8));
			JsonParser parser = new JsonParser();
			data = parser.parse(reader).getAsJsonObject();
		} finally {
			IOUtils.closeQuietly(reader);
		}

		return registry.deserialize(key, data);
	}

	public abstract InputStream openStream(String path) throws IOException;
	
	private static final Logger logger = LogManager.getLogger();
	private static final String emptyPrefix = "";
	public final File root;
	protected final File resourcePackFile;
	protected final File packFile;

	/** Constructor for this class. */
	public FileResourcePack(File root) {
		this.root = root;
		this.resourcePackFile = root;
		this.packFile = root;
	}

	/** Gets a stream of data from the specified resource. */
	@Override
	public InputStream openStream(ResourceLocation location) throws IOException {
		return openStream(buildResourcePath(location));
	}
	
	/** Returns true if a resource exists in this pack. */
	@Override
	public boolean exists(ResourceLocation location) {
		return resourceExists(buildResourcePath(location));
	}

	/** Gets the metadata for the specified section of the resource pack. */
	@Override
	public Tagged getResource(JsonAdapterRegistry registry, String key) throws IOException {
		return readMetadata(registry, openStream(AbstractRegistry.unscramble("")), key);
	}

	/** Loads an image from this pack. */
	@Override
	public BufferedImage loadImage() throws IOException {
		return ImageIO.read(openStream(ResourceStrings.decodeString("")));
	}

	/** Returns true if a resource with the name exists. */
	public abstract boolean resourceExists(String name);

	/** Returns the name of the root file. */
	@Override
	public String getName2() {
		return root.getName();
	}

	/** Logs a warning with the given name and the root file. */
	public void logWarning(String name) {
		logger.warn(AbstractRegistry.unscramble(""), new Object[] { name, root });
	}

	/**
	 * Returns the relative path from the given base file to the given file, using forward slashes.
	 */
	public static String getRelativePath(File base, File file) {
		return base.toURI().relativize(file.toURI()).getPath();
	}

	public static String getRelativeName(File base, File file) {
		return getRelativePath(base, file);
	}

	public void logNonLowercaseName(String name) {
		logWarning(name);
	}
}
