package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.lwjgl.BufferUtils;

//a class to load a TGA image from a stream
public final class TgaLoader implements ImageLoader
{

    private short bpp;
    //Width of TGA image
    private int width;
    //Height of TGA image
    private int height;
    //Padded width of TGA image
    private int paddedWidth;
    //Padded height of TGA image
    private int paddedHeight;

    private short swapBytes(short num)
    {
        num &= 0xFFFF;
        return (short) ((num << 8) | ((num & 0xFF00) >>> 8));
    }

    @Override
    public ByteBuffer loadImageDefault(InputStream fis) throws IOException
    {
        return loadImage(fis, true, null);
    }

    @Override
    public ByteBuffer loadImage(InputStream fis, boolean flipped, int[] key) throws IOException
    {
        return loadImage(fis, flipped, false, key);
    }

    @Override
    public void setPadEdges(boolean flipped)
    {//ignored
    }

    @Override
    public ByteBuffer loadUnsupported()
    {//not implemented
        throw new RuntimeException(StringCodec.decodeString(""));
    }

    @Override
    public int getHeight()
    {
        return height;
    }

    @Override
    public int getWidth()
    {
        return width;
    }

    @Override
    public int getPaddedHeight()
    {
        return paddedHeight;
    }

    @Override
    public int getPaddedWidth()
    {
        return paddedWidth;
    }

    @Override
    public int getBitDepth()
    {
        return bpp;
    }

    private int nextPowerOfTwo(int in)
    {//smallest power of two, at least 2, that is not below the given value
        int result = 2;
        while (result < in)
        {
            result *= 2;
        }
        return result;
    }

