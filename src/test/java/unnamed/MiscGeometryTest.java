/*
 * Checks 2D shape types and a ground check. FloatRange is a polygon built point by point, Vector2
 * is a single point, and both report bounds and centres and return moved copies from transform.
 * PoseInterpolator blends keyframe shapes by a progress value, where the whole part picks the
 * segment and the fraction the blend. Point.isOpen is checked in a world of registered blocks.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The 2D polygon (FloatRange) built point by point, the point shape (Vector2), PoseInterpolator blending keyframe
 * shapes, and the scatter command's open-ground check on a point of the ground plane (Point).
 */
class MiscGeometryTest {
    @Test
    void polygonTracksBoundsCentreAndMovesAsACopy() {
        FloatRange square = new FloatRange();
        square.addPoint(0, 0);
        square.addPoint(10, 0);
        square.addPoint(10, 10);
        square.addPoint(0, 10);
        // Adding the last point a second time does not grow the polygon, which is why the count
        // below is 4.
        square.addPoint(0, 10);

        assertEquals(4, square.getPointCount());
        assertEquals(10, square.getMaxX());
        assertEquals(0, square.getMinY());
        assertEquals(5, square.getCenterX(), 1e-4);
        assertTrue(square.contains(5, 5));
        assertFalse(square.contains(15, 5));

        // A half turn about 10,10 maps x to 20 − x, so the square's x range 0..10 becomes 10..20
        // with centre 15. The original keeps centre 5, which shows transform returned a new shape.
        BlockPos2 turned = square.transform(Transform.of((float) Math.PI, 10, 10));
        assertEquals(15, turned.getCenterX(), 1e-4);
        assertEquals(5, square.getCenterX(), 1e-4);
    }

    @Test
    void pointIsItsOwnBoundsAndCentreAndTransformsToANewPoint() {
        Vector2 point = new Vector2(3, 4);

        assertEquals(3, point.getMinX());
        assertEquals(3, point.getMaxX());
        assertEquals(4, point.getCenterY(), 1e-4);
        assertEquals(1, point.getPointCount());

        // The half turn about 10,10 sends 3,4 to 20 − 3, 20 − 4 = 17,16.
        BlockPos2 turned = point.transform(Transform.of((float) Math.PI, 10, 10));
        assertEquals(17, turned.getCenterX(), 1e-4);
        assertEquals(16, turned.getCenterY(), 1e-4);
        assertEquals(3, point.getCenterX(), 1e-4);
    }

    @Test
    void blendsBetweenKeyframesAndWrapsToTheFirst() {
        PoseInterpolator morph = new PoseInterpolator(new FloatRange(new float[] {0, 0, 10, 0, 10, 10}));
        morph.addKeyframe(new FloatRange(new float[] {20, 0, 30, 0, 30, 10}));

        morph.setProgress(0.25f);
        // Progress 0.25 lies a quarter of the way from the first keyframe's x 0 to the second's x
        // 20, which gives 5.
        assertEquals(5, morph.snapshot(null).getPoint(0)[0], 1e-4);

        morph.setProgress(1.25f);
        // Progress 1.25 blends from the last keyframe, x 20, back toward the first, x 0, a quarter
        // of the way, which gives 15.
        assertEquals(15, morph.snapshot(null).getPoint(0)[0], 1e-4);

        morph.reset(new FloatRange(new float[] {40, 0, 50, 0, 50, 10}));
        morph.advance(0.5f);
        assertEquals(20, morph.snapshot(null).getPoint(0)[0], 1e-4, "half way from the reset pose to the first keyframe");
        morph.advance(0.75f);
        assertEquals(5, morph.snapshot(null).getPoint(0)[0], 1e-4, "then a quarter of the way on to the second");
    }

    @Test
    void aStepBackPastAKeyframeBlendsInTheSegmentBeforeIt() {
        PoseInterpolator morph = new PoseInterpolator(new FloatRange(new float[] {0, 0, 10, 0, 10, 10}));
        morph.addKeyframe(new FloatRange(new float[] {20, 0, 30, 0, 30, 10}));
        morph.addKeyframe(new FloatRange(new float[] {40, 0, 50, 0, 50, 10}));

        // With three keyframes at x 0, 20 and 40, progress 1.25 blends between 20 and 40. Stepping
        // back 0.5 lands at 0.75 in the segment from 0 to 20, which gives 15.
        morph.setProgress(1.25f);
        morph.advance(-0.5f);
        assertEquals(15, morph.snapshot(null).getPoint(0)[0], 1e-4);
    }

    @Test
    void aSpotWhoseTopBlockIsALiquidIsNotOpenGround() throws IllegalAccessException {
        BlocksWorldTest.registerBlocks();
        World2 world = BlocksWorldTest.world();
        // Each point is checked in the block column under it: 3.5,3.5 falls in column 3,3 and
        // 5.5,5.5 in column 5,5. Only these two blocks are set at y 60, and they differ only in
        // their material.
        world.setBlock(3, 60, 3, BlocksWorldTest.registered(new BlockState(new Material2(SyntaxColor.DEFAULT))), 0, 2);
        world.setBlock(5, 60, 5, BlocksWorldTest.registered(new BlockState(Material2.finalMaterial)), 0, 2);
        assertTrue(new Point(3.5, 3.5).isOpen(world));
        assertFalse(new Point(5.5, 5.5).isOpen(world));
    }
}
