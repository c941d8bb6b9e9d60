/*
 * Callback that draws into an image through its graphics, given bounds and margins.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public interface LayerRenderer {
   void render(BufferedImage image, Graphics2D graphics, Bounds bounds, Margins margins);
}
