/*
 * Renders ShadowEffect and ImageFilterEffect onto blank 20 by 20 ARGB images and reads back
 * per-pixel alpha or colour, then measures a GlyphFont built from a PNG generated in memory. The
 * glyph's shape is given as a Margins rectangle at 0, 0, 10 by 10 (1 by 1 for the filter), and a
 * Bounds carries any extra layers such as an outline.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

// The glyph effects as the font code would run them on one glyph image: the glyph's shape, the effect list; and the
// sprite font's measures.
class EntitiesGlyphEffectTest {

    /**
     * Alpha is the top byte of the ARGB int; the unsigned shift gives 0 to 255 without sign
     * extension.
     */
    private static int alpha(BufferedImage image, int x, int y) {
        return image.getRGB(x, y) >>> 24;
    }

    @Test
    void theShadowIsTheGlyphShapeMovedByTheOffsetAtTheOpacity() {
        BufferedImage glyph = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = glyph.createGraphics();
        // 153 is 0.6 of 255, and the covered pixels run from 2 to 11 while 1 and 12 stay clear, so
        // the 10 by 10 shape is shifted by 2 on each axis.
        new ShadowEffect().render(glyph, graphics, new Bounds(), new Margins(new Rectangle(0, 0, 10, 10)));
        assertEquals(153, alpha(glyph, 2, 2));
        assertEquals(153, alpha(glyph, 11, 11));
        assertEquals(0, alpha(glyph, 1, 1));
        assertEquals(0, alpha(glyph, 12, 5));
    }

    @Test
    void aSizeFromTwoBlursTheShadowAndAnOutlineLayerIsDrawnOpaque() {
        ShadowEffect shadow = new ShadowEffect(Color.black, 2, 2, 0.6f);
        // Size 3 is past the threshold of two, so the shadow is blurred: alpha reaches x 12, one
        // past the shifted edge at 11, and the edge pixel falls below 153.
        shadow.setSize(3);
        BufferedImage glyph = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
        shadow.render(glyph, glyph.createGraphics(), new Bounds(), new Margins(new Rectangle(0, 0, 10, 10)));
        assertTrue(alpha(glyph, 12, 5) > 0, "the blur spreads past the edge");
        assertTrue(alpha(glyph, 11, 5) < 153, "and thins the edge");

        Bounds withOutline = new Bounds();
        // A white LineStyle of width 4 adds an outline layer; both sampled pixels read exactly
        // 153, so where the stroke lies the alpha is set, not summed.
        withOutline.getLayers().add(new LineStyle(4, Color.white));
        BufferedImage outlined = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
        new ShadowEffect().render(outlined, outlined.createGraphics(), withOutline, new Margins(new Rectangle(0, 0, 10, 10)));
        assertEquals(153, alpha(outlined, 1, 6), "the outline's stroke is drawn in the shadow colour");
        assertEquals(153, alpha(outlined, 3, 6), "replacing the shadow under it, not blended over it");
    }

    @Test
    void theImageFilterDrawsTheFilteredGlyphOverIt() {
        BufferedImage glyph = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
        // A single opaque red pixel sits at the origin; the filter shifts by 5 on x with
        // nearest-neighbour sampling, so a copy lands at (5, 0) and the original remains because
        // the result is drawn over the glyph.
        glyph.setRGB(0, 0, 0xFFFF0000);
        ImageFilterEffect filter = new ImageFilterEffect(
                new AffineTransformOp(AffineTransform.getTranslateInstance(5, 0), AffineTransformOp.TYPE_NEAREST_NEIGHBOR));
        filter.render(glyph, glyph.createGraphics(), new Bounds(), new Margins(new Rectangle(0, 0, 1, 1)));
        assertEquals(0xFFFF0000, glyph.getRGB(5, 0));
        assertEquals(0xFFFF0000, glyph.getRGB(0, 0));
    }

    @Test
    void theSpriteFontMeasuresAStringByItsGlyphs() throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 96 by 32 image cut into 32 by 32 tiles gives three cells; three characters each
        // 32 wide measure 96, and one line is 32 high.
        ImageIO.write(new BufferedImage(96, 32, BufferedImage.TYPE_INT_ARGB), "png", png);
        GlyphFont font = new GlyphFont(new TileMatrix(new Font3(new ByteArrayInputStream(png.toByteArray()), "", false), 32, 32), ' ');
        assertEquals(96, font.getStringWidth("abc"));
        assertEquals(32, font.getWrappedHeight("abc"));
    }
}
