/*
 * Steps a Curve taken from WorldData through interpolate and next using three key points.
 * interpolate gives a value between the surrounding keys and holds the last value after them. next
 * advances an index; with looping set it returns to the loop start. With capped set and sustain
 * asked for, it holds at the cap.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * An instrument's envelope (Curve, as WorldData holds it) as a music player steps it: fixed-point linear values
 * between key points, the last value after them, the loop range and the sustain cap.
 */
class RenderingEnvelopeTest {

    @Test
    void valuesFollowTheKeyPointsAndStepsLoopAndStopAtTheCap() {
        Curve volume = new WorldData().getCurve();
        volume.allocate(3);
        volume.setPoint(0, 0, 64);
        volume.setPoint(1, 16, 0);
        volume.setPoint(2, 32, 64);
        // Position 8 is halfway from 64 at key 0 to 0 at key 16, giving 32. Position 24 is halfway
        // back up. Position 40 is past the last key, so it gives 64.
        assertEquals(32, volume.interpolate(8));
        assertEquals(32, volume.interpolate(24));
        assertEquals(64, volume.interpolate(40));

        volume.looping = true;
        volume.setLoopRange(1, 2);
        assertEquals(16, volume.next(31, false));
        volume.capped = true;
        volume.setIndex(1);
        assertEquals(16, volume.next(20, true));
        assertEquals(21, volume.next(20, false));
    }

    @Test
    void aKeyBelowTheLastWrapsPast256AndOutOfRangeIndexesAreClamped() {
        Curve panning = new WorldData().getCurve();
        panning.allocate(3);
        panning.setPoint(1, 200, 0);
        panning.setPoint(2, 40, 96);
        // Key 40 is below 200, so it is read as 296. Position 248 is halfway from 200 to 296, and
        // halfway from 0 to 96 is 48.
        assertEquals(48, panning.interpolate(248), "the third key is 296");
        panning.setPoint(2, 200, 20);
        assertEquals(0, panning.interpolate(200), "a repeated key moves one on");
        assertEquals(20, panning.interpolate(201));

        panning.looping = true;
        panning.setLoopRange(0, 7);
        assertEquals(0, panning.next(5, false), "an end past the points loops on the start");
        panning.looping = false;
        panning.capped = true;
        panning.setIndex(9);
        assertEquals(201, panning.next(250, true), "the cap is the last point");
    }
}
