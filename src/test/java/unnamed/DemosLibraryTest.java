/*
 * Checks library pieces on their own: font metrics read from a text descriptor, an input
 * dispatcher that shows events to registered components before the game, polygon containment and
 * placement, turning about a shape's position, relative gradients and the particle-system loader.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class DemosLibraryTest {
    @Test
    void fontMeasuresTextWithKerningAndLines() {
        Font2 font = new Font2(new StringReader("common lineHeight=20 base=16\n"
                + "char id=65 x=0 y=0 width=10 height=12 xoffset=1 yoffset=4 xadvance=11\n"
                + "char id=66 x=10 y=0 width=8 height=14 xoffset=0 yoffset=2 xadvance=9\n"
                + "kerning first=65 second=66 amount=-2\n"), new Font3(1, 1));
        // The expected width is 18: A's xadvance of 11, plus the A-then-B kerning of -2, plus B's
        // xadvance of 9.
        assertEquals(11 - 2 + 9, font.getWidth("AB"));
        // Both glyphs reach down to 16: A's yoffset 4 plus height 12, and B's yoffset 2 plus
        // height 14.
        assertEquals(16, font.getHeight("AB"));
        // Two lines: the first line counts a full lineHeight of 20, and the last line adds its
        // glyph height of 16.
        assertEquals(20 + 16, font.getHeight("A\nAB"));
        // The ascent is the smallest yoffset in the text, which is B's 2.
        assertEquals(2, font.getAscent("AB"));
    }

    @Test
    void componentsGetInputBeforeTheGameAndMayConsumeIt() {
        List<String> heard = new ArrayList<String>();
        BanRecord input = new BanRecord(600);
        input.register(new NoOpListener() {
            @Override
            public void writeCell(int key, char c) {
                heard.add("component " + key);
                if (key == 28) {
                    // Calling refresh while handling key 28 consumes the event, so the game's
                    // keyPressed never sees key 28.
                    input.refresh();
                }
            }
        });
        input.setEventSink(new BaseScreen("") {
            @Override
            public void keyPressed(int key, char c) {
                heard.add("game " + key);
            }
        });
        input.keyEvent(57, ' ', true);
        input.keyEvent(28, '\n', true);
        assertEquals(List.of("component 57", "game 57", "component 28"), heard);
    }

    @Test
    void concavePolygonContainsAndMoves() {
        // The fifth vertex (50, 20) cuts a notch up from the bottom edge, so (50, 40) lies inside
        // the bounding box but outside the outline.
        FloatRange shape = new FloatRange(new float[] {0, 0, 100, 0, 100, 100, 50, 20, 0, 100});
        assertTrue(shape.contains(10, 50));
        assertFalse(shape.contains(50, 40));
        shape.setY(30);
        // Moving the shape down by 30 puts (50, 40) at (50, 10) in the shape's own terms, above
        // the notch's tip at y 20, so the point is now inside.
        assertTrue(shape.contains(50, 40));
        assertEquals(30, shape.getMinY());
    }

    @Test
    void polygonStandsAtItsCornerAndTurnsInPlaceAboutItsPosition() {
        FloatRange shape = new FloatRange(new float[] {20, 40, 120, 40, 70, 90});
        // The position is the minimum corner of the points, (20, 40), and not the first point or
        // the centre.
        assertEquals(20, shape.getX());
        assertEquals(40, shape.getY());
        shape.setLocation(300, 250);
        BlockPos2 turned = shape.rotated(Transform.of((float) Math.toRadians(10), shape.getX(), shape.getY()));
        turned.setLocation(300, 250);
        // The test expects point 0, which is the shape's corner, still at (300, 250) after the
        // turn about that spot and a move back to it.
        assertEquals(300, turned.getPoint(0)[0], 1e-3);
        assertEquals(250, turned.getPoint(0)[1], 1e-3);
    }

    @Test
    void polygonBuiltPointByPointStandsAtItsCornerWhereItsRelativeGradientStarts() {
        FloatRange shape = new FloatRange();
        shape.addPoint(400, 350);
        shape.addPoint(550, 320);
        shape.addPoint(500, 450);
        GradientPaint fill = new GradientPaint(0, -75, Palette.PRIMARY, 0, 75, Palette.OUTLINE, true);
        // Sampled at the shape's corner (400, 320), the point is at relative y 0, midway between
        // the gradient's ends at -75 and 75, where red is expected to be 0.5.
        assertEquals(0.5f, fill.getColorAt(shape, 400, 320).red, 1e-3);
    }

    @Test
    void circleAndRectangleTurnedAboutTheirPositionKeepIt() {
        for (BlockPos2 shape : new BlockPos2[] {new Circle(0, 0, 50), new Rectangle(-100, -40, 200, 80)}) {
            shape.setLocation(300, 250);
            BlockPos2 turned = shape.rotated(Transform.of((float) Math.toRadians(10), 300, 250));
            // A circle and a rectangle turned about their own position must report that same
            // position afterwards.
            assertEquals(300, turned.getX(), 1e-3);
            assertEquals(250, turned.getY(), 1e-3);
        }
    }

    @Test
    void particleSystemReadsEmittersAndMissingOneIsAPlaceholder() throws Exception {
        PipeLayer system = PipeLayerLoader.read(new ByteArrayInputStream(
                "<system><emitter name='a' rate='10' life='100'/><emitter name='b'/></system>".getBytes("UTF-8")));
        assertEquals(2, system.size());
        assertEquals("a", ((Pipe) system.get(0)).name);
        // The second emitter has only a name and still counts. Loading an empty reference gives a
        // one-entry system.
        assertEquals(1, PipeLayerLoader.load("").size());
    }
}
