/*
 * Holds an ARGB pixel buffer for a texture allocated under getId(). Callers edit the array from
 * getPixels in place, then call upload to push it.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;

public final class TextureData extends AbstractIdHolder
{
  private final int[] pixels;
  private final int width;
  private final int height;
  
  public int[] getPixels()
  {
    return pixels;
  }

  @Override
  public void write(LookupSource source) throws IOException
  {
  }

  public TextureData(int width, int height)
  {
    this.width = width;
    this.height = height;
    pixels = new int[width * height];
    TextureUploader2.allocateTexture(getId(), width, height);
  }

  public TextureData(BufferedImage image)
  {
    this(image.getWidth(), image.getHeight());
    // Copies rows with a scansize equal to the width, so pixels[y * width + x] is pixel (x, y).
    image.getRGB(0, 0, image.getWidth(), image.getHeight(), pixels, 0, image.getWidth());
    upload();
  }

  public void upload()
  {
    TextureUploader2.uploadTexture(getId(), pixels, width, height);
  }
}
