/*
 * Applies a held BufferedImageOp to a target image and draws the filtered copy back over the
 * target at its origin. The op comes from the constructor or the setter and must be non-null
 * before render.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;

public final class ImageFilterEffect implements LayerRenderer {
    private BufferedImageOp filterOp;

    public ImageFilterEffect() {
    }

    @Override
    public void render(BufferedImage target, Graphics2D graphics, Bounds bounds, Margins params) {
        BufferedImage buffer = PropertyBuilder.createImage();
        // Some BufferedImageOp implementations, such as ConvolveOp, reject the same image as both
        // source and destination, so the result goes to a separate buffer first.
        this.filterOp.filter(target, buffer);
        target.getGraphics().drawImage(buffer, 0, 0, null);
    }

    public BufferedImageOp getFilterOp() {
        return this.filterOp;
    }

    public ImageFilterEffect(BufferedImageOp filterOp) {
        this.filterOp = filterOp;
    }

    public void setFilterOp(BufferedImageOp filterOp) {
        this.filterOp = filterOp;
    }
}
