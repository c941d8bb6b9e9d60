/*
 * Builds one ARGB image by drawing each non-null layer's image over the last, then uploads it
 * under this holder's id; write just runs the same load.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/** A texture made of several images drawn one over the other, in order (a horse's coat, markings and armour); a null layer is left out. */
public class LayeredTexture extends AbstractIdHolder
{
	public final String[] layers;

	public LayeredTexture(String... layers)
	{
		this.layers = layers;
	}

	@Override
	public void loadTexture(LookupSource resourceManager) throws IOException
	{
		this.releaseId();
		BufferedImage combined = null;

		for (String layer : this.layers)
		{
			if (layer == null)
			{
				continue;
			}

			InputStream inputStream = resourceManager.getResource(new ResourceLocation(layer)).openStream();

			try
			{
				BufferedImage image = ImageIO.read(inputStream);

				if (combined == null)
				{
					// The canvas takes the first layer read's size; drawn at 0,0, larger later
					// layers are clipped at its edge and smaller ones cover only its top-left.
					combined = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
				}

				combined.getGraphics().drawImage(image, 0, 0, null);
			} finally
			{
				// Closing in finally releases the stream even when reading or drawing throws.
				inputStream.close();
			}
		}

		// An empty array, or one of only nulls, leaves combined null, so nothing is uploaded.
		if (combined != null)
		{
			TextureUploader2.uploadImage(this.getId(), combined);
		}
	}

	@Override
	public void write(LookupSource source) throws IOException
	{
		loadTexture(source);
	}
}
