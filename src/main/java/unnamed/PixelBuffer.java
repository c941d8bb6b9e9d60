/*
 * Holds a 32-bit RGBA pixel array whose dimensions are padded up to powers of two, while only the
 * requested width and height are written and read. setPixel stores the bytes in an order chosen by
 * the platform byte order, and toImage reads them back by the same rule into an ARGB image for the
 * Font3 constructors. getByteBuffer copies the whole padded array, padding included, into a
 * buffer.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.lwjgl.BufferUtils;

public final class PixelBuffer
{
    private int width = 0;
    private int height = 0;
    private int pow2Width = 0;
    private int pow2Height = 0;
    private byte[] data = null;

    public PixelBuffer(int newWidth, int newHeight)
    {
        width = newWidth;
        height = newHeight;
        pow2Width = nextPowerOfTwo( newWidth);
        pow2Height = nextPowerOfTwo( newHeight);
        // The array holds four bytes per pixel over the padded size, so a 100 by 30 buffer
        // allocates 128 * 32 * 4 = 16384 bytes.
        data = new byte[pow2Width * pow2Height * 4];
    }

    public byte[] getData()
    {
        return data ;
    }

    public int getHeight()
    {
        return height ;
    }

    public Font3 createView()
    {
        return createFont();
    }

    public Font3 createFont()
    {
        return new Font3(toImage(), null);
    }

    public int getTextureHeight()
    {
        return pow2Height ;
    }

    public int getTextureWidth()
    {
        return pow2Width ;
    }

    public int getDepth()
    {
        return 32 ;
    }

    public int getWidth()
    {
        return width ;
    }

    public void setPixel(int x, int y, int red, int green, int blue, int alpha)
    {
        if (x < 0 || x >= width || y < 0 || y >= height)
        {
            throw new RuntimeException(StringTable.decodeString("") + x + ConfigException.decodeString("") + y + StringTable.decodeString(""));
        }

        // Rows are pow2Width pixels long; with pow2Width 128, pixel (3, 2) starts at (3 + 256) * 4
        // = 1036.
        int offset = (x + (y * pow2Width)) * 4;

        // Channel order depends on the native byte order.
        if (ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN)
        {
            data[offset] = (byte) blue;
            data[offset+1] = (byte) green;
            data[offset+2] = (byte) red;
            data[offset+3] = (byte) alpha;
        }
        else
        {
            data[offset] = (byte) red;
            data[offset+1] = (byte) green;
            data[offset+2] = (byte) blue;
            data[offset+3] = (byte) alpha;
        }
    }

    private java.awt.image.BufferedImage toImage()
    {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        boolean big = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                int i = (x + y * pow2Width) * 4;
                // Uses the same channel layout as setPixel so that red and blue land correctly on
                // either byte order; padding columns and rows are skipped.
                int r = data[big ? i + 2 : i] & 255, g = data[i + 1] & 255, b = data[big ? i : i + 2] & 255;
                image.setRGB(x, y, (data[i + 3] & 255) << 24 | r << 16 | g << 8 | b);
            }
        }
        return image;
    }

    private int nextPowerOfTwo(int value)
    {
        // Starts at 2, so any input of 2 or less gives 2, 100 gives 128, and 64 stays 64.
        int result = 2;

        while (result < value)
        {
            result *= 2;
        }
        return result;
    }

    public ByteBuffer getByteBuffer()
    {
        ByteBuffer buffer = BufferUtils.createByteBuffer(data.length);

        buffer.put(data);
        // Flip sets the limit to the bytes written and the position to zero, so a reader sees the
        // full array.
        buffer.flip();
        return buffer;
    }

    public Font3 createFont(int mode)
    {
        return new Font3(toImage(), mode);
    }
}
