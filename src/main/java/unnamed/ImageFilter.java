package unnamed;

import java.awt.image.BufferedImage;

/**
 * ImageFilter interface for filtering a <code>BufferedImage</code>.
 */
public
interface    ImageFilter
{
  /*****************************************************************************
   * Method defined by the class that will perform the filtering operation.
   * 
   * @param src
   *        <code>BufferedImage</code> to be filtered.
   * @return
   *        <code>BufferedImage</code> that has been filtered.
   ****************************************************************************/
  default BufferedImage apply (BufferedImage src) { return toSkinFormat(src); }

  BufferedImage toSkinFormat(BufferedImage src);

  default BufferedImage filter(BufferedImage src) {
    return toSkinFormat(src);
  }
}
