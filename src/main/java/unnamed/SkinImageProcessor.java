/*
 * Copies an image onto a 64 × 32 ARGB canvas and then fixes the alpha region by region. An image
 * larger than the canvas is cropped because drawImage does not scale it. The pixels array is the
 * canvas raster's own buffer, so edits to it change the returned image. width, height and pixels
 * are fields rewritten on each call, so calls share state.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

public final class SkinImageProcessor implements ImageFilter {

	@Override
	public BufferedImage toSkinFormat(BufferedImage image) {
		if (image == null) {
			return null;
		}
		else {
			width = 64;
			height = 32;
			
			BufferedImage bufferedImage = new BufferedImage(width, height, 2);
			Graphics graphics = bufferedImage.getGraphics();
			graphics.drawImage(image, 0, 0, null);
			graphics.dispose();
			pixels = ((DataBufferInt)bufferedImage.getRaster().getDataBuffer()).getData();
			// The top-left 32 × 16 area is made fully opaque. The right half keeps its alpha only
			// if it already has a transparent pixel. The bottom half, drawn last, ends opaque in
			// full, including the bottom-right area handled just before.
			setOpaque(0, 0, 32, 16);
			clearAlpha(32, 0, 64, 32);
			setOpaque(0, 16, 64, 32);
			return bufferedImage;
		}
	}
	
	private boolean hasTransparentPixel(int xFrom, int yFrom, int xTo, int yTo) {
		for (int i = xFrom; i < xTo; ++i) {
			for (int j = yFrom; j < yTo; ++j) {
				int k = pixels[i + j * width];

				// A pixel counts as transparent when its alpha byte is below 128.
				if ((k >> 24 & 255) < 128) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	// Strips the alpha from the area unless it already holds a transparent pixel.
	private void clearAlpha(int xFrom, int yFrom, int xTo, int yTo) {
		if (!hasTransparentPixel(xFrom, yFrom, xTo, yTo)) {
			for (int i = xFrom; i < xTo; ++i) {
				for (int j = yFrom; j < yTo; ++j) {
					// The mask sets the alpha byte to 0 and keeps the RGB bits.
					pixels[i + j * width] &= 16777215;
				}
			}
		}
	}
	
	private void setOpaque(int xFrom, int yFrom, int xTo, int yTo) {
		for (int i = xFrom; i < xTo; ++i) {
			for (int j = yFrom; j < yTo; ++j) {
				// The OR sets the alpha byte to 255 and leaves the colour unchanged.
				pixels[i + j * width] |= -16777216;
			}
		}
	}
	
	private int width;
	private int height;
	private int[] pixels;
	private static final String EMPTY = "";

}