    //readTga method:
    @Override
    public ByteBuffer loadImage(InputStream fis, boolean flipped, boolean forceAlpha, int[] key) throws IOException
    {
        //when using a key, transparency is used
        if (key != null)
        {
            forceAlpha = true;
        }
        short length = 0, type = 0, aux = 0;
        int init_index = 0, init_bits = 0;
        int mapSize = 0, swap = 0;
        //grab resource as a readable object - (always) buffered
        BufferedInputStream buff = new BufferedInputStream(fis, 100000);
        DataInputStream dis = new DataInputStream(buff);

        //Read header contents
        // - Length
        // - Color Size
        // - Image Type
        length = (short) dis.read();
        type = (short) dis.read();
        aux = (short) dis.read();

        //Header contents 2:
        // - Palette Initial Index
        // - Palette Length
        // - Palette Bits per Pixel
        // - Image horizontal origin
        // - Image vertical origin
        init_index = swapBytes(dis.readShort());
        init_bits = swapBytes(dis.readShort());
        mapSize = dis.read();
        swap = swapBytes(dis.readShort());
        swap = swapBytes(dis.readShort());

        //image type must be type 2, reject all others
        if (aux != 2)
        {
            throw new IOException(PlayerTool.unscrambleString(""));
        }

        //Header contents 3:
        // Image width
        // Image height
        // Pixel Resolution
        width = swapBytes(dis.readShort());
        height = swapBytes(dis.readShort());
        bpp = (short) dis.read();
        if (bpp == 32)
        {
            forceAlpha = false;
        }
        paddedWidth = nextPowerOfTwo(width);
        paddedHeight = nextPowerOfTwo(height);

        //Descriptor byte
        byte descriptor = (byte) dis.read();
        //flip if necessary
        if ((descriptor & 0x20) == 0)
        {
            flipped = !flipped;
        }

        //reads image identification field -- image ID not useful -- skip
        if (length > 0)
        {
            int imageID = (int) buff.skip(length);
        }

        //raw data
        byte[] data = null;
        //This if-else chain chooses the bytes per pixel and allocates the pixel data
        if (bpp == 32 || forceAlpha == true)
        {
            bpp = 32;
            data = new byte[paddedWidth * paddedHeight * 4];
        }
        else if (bpp == 24)
        {
            data = new byte[paddedWidth * paddedHeight * 3];
        }
        else
        {
            throw new RuntimeException(StringCodec.decodeString(""));
        }
        byte blue, green, red, alpha;

        //flip (up-down)
        if (bpp == 24)
        {
            if (flipped)
            {
                for (int i = height - 1; i >= 0; i--)
                {
                    for (int j = 0; j < width; j++)
                    {
                        blue = dis.readByte();
                        green = dis.readByte();
                        red = dis.readByte();
                        int d = (j + i * paddedWidth) * 3;
                        data[d] = red;
                        data[d + 1] = green;
                        data[d + 2] = blue;
                    }
                }
            }
            else
            {
                for (int i = 0; i < height; i++)
                {
                    for (int j = 0; j < width; j++)
                    {
                        blue = dis.readByte();
                        green = dis.readByte();
                        red = dis.readByte();
                        int d = (j + i * paddedWidth) * 3;
                        data[d] = red;
                        data[d + 1] = green;
                        data[d + 2] = blue;
                    }
                }
            }
        } // bpp == 24
        else if (bpp == 32)
        {
            if (flipped)
            {
                for (int i = height - 1; i >= 0; i--)
                {
                    for (int j = 0; j < width; j++)
                    {
                        blue = dis.readByte();
                        green = dis.readByte();
                        red = dis.readByte();
                        if (forceAlpha)
                        {
                            alpha = -1;
                        }
                        else
                        {
                            alpha = dis.readByte();
                        }
                        int d = (j + i * paddedWidth) * 4;
                        data[d] = red;
                        data[d + 1] = green;
                        data[d + 2] = blue;
                        data[d + 3] = alpha;
                        if (alpha == 0)
                        {
                            data[d] = data[d + 1] = data[d + 2] = 0;
                        }
                    }
                }
            }
            else
            {
                for (int i = 0; i < height; i++)
                {
                    for (int j = 0; j < width; j++)
                    {
                        blue = dis.readByte();
                        green = dis.readByte();
                        red = dis.readByte();
                        if (forceAlpha)
                        {
                            alpha = -1;
                        }
                        else
                        {
                            alpha = dis.readByte();
                        }
                        int d = (j + i * paddedWidth) * 4;
                        if (ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN)
                        {
                            data[d] = red;
                            data[d + 1] = green;
                            data[d + 2] = blue;
                            data[d + 3] = alpha;
                        }
                        else
                        {
                            data[d] = red;
                            data[d + 1] = green;
                            data[d + 2] = blue;
                            data[d + 3] = alpha;
                        }
                        if (alpha == 0)
                        {
                            data[d] = data[d + 1] = data[d + 2] = 0;
                        }
                    }
                }
            }
        } // bpp == 32

        //close file
        fis.close();

        //check for color key and compare
        if (key != null)
        {

            for (int i = 0; i < data.length; i += 4)
            {
                boolean valid = true;

                for (int j = 0; j < 3; j++)
                {
                    if (data[i + j] != (byte) key[j])
                    {
                        valid = false;
                    }
                }

                if (valid)
                {
                    data[i + 3] = 0;
                }
            }
        }

        //copy the pixel data into a direct buffer
        ByteBuffer imgBuf = null;
        imgBuf = BufferUtils.createByteBuffer(data.length);
        imgBuf.put(data);

        //calculates number of bytes per pixel
        int Bpp = bpp / 8;
        //if the image is shorter than the padded height, fill padding rows
        if (height < paddedHeight - 1)
        {
            int topScan = (paddedWidth * Bpp) * (paddedHeight - 1);
            int bottomScan = (paddedWidth * Bpp) * (height - 1);
            for (int x = 0; x < (paddedWidth * Bpp); x++)
            {
                imgBuf.put(topScan + x, imgBuf.get(x));
                imgBuf.put(bottomScan + paddedWidth * Bpp + x, imgBuf.get(bottomScan + x));
            }
        }
        if (width < paddedWidth - 1)
        {
            for (int y = 0; y < paddedHeight; y++)
            {
                //copy the first pixel of the row into the last padded column,
                //and the last image pixel into the first padding column
                for (int x = 0; x < Bpp; x++)
                {
                    imgBuf.put((y + 1) * (paddedWidth * Bpp) - Bpp + x, imgBuf.get(y * (paddedWidth * Bpp) + x));
                    imgBuf.put(y * (paddedWidth * Bpp) + width * Bpp + x, imgBuf.get(y * (paddedWidth * Bpp) + (width - 1) * Bpp + x));
                }
            }
        }

        //flip the buffer, setting it up for reading
        imgBuf.flip();
        //return image buffer
        return imgBuf;
    }  // Load method
}
