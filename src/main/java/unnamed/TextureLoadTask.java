package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TextureLoadTask extends AbstractIdHolder
{
	public final TextureHandle source;
	private static final Logger LOGGER = LogManager.getLogger();

	@Override
	public void loadTexture(AssetProvider resourceManager) throws IOException
	{
		this.releaseId();
		InputStream inputStream = null;

		try
		{
			AssetEntry iresource = resourceManager.openAsset(this.source);
			inputStream = iresource.openStream();
			BufferedImage bufferedimage = ImageIO.read(inputStream);
			boolean flag = false;
			boolean flag1 = false;

			if (iresource.hasMeta())
			{
				try
				{
					FilterSettings texturemetadatasection = (FilterSettings) iresource.getMeta(TypeNameTableB.decodeText(""));

					if (texturemetadatasection != null)
					{
						flag = texturemetadatasection.isStrict();
						flag1 = texturemetadatasection.isEnabled();
					}
				} catch (RuntimeException runtimeexception)
				{
					LOGGER.warn(BreakSound.decodeText("") + this.source, runtimeexception);
				}
			}

			TextureUploader2.uploadImage(this.getId(), bufferedimage, flag, flag1);
			return;
		} finally
		{
			if (inputStream != null)
			{
				inputStream.close();
			}
		}
	}

	public TextureLoadTask(TextureHandle resource)
	{
		this.source = resource;
	}
}
