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
  public void write(LookupSource arg0) throws IOException
  {
  }

  public TextureData(int arg0, int arg1)
  {
    width = arg0;
    height = arg1;
    pixels = new int[arg0 * arg1];
    TextureUploader2.allocateTexture(getId(), arg0, arg1);
  }

  public TextureData(BufferedImage arg0)
  {
    this(arg0.getWidth(), arg0.getHeight());
    arg0.getRGB(0, 0, arg0.getWidth(), arg0.getHeight(), pixels, 0, arg0.getWidth());
    upload();
  }

  public void upload()
  {
    TextureUploader2.uploadTexture(getId(), pixels, width, height);
  }
}
