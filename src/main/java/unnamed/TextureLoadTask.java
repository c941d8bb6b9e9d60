/*
 * Loads an image resource through ImageIO and uploads it under this holder's id. Blur and clamp
 * flags come from optional metadata attached to the resource.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TextureLoadTask extends AbstractIdHolder
{
	public final ResourceLocation source;
	private static final Logger LOGGER = LogManager.getLogger();

	@Override
	public void loadTexture(LookupSource resourceManager) throws IOException
	{
		// Runs before the resource is opened, so the previous id is released even when the load
		// then fails.
		this.releaseId();
		InputStream inputStream = null;

		try
		{
			Resource iresource = resourceManager.getResource(this.source);
			inputStream = iresource.openStream();
			BufferedImage bufferedimage = ImageIO.read(inputStream);
			// Both flags stay false unless the resource has metadata and the section lookup
			// returns non-null.
			boolean blur = false;
			boolean clamp = false;

			if (iresource.hasJsonStream())
			{
				try
				{
					FilterSettings texturemetadatasection = (FilterSettings) iresource.getResource(TypeNameTableB.decodeText(""));

					if (texturemetadatasection != null)
					{
						blur = texturemetadatasection.isStrict();
						clamp = texturemetadatasection.isEnabled();
					}
				} catch (RuntimeException runtimeexception)
				{
					// A failure while reading metadata is only logged, and the upload still
					// proceeds with the flags as they stood.
					LOGGER.warn(BreakSound.decodeText("") + this.source, runtimeexception);
				}
			}

			TextureUploader2.uploadImage(this.getId(), bufferedimage, blur, clamp);
			return;
		} finally
		{
			// The stream is closed on both success and exception; the null check covers a failure
			// before openStream returned.
			if (inputStream != null)
			{
				inputStream.close();
			}
		}
	}

	@Override
	public void write(LookupSource source) throws IOException
	{
		loadTexture(source);
	}

	public TextureLoadTask(ResourceLocation resource)
	{
		this.source = resource;
	}
}
