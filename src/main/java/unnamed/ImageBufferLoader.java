package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Hashtable;

import javax.imageio.ImageIO;

/**
 * Loads images through ImageIO into power-of-two sized texture buffers.
 */
public final class ImageBufferLoader implements ImageLoader {

    private static final ColorModel glAlphaColorModel;
    private static final ColorModel glColorModel;

    static {
        glAlphaColorModel = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_sRGB),
                new int[]{8, 8, 8, 8},
                true,
                false,
                Transparency.TRANSLUCENT,
                DataBuffer.TYPE_BYTE);

        glColorModel = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_sRGB),
                new int[]{8, 8, 8, 0},
                false,
                false,
                Transparency.OPAQUE,
                DataBuffer.TYPE_BYTE);
    }
    private int height;

    private int width;
    private int paddedHeight;
    private int paddedWidth;

    /**
     * The number of bits per pixel (we only support 24 or 32)
     */
    private int bitDepth;

    private boolean padEdges = true;

    private void copyRegion(BufferedImage image, int x, int y, int w, int h, int dx, int dy) {
        Graphics2D g2d = (Graphics2D) image.getGraphics();
        g2d.drawImage(image.getSubimage(x, y, w, h), x + dx, y + dy, null);
    }

    /**
     * Loads an image and produces a texture buffer.
     *
     * @param fis The stream from which we can load the image
     * @param flipped True if we should flip the buffer on the y-axis
     * @param forceAlpha True if we should produce an alpha channel regardless
     * of the actual image content
     * @return The texture buffer created through loading the image
     * @exception IOException Indicates a failure to read the image
     */
    @Override
    public ByteBuffer loadImage(InputStream fis, boolean flipped, boolean forceAlpha, int[] transparent) throws IOException {
        if (transparent != null) {
            forceAlpha = true;
        }

        BufferedImage bufferedImage = ImageIO.read(fis);

        return toTextureBuffer(bufferedImage, flipped, forceAlpha, transparent);
    }

    @Override
    public int getBitDepth() {
        return this.bitDepth;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getPaddedHeight() {
        return this.paddedHeight;
    }

    @Override
    public int getPaddedWidth() {
        return this.paddedWidth;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public ByteBuffer loadImageDefault(InputStream fis) throws IOException {
        return loadImage(fis, true, null);
    }

    /**
     * Loads an image and produces a texture buffer.
     *
     * @param fis The stream from which we can load the image
     * @param flipped True if we should flip the buffer on the y-axis
     * @return The texture buffer created through loading the image
     * @exception IOException Indicates a failure to read the image
     */
    @Override
    public ByteBuffer loadImage(InputStream fis, boolean flipped, int[] transparent) throws IOException {
        return loadImage(fis, flipped, false, transparent);
    }

    @Override
    public ByteBuffer loadUnsupported() {
        throw new RuntimeException(TextUtil.decodeText(""));
    }

    @Override
    public void setPadEdges(boolean padEdges) {
        this.padEdges = padEdges;
    }

    public ByteBuffer toTextureBuffer(BufferedImage bufferedImage, boolean flipped, boolean forceAlpha, int[] transparent) {
        ByteBuffer imageBuffer = null;

        WritableRaster raster;
        BufferedImage texImage;

        int texWidth = 2;
        int texHeight = 2;

        // find the closest power of 2 for the width and height
        // of the produced texture
        while (texWidth < bufferedImage.getWidth()) {
            texWidth *= 2;
        }
        while (texHeight < bufferedImage.getHeight()) {
            texHeight *= 2;
        }

        this.width = bufferedImage.getWidth();
        this.height = bufferedImage.getHeight();
        this.paddedWidth = texWidth;
        this.paddedHeight = texHeight;

        // create a raster to hold the texture data
        boolean useAlpha = bufferedImage.getColorModel().hasAlpha() || forceAlpha;
        if (useAlpha) {
            this.bitDepth = 32;
            raster = Raster.createInterleavedRaster(DataBuffer.TYPE_BYTE, texWidth, texHeight, 4, null);
            texImage = new BufferedImage(glAlphaColorModel, raster, false, new Hashtable());
        } else {
            this.bitDepth = 24;
            raster = Raster.createInterleavedRaster(DataBuffer.TYPE_BYTE, texWidth, texHeight, 3, null);
            texImage = new BufferedImage(glColorModel, raster, false, new Hashtable());
        }

        // create a graphics context we can use to draw with on the texture
        Graphics2D g = (Graphics2D) texImage.getGraphics();

        // if we have alpha, clear the texture to fully transparent
        if (useAlpha) {
            g.setColor(new Color(0f, 0f, 0f, 0f));
            g.fillRect(0, 0, texWidth, texHeight);
        }

        // if we're flipping it then we need to do a special
        // transform
        if (flipped) {
            g.scale(1, -1);
            g.drawImage(bufferedImage, 0, -height, null);
        } else {
            g.drawImage(bufferedImage, 0, 0, null);
        }

        /**
         * Pad the edges, but only if the edges aren't on the image's borders.
         */
        if (padEdges) {
            // copy top <-> padded part of texture
            if (this.height < texHeight - 1) {
                copyRegion(texImage, 0, 0, width, 1, 0, texHeight - 1);
                copyRegion(texImage, 0, height - 1, width, 1, 0, 1);
            }
            if (this.width < texWidth - 1) {
                // copy left <-> padded part of texture
                copyRegion(texImage, 0, 0, 1, height, texWidth - 1, 0);
                copyRegion(texImage, width - 1, 0, 1, height, 1, 0);
            }
        }

        byte[] data = ((DataBufferByte) texImage.getRaster().getDataBuffer()).getData();

        // Optionally use a specified color as transparent.
        if (transparent != null) {
            for (int i = 0; i < data.length; i += 4) {
                boolean allMatch = true;
                for (int p = 0; p < 3; p++) {
                    int currentColor = data[i + p] < 0 ? data[i + p] + 256 : data[i + p];
                    int transparentColor = transparent[p];
                    if (currentColor != transparentColor) {
                        allMatch = false;
                    }
                }

                if (allMatch) {
                    data[i + 3] = 0;
                }
            }
        }

        imageBuffer = ByteBuffer.allocateDirect(data.length);
        imageBuffer.order(ByteOrder.nativeOrder());
        imageBuffer.put(data, 0, data.length);
        imageBuffer.flip();

        g.dispose();

        return imageBuffer;
    }
}
