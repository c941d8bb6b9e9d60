package unnamed;

/**
 * Read-only view of an image's width, height, depth and pixel format.
 */
public interface ImageDescriptor {

   int getWidth();

   PixelFormat getFormat();

   int getHeight();

   int getDepth();
}
