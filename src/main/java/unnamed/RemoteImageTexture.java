/*
 * A texture whose image is downloaded over HTTP on a background daemon thread and uploaded to GL
 * lazily. loadTexture may first load the superclass texture from its source, then starts a single
 * download. The thread stores the image through setImage, and the next getId or isLoaded call
 * uploads it once and sets loaded. The static accessors give the anonymous thread class access to
 * url, imageProcessor and logger.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Manages a downloaded texture file.
 */
public final class RemoteImageTexture extends TextureLoadTask
{
	private final String url;
	private static final String prefix = "";
	private final ImageFilter imageProcessor;
	private static final Logger logger = LogManager.getLogger();
	private Thread loaderThread;
	private BufferedImage image;
	private static final AtomicInteger threadCounter = new AtomicInteger(0);
	private boolean loaded;
	
	/** Constructor for this class. */
	public RemoteImageTexture(String url, ResourceLocation location, ImageFilter imageProcessor) {
		super(location);
		this.url = url;
		this.imageProcessor = imageProcessor;
	}

	private void ensureTextureLoaded() {
		// The upload happens only once, and only after the download has produced an image.
		if (!loaded && image != null) {
			// A non-null source is the case in which loadTexture may have loaded the superclass
			// texture, so releaseId runs before the upload.
			if (source != null) {
				releaseId();
			}

			TextureUploader2.uploadImage(super.getId(), image);
			loaded = true;
		}
	}

	public static ImageFilter getImageProcessor(RemoteImageTexture texture) { return texture.imageProcessor; }

	/** Returns true if this texture is set. */
	public boolean isLoaded() {
		ensureTextureLoaded();
		return loaded;
	}

	/** Sets the downloaded image. */
	public void setImage(BufferedImage image) {
		this.image = image;
	}

	/** Load the texture into GL. */
	@Override
	public void loadTexture(LookupSource manager) throws IOException {
		// While no image has been downloaded, the superclass texture is loaded from source.
		if (image == null && source != null) {
			super.loadTexture(manager);
		}

		// This guard lets repeated calls start at most one download thread per texture.
		if (loaderThread == null) {
			loaderThread = new Thread(EncodedStrings.decodeString("") + threadCounter.incrementAndGet()) {
				private static final String emptyString = "";
				
				@Override
				public void run() {
					HttpURLConnection connection1 = null;

					try {
						URL url = new URL(RemoteImageTexture.getUrl(RemoteImageTexture.this));
						HttpURLConnection connection = connection1 = (HttpURLConnection) url
								.openConnection(GameContext.getInstance().getProxy());
						connection.setDoInput(true);
						connection.setDoOutput(false);
						connection.connect();

						// Any 2xx status is accepted. Other statuses leave image null, so isLoaded
						// stays false.
						if (connection.getResponseCode() / 100 == 2) {
							BufferedImage image = ImageIO.read(connection.getInputStream());
							
							// When a processor is present, it filters the image before setImage
							// publishes it.
							if (RemoteImageTexture.getImageProcessor(RemoteImageTexture.this) != null) {
								image = RemoteImageTexture.getImageProcessor(RemoteImageTexture.this).filter(image);
							}

							RemoteImageTexture.this.setImage(image);
							return;
						}
					} catch (Exception e) {
						// Failures are logged and leave image null.
						RemoteImageTexture.getLogger().error(TileMap.decodeString(""), e);
						return;
					} finally {
						if (connection1 != null) {
							connection1.disconnect();
						}
					}
				}
			};
			// The thread is a daemon, so a pending download does not keep the JVM running.
			loaderThread.setDaemon(true);
			loaderThread.setName(CipherText.decodeString("") + url);
			loaderThread.start();
		}
	}

	public static String getUrl(RemoteImageTexture texture) { return texture.url; }
	/** Gets the GL texture ID associated with this texture. */
	@Override
	public int getId() {
		ensureTextureLoaded();
		return super.getId();
	}

	public static Logger getLogger() { return logger; }
}
