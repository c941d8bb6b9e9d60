package unnamed;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public interface LayerRenderer {
   void renderLayer(BufferedImage image, Graphics2D graphics, Bounds bounds, Margins margins);
}
