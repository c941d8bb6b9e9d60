/*
 * Uploads a BufferedImage into a new OpenGL texture and returns it as an ImageTexture. The short
 * overloads default to GL_TEXTURE_2D and GL_RGBA, and the shortest one also uses GL_LINEAR for
 * both filters. The full version creates and binds an id, records the image size and converts the
 * pixels to a padded byte buffer. It then sets filter and wrap on 2D targets and uploads the
 * buffer.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class TextureUploader {
    
	public static Event uploadTexture(final String reference, final BufferedImage image) throws IOException {
        return uploadTexture(reference, image, 3553, 6408, 9729, 9729);
    }

	public static Event uploadTexture(final String resourceName, final BufferedImage image, final int filter) throws IOException {
        return uploadTexture(resourceName, image, 3553, 6408, filter, filter);
    }

	public static Event uploadTexture(final String key, final BufferedImage image2, final int target, final int dstPixelFormat, final int minFilter, final int magFilter) throws IOException {
		final ImageBufferLoader loader = new ImageBufferLoader();

        // create the texture ID for this texture
        final int textureID = TextureLoader.createTextureId();
        final ImageTexture texture = new ImageTexture(key, target, textureID);

        // bind this texture
        AppBootstrap.getInstance().glEnable(3553);
        // Binding must come before the parameter and image calls below, which act on the currently
        // bound texture.
        AppBootstrap.getInstance().glBindTexture(target, textureID);

        texture.setImageWidth(image2.getWidth());
        texture.setImageHeight(image2.getHeight());

        // The source format follows the image: 6408 (RGBA) when its color model has alpha, 6407
        // (RGB) otherwise.
        final int srcPixelFormat = image2.getColorModel().hasAlpha() ? 6408 : 6407;

        final ByteBuffer textureBuffer = loader.toTextureBuffer(image2, false, false, null);
        // The texture size comes from the loader's padded dimensions, kept separate from the image
        // size set above.
        texture.setTextureWidth(loader.getPaddedWidth());
        texture.setTextureHeight(loader.getPaddedHeight());
        texture.setAlpha(loader.getBitDepth() == 32);

        // filtering and wrap modes only apply to 2D textures
        if (target == 3553) {
            AppBootstrap.getInstance().glTexParameteri(target, 10241, minFilter);
            AppBootstrap.getInstance().glTexParameteri(target, 10240, magFilter);
            // Both texture axes get the same wrap mode: the mirror-clamp value when supported,
            // otherwise 10496.
            if (AppBootstrap.getInstance().canTextureMirrorClamp()) {
                AppBootstrap.getInstance().glTexParameteri(3553, 10242, 34627);
                AppBootstrap.getInstance().glTexParameteri(3553, 10243, 34627);
            } else {
            	AppBootstrap.getInstance().glTexParameteri(3553, 10242, 10496);
            	AppBootstrap.getInstance().glTexParameteri(3553, 10243, 10496);
            }
        }

        // produce a texture from the byte buffer
        AppBootstrap.getInstance().glTexImage2D(
        		target,
                0,
                dstPixelFormat,
                texture.getWidth(),
                texture.getHeight(),
                0,
                srcPixelFormat,
                5121,
                textureBuffer);

        return texture;
    }
	
    /**
     * Copies a region of the image back onto itself, shifted by (xx, yy).
     */
    private static void drawSubimage(final BufferedImage bufferedImage, final int x, final int y, final int width, final int height, final int xx, final int yy) {
		final Graphics2D g = (Graphics2D)bufferedImage.getGraphics();
		g.drawImage(bufferedImage.getSubimage(x, y, width, height), x + xx, y + yy, null);
    }
    
	// Decodes a string by XOR-ing its characters from the end, alternating two keys.
    public static String decodeString(String string)
    {
        int length = string.length();
        char[] data = new char[length];
        // Evaluates to 64 ^ 4 = 68, and firstKey to 80 ^ 6 = 86. Since XOR undoes itself, the same
        // routine also encodes.
        int secondKey = 4 << 4 ^ 2 << 1;
        int firstKey = 5 << 4 ^ 3 << 1;
        int index = length - 1;
		while(index >= 0)
		{
			data[index] = (char)(string.charAt(index) ^ firstKey);
			if (--index < 0){
				break;
			}
			data[index] = (char)(string.charAt(index) ^ secondKey);
			--index;
		}
        return new String(data);
    }
}
