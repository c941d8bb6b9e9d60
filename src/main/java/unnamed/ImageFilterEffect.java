package unnamed;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;

public final class ImageFilterEffect implements ImageEffect {
    private BufferedImageOp filterOp;

    public ImageFilterEffect() {
    }

    @Override
    public void apply(BufferedImage target, Graphics2D graphics, FilterBounds bounds, FilterParams params) {
        BufferedImage buffer = ImageBuffers.create();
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
