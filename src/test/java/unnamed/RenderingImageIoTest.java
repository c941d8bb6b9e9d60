/*
 * Tests reading and writing images for textures. ImageBufferLoader decodes an image into a byte
 * buffer padded to power-of-two sides, and CompositeDecoder tries its loaders in order until one
 * succeeds. ImageWriterRegistry finds a writer by format name. TgaWriter and TgaLoader round-trip
 * a small image, with the loader filling the padding from the edges. Test images come from the png
 * helper or from anonymous Font3 subclasses that compute each pixel's colour.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/** The 2D library's image input and output: decoding to power-of-two texture buffers, writing an image by format. */
class RenderingImageIoTest {

    /**
     * Builds an image of the given size and type whose only set pixel is 0,0 with red 0x10, green
     * 0x20 and blue 0x30, and returns it encoded as PNG.
     */
    private static byte[] png(int width, int height, int imageType) throws IOException {
        BufferedImage image = new BufferedImage(width, height, imageType);
        image.setRGB(0, 0, 0xFF102030);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    @Test
    void opaqueImageBecomesPaddedRgbBuffer() throws IOException {
        ImageBufferLoader loader = new ImageBufferLoader();
        ByteBuffer buffer = loader.loadImage(new ByteArrayInputStream(png(3, 5, BufferedImage.TYPE_INT_RGB)), false, null);
        assertEquals(3, loader.getWidth());
        assertEquals(5, loader.getHeight());
        assertEquals(4, loader.getPaddedWidth());
        // 3 and 5 are rounded up to the next powers of two, 4 and 8. With 3 bytes per pixel for
        // 24-bit RGB, the buffer holds 4 × 8 × 3 = 96 bytes.
        assertEquals(8, loader.getPaddedHeight());
        assertEquals(24, loader.getBitDepth());
        assertEquals(4 * 8 * 3, buffer.remaining());
        // The first pixel is stored red first, so byte 0 holds 0x10 and byte 2 holds 0x30.
        assertEquals(0x10, buffer.get(0) & 255);
        assertEquals(0x30, buffer.get(2) & 255);
    }

    @Test
    void chainFallsBackToTheNextDecoder() throws IOException {
        // This loader refuses every stream, which makes the chain move on to the next one.
        ImageLoader refusing = new ImageLoader() {
            @Override
            public ByteBuffer loadImage(InputStream in, boolean flipped, boolean forceAlpha, int[] transparent) throws IOException {
                throw new IOException("not this format");
            }

            @Override
            public int getWidth() {
                return 0;
            }

            @Override
            public int getHeight() {
                return 0;
            }
        };
        CompositeDecoder chain = new CompositeDecoder();
        chain.addReader(refusing);
        chain.addReader(new ImageBufferLoader());
        ByteBuffer buffer = chain.loadImage(new ByteArrayInputStream(png(2, 2, BufferedImage.TYPE_INT_ARGB)), false, false, null);
        assertEquals(2, chain.getWidth());
        // The ARGB source gives 32 bits, 4 bytes per pixel. A side of 2 is already a power of two,
        // so the buffer holds 2 × 2 × 4 = 16 bytes.
        assertEquals(32, chain.getBitDepth());
        assertEquals(2 * 2 * 4, buffer.remaining());
        assertThrows(IOException.class, () -> chain.loadImage(new ByteArrayInputStream(new byte[4]), false, false, null),
                "a later decode that fails in every decoder fails");

        // A chain whose only loader refuses has nothing to fall back on, so the error reaches the
        // caller.
        CompositeDecoder none = new CompositeDecoder();
        none.addReader(refusing);
        assertThrows(IOException.class, () -> none.loadImage(new ByteArrayInputStream(new byte[4]), false, false, null));
    }

    @Test
    void tgaWriterWritesHeaderAndBottomUpPixels() throws IOException {
        Font3 image = new Font3(2, 1) {
            @Override
            public Color2 getColor(int x, int y) {
                return x == 0 ? new Color2(1.0F, 0.0F, 0.0F, 1.0F) : new Color2(0.0F, 0.0F, 1.0F, 0.5F);
            }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageWriterRegistry.findWriter("TGA").writeImage(image, "tga", out, true);
        byte[] tga = out.toByteArray();
        // An 18-byte header comes first, followed by 4 bytes for each of the two pixels.
        assertEquals(18 + 2 * 4, tga.length);
        // In the TGA header, byte 2 is the image type, where 2 means uncompressed true colour.
        // Byte 12 is the low byte of the width, and byte 16 the bits per pixel.
        assertEquals(2, tga[2]);
        assertEquals(2, tga[12] & 255);
        assertEquals(32, tga[16]);
        assertEquals((byte) 255, tga[18 + 2], "stored blue, green, red, alpha");
        // The second pixel's alpha of 0.5 is stored as 127, so 0.5 × 255 = 127.5 is cut down
        // rather than rounded.
        assertEquals(127, tga[18 + 4 + 3]);
        // An unknown format name throws instead of returning no writer.
        assertThrows(GameException3.class, () -> ImageWriterRegistry.findWriter("nothing"));
    }

    @Test
    void tgaLoaderPadsWithTheEdgeRowsAndColumnsAndRefusesOtherImageTypes() throws IOException {
        Font3 image = new Font3(5, 5) {
            @Override
            public Color2 getColor(int x, int y) {
                // Red is fixed at 1, while green (x·5 + y)/30 differs for every pixel. Comparing
                // green bytes therefore shows exactly which pixel was copied into the padding.
                return new Color2(1.0F, (x * 5 + y) / 30.0F, 0.0F, 1.0F);
            }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new TgaWriter().writeImage(image, "tga", out, true);
        byte[] tga = out.toByteArray();
        TgaLoader loader = new TgaLoader();
        ByteBuffer buffer = loader.loadImage(new ByteArrayInputStream(tga), false, false, null);
        // 5 pads to 8, so the buffer holds 8 × 8 pixels × 4 bytes = 256 bytes.
        assertEquals(8, loader.getPaddedWidth());
        assertEquals(8 * 8 * 4, buffer.remaining());
        assertEquals((byte) 255, buffer.get(0), "red is read back as red");
        // Each padded row holds 8 pixels of 4 bytes, and green is byte 1 of each pixel.
        int rowStride = 8 * 4;
        for (int x = 0; x < 5; ++x) {
            int green = 1 + x * 4;
            assertEquals(buffer.get(4 * rowStride + green), buffer.get(5 * rowStride + green), "the last row repeats below");
            assertEquals(buffer.get(green), buffer.get(7 * rowStride + green), "the first row wraps to the last padded row");
        }
        for (int y = 0; y < 5; ++y) {
            assertEquals(buffer.get(y * rowStride + 4 * 4 + 1), buffer.get(y * rowStride + 5 * 4 + 1), "the last column repeats");
            assertEquals(buffer.get(y * rowStride + 1), buffer.get(y * rowStride + 7 * 4 + 1), "the first column wraps");
        }

        // TGA image type 10 is run-length-encoded true colour, which this loader refuses with an
        // IOException.
        tga[2] = 10;
        assertThrows(IOException.class, () -> new TgaLoader().loadImage(new ByteArrayInputStream(tga), false, false, null));
    }
}
