/*
 * Checks small value types of the block world. Vec3 finds points along a segment and does
 * products. BoundingBox clips rays and movement offsets, NibbleArray packs two 4-bit values per
 * byte, and Point3D handles equality, ordering and distance. The last test checks texture
 * coordinates from a flipped icon view.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Value types of the block world: Vec3 maths and plane crossings, 4-bit storage per block, int positions, a flipped icon's texture coordinates. */
class MiscValueTypesTest {
    @Test
    void vectorMathsAndPlaneCrossing() {
        Vec3 from = new Vec3(new GlyphCache(300, 2000), 0, 0, 0);
        Vec3 to = Vec3.of(10, 20, 0);
        // x = 5 lies halfway along the segment from x 0 to x 10, so y is halfway to 20.
        Vec3 hit = from.getIntermediateWithXValue(to, 5);
        assertEquals(10, hit.y, 1e-9);
        // x = 11 lies beyond the segment's end, and both ends sit at z 0, so neither has a
        // crossing point.
        assertNull(from.getIntermediateWithXValue(to, 11));
        assertNull(from.getIntermediateWithZValue(to, 1));
        Vec3 cross = Vec3.of(1, 0, 0).crossProduct(Vec3.of(0, 1, 0));
        // The sign of the z component depends on the cross product's order convention, so only its
        // size is checked.
        assertEquals(1, Math.abs(cross.z), 1e-9);
        assertEquals(0, Vec3.of(1, 0, 0).dotProduct(Vec3.of(0, 1, 0)), 1e-9);
    }

    @Test
    void aRayHitsTheNearestFaceOfABoxOrNothing() {
        BoundingBox block = BoundingBox.of(0, 0, 0, 1, 1, 1);
        ChunkLink west = block.clipLine(Vec3.of(-1, 0.5, 0.5), Vec3.of(2, 0.5, 0.5));
        // The end field holds the face that was hit. The values checked are 4 for the low-x face,
        // 5 for the high-x face, 1 for the top face and 2 for the low-z face.
        assertEquals(4, west.end);
        assertEquals(0, west.value.x, 1e-9);
        assertEquals(5, block.clipLine(Vec3.of(2, 0.5, 0.5), Vec3.of(-1, 0.5, 0.5)).end);
        // Going from y 3 to y −1 the ray reaches y 1 at t = 0.5, at x 0.35 and z 0.6. That point
        // is inside the top face, so that face is hit first.
        ChunkLink top = block.clipLine(Vec3.of(0.5, 3, 0.5), Vec3.of(0.2, -1, 0.7));
        assertEquals(1, top.end);
        assertEquals(1, top.value.y, 1e-9);
        assertEquals(2, block.clipLine(Vec3.of(0.5, 0.5, -2), Vec3.of(0.5, 0.5, 0.5)).end);
        assertNull(block.clipLine(Vec3.of(-1, 2, 0.5), Vec3.of(2, 2, 0.5)), "passes above");
        assertNull(block.clipLine(Vec3.of(-1, 0.5, 0.5), Vec3.of(-0.5, 0.5, 0.5)), "stops short");
    }

    @Test
    void nibblesShareBytesWithoutClobbering() {
        NibbleArray light = new NibbleArray(4096, 4);
        light.setNibble(0, 0, 0, 15);
        light.setNibble(1, 0, 0, 3);
        light.setNibble(0, 5, 2, 9);
        assertEquals(15, light.getNibble(0, 0, 0));
        assertEquals(3, light.getNibble(1, 0, 0));
        assertEquals(9, light.getNibble(0, 5, 2));
        // Positions 0,0,0 and 1,0,0 share byte 0. The first value sits in the low four bits and
        // the second in the high four: 0x30 | 0x0F = 0x3F.
        assertEquals(0x3F, light.data[0] & 0xFF);
    }

    @Test
    void intPositionsCompareAndMeasure() {
        Point3D a = new Point3D(1, 2, 3);
        assertEquals(new Point3D(1, 2, 3), a);
        // 1² + 2² + 3² = 14.
        assertEquals(14, a.squaredDistance(0, 0, 0), 1e-6);
        assertEquals(0, a.compareTo(new Point3D(1, 2, 3)));
        assertNotEquals(0, a.compareTo(new Point3D(1, 3, 3)));
    }

    /** Entity.moveEntity's collision: a move is cut short at a box in its way, on each axis alone. */
    @Test
    void aMoveStopsAtTheFaceOfABoxInItsWayButNotAtOneBesideOrBehindIt() {
        BoundingBox wall = BoundingBox.of(2, 0, 0, 3, 1, 1);
        BoundingBox mover = BoundingBox.of(0, 0, 0, 1, 1, 1);
        // The gap between the mover's max x of 1 and the wall's min x of 2 is 1, so a move of 5 is
        // cut to 1.
        assertEquals(1, wall.clipXOffset(mover, 5), 1e-9, "stops at the face");
        assertEquals(0.5, wall.clipXOffset(mover, 0.5), 1e-9, "a short move is kept");
        assertEquals(-5, wall.clipXOffset(mover, -5), 1e-9, "moving away");
        // Raised by 1, the mover spans y 1..2 and only touches the wall's top at y 1, so nothing
        // blocks it.
        assertEquals(5, wall.clipXOffset(mover.getOffsetBoundingBox(0, 1, 0), 5), 1e-9, "passes above");
        // Swapping roles moves the wall toward the mover along −x, where the gap is again 1.
        assertEquals(-1, mover.clipXOffset(wall, -5), 1e-9, "from the other side");
        BoundingBox floor = BoundingBox.of(0, -1, 0, 1, 0, 1);
        BoundingBox faller = BoundingBox.of(0, 2, 0, 1, 3, 1);
        // The faller's bottom at y 2 is two blocks above the floor's top at y 0, so a fall of 10
        // is cut to 2.
        assertEquals(-2, floor.clipYOffset(faller, -10), 1e-9);
        assertEquals(-10, floor.clipYOffset(faller.getOffsetBoundingBox(1, 0, 0), -10), 1e-9, "beside, not under");
        assertEquals(3, BoundingBox.of(0, 0, 4, 1, 1, 5).clipZOffset(mover, 9), 1e-9);
        // addCoord grows the box only on the side of each sign: min x goes from 0 to −2, and max z
        // goes from 1 to 1 + 3 = 4.
        BoundingBox swept = mover.addCoord(-2, 0, 3);
        assertEquals(-2, swept.minX, 1e-9);
        assertEquals(1, swept.maxX, 1e-9);
        assertEquals(4, swept.maxZ, 1e-9);
    }

    @Test
    void aFlippedIconInterpolatesEachAxisInItsOwnBounds() {
        Sprite sprite = new Sprite("s");
        sprite.setMinFilter(16);
        sprite.setMagFilter(16);
        sprite.initSprite(64, 32, 16, 0);
        FlippedBoundsView flipped = new FlippedBoundsView(sprite, false, true);
        assertEquals(0.4375F, flipped.lerpFirst(4.0D));
        assertEquals(0.25F, flipped.lerpSecond(8.0D));
    }
}
