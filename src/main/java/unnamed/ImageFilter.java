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
  BufferedImage apply (BufferedImage src);
}
