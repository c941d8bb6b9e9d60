/*
 * Saves the current frame as a PNG in a directory under the game directory. It returns a text
 * component whose underlined file name opens the file when clicked, or an error text carrying the
 * exception message. With framebuffers enabled it reads the framebuffer texture and crops it to
 * the visible size; otherwise it reads the window pixels. The pixel buffer and array are static
 * and shared by every call, and unnamed captures get a timestamp-based name.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.IntBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public final class ScreenshotTaker {

	private static final Logger LOGGER = LogManager.getLogger();
	private static final String EMPTY = "";
	private static final DateFormat dateFormat;
	private static int[] pixels;
	private static IntBuffer pixelBuffer;

	public static TreeNode takeScreenshot(File gameDirectory, String fileName, int width, int height, FrameBuffer framebuffer) {
		try {
			File file;
			File screenshotDir = new File(gameDirectory, DataException.decodeString(""));
			screenshotDir.mkdir();
			if (GlStateHelper.isFramebufferEnabled()) {
				width = framebuffer.texWidth;
				height = framebuffer.texHeight;
			}
			int pixelCount = width * height;
			// The buffers grow only when a capture needs more pixels than they hold, so a smaller
			// later capture reuses them; for example, 1920x1080 needs 2,073,600 ints.
			if (pixelBuffer == null || pixelBuffer.capacity() < pixelCount) {
				pixelBuffer = BufferUtils.createIntBuffer(pixelCount);
				pixels = new int[pixelCount];
			}
			GL11.glPixelStorei(3333, 1);
			GL11.glPixelStorei(3317, 1);
			pixelBuffer.clear();
			if (GlStateHelper.isFramebufferEnabled()) {
				GL11.glBindTexture(3553, framebuffer.textureId);
				GL11.glGetTexImage(3553, 0, 32993, 33639, pixelBuffer);
			} else {
				GL11.glReadPixels(0, 0, width, height, 32993, 33639, pixelBuffer);
			}
			pixelBuffer.get(pixels);
			TextureUploader2.processPixelValues(pixels, width, height);
			BufferedImage bufferedImage = null;
			BufferedImage bufferedImage2;
			if (GlStateHelper.isFramebufferEnabled()) {
				bufferedImage2 = new BufferedImage(framebuffer.width, framebuffer.height, 1);
				// copy only the visible part out of the larger framebuffer texture
				int yOffset = framebuffer.texHeight - framebuffer.height;
				int y = yOffset;
				while (y < framebuffer.texHeight) {
					int x = 0;
					int nextX = x;
					while (nextX < framebuffer.width) {
						// The row stride is texWidth, not width, because each texture row spans
						// the full texture width even though only the visible columns are copied.
						bufferedImage2.setRGB(x, y - yOffset, pixels[y * framebuffer.texWidth + x]);
						++x;
						nextX = x;
					}
					++y;
				}
			} else {
				(bufferedImage2 = new BufferedImage(width, height, 1)).setRGB(0, 0, width, height, pixels, 0, width);
			}
			if (fileName == null) {
				file = nextFreeFile(screenshotDir);
				bufferedImage = bufferedImage2;
			} else {
				file = new File(screenshotDir, fileName);
				bufferedImage = bufferedImage2;
			}
			ImageIO.write(bufferedImage, "png", file);
			NamedCompound text = new NamedCompound(file.getName());
			text.getStyle().setClickAction(new FileReference(FileReferenceType.OPEN_FILE, file.getAbsolutePath()));
			text.getStyle().setUnderlined(true);
			return new TranslatableText(SaveData.decodeString(""), text);
		}
		catch (Exception exception) {
			LOGGER.warn(DataException.decodeString(""), exception);
			return new TranslatableText(SaveData.decodeString(""), exception.getMessage());
		}
	}

	public static TreeNode takeScreenshotUnnamed(File gameDirectory, int width, int height, FrameBuffer framebuffer) {
		return ScreenshotTaker.takeScreenshot(gameDirectory, null, width, height, framebuffer);
	}

	private static File nextFreeFile(File directory) {
		File file;
		String timestamp = dateFormat.format(new Date()).toString();
		int i = 1;
		do {
			String suffix;
			// The first attempt uses the bare timestamp, and later ones append a counter starting
			// at 2; the loop runs until it finds a name that does not exist yet.
			if (!(file = new File(directory, timestamp + ((suffix = i == 1 ? EMPTY : DataException.decodeString("") + i) + SaveData.decodeString("")))).exists()) {
				return file;
			}
			++i;
		} while (true);
	}

	static {
		dateFormat = new SimpleDateFormat(DataException.decodeString(""));
	}
}
