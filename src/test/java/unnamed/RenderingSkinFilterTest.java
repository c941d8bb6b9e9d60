/*
 * Fills a 64x32 skin with one colour and checks what SkinImageProcessor does to alpha at three
 * pixels. (40,8) lies in the hat area, while (8,8) and (40,20) lie outside it. filter passes null
 * straight back.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/** A downloaded skin goes through the skin filter as RemoteImageTexture calls it: 64x32, alpha areas set. */
class RenderingSkinFilterTest {

    private static BufferedImage skin(int argb) {
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, argb);
            }
        }
        return image;
    }

    @Test
    void opaqueHatLayerIsClearedAndBodyMadeOpaque() {
        ImageFilter filter = new SkinImageProcessor();
        BufferedImage out = filter.filter(skin(0xFF336699));
        assertEquals(64, out.getWidth());
        assertEquals(32, out.getHeight());
        // An all-opaque hat area has its alpha cleared to 0 but keeps its RGB, while the other
        // areas stay opaque.
        assertEquals(0x00336699, out.getRGB(40, 8));
        assertEquals(0xFF336699, out.getRGB(8, 8));
        assertEquals(0xFF336699, out.getRGB(40, 20));
        assertNull(filter.filter(null));
    }

    @Test
    void hatLayerWithTransparencyIsKept() {
        BufferedImage in = skin(0x80336699);
        in.setRGB(40, 8, 0x10336699);
        BufferedImage out = new SkinImageProcessor().toSkinFormat(in);
        // A hat area that already has transparency keeps its alpha of 0x10. Pixel (8,8) is raised
        // from the input's 0x80 to 0xFF.
        assertEquals(0x10, out.getRGB(40, 8) >>> 24);
        assertEquals(0xFF, out.getRGB(8, 8) >>> 24);
    }
}
