/*
 * Encodes a BufferedImage to PNG bytes, loads it through Font3 and cuts it with TileMatrix into
 * 16×16 tiles. The tests check the tile counts and read pixels back through getTile and getColor.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/**
 * The sprite sheet (TileMatrix, as GameScene cuts its sheet into 16×16 tiles): an image cut into tiles by size, a last
 * partial row kept, and each tile holding its part of the image.
 */
class BlocksSpriteSheetTest {

    @Test
    void anImageIsCutIntoTilesWithItsLastPartialRow() throws IOException {
        BufferedImage image = new BufferedImage(64, 40, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(50, 20, 0xFFFF0000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        TileMatrix tiles = new TileMatrix(new Font3(new ByteArrayInputStream(png.toByteArray()), "", false), 16, 16);
        // getRowCount counts across the width, 64 / 16 = 4; getColumnCount counts down the height,
        // 40 / 16 = 2.5, rounded up to 3.
        assertEquals(4, tiles.getRowCount());
        assertEquals(3, tiles.getColumnCount());
        // Pixel (50, 20) lies in tile (50 / 16, 20 / 16) = (3, 1), at offset (2, 4).
        assertEquals(255, tiles.getTile(3, 1).getColor(2, 4).getRed());
        assertEquals(0, tiles.getTile(2, 1).getColor(2, 4).getRed());
        // The last row keeps 40 - 32 = 8 pixels.
        assertEquals(8, tiles.getTile(0, 2).getHeight());
    }

    @Test
    void spacingAndMarginAreSkippedAndATileOutsideTheSheetIsRefused() throws IOException {
        BufferedImage image = new BufferedImage(35, 35, BufferedImage.TYPE_INT_ARGB);
        // 35 = 1 + 16 + 1 + 16 + 1: a one-pixel edge and gap around two tiles, so pixel (18, 18)
        // is the first pixel of tile (1, 1).
        image.setRGB(1 + 16 + 1, 1 + 16 + 1, 0xFFFF0000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        TileMatrix tiles = new TileMatrix(new Font3(new ByteArrayInputStream(png.toByteArray()), "", false), 16, 16, 1,
                1);
        assertEquals(2, tiles.getRowCount());
        assertEquals(255, tiles.getTile(1, 1).getColor(0, 0).getRed());
        assertEquals(0, tiles.getTile(1, 1).getColor(1, 1).getRed());
        assertThrows(RuntimeException.class, () -> tiles.getTile(2, 0));
        assertThrows(RuntimeException.class, () -> tiles.getTile(0, -1));
    }
}
