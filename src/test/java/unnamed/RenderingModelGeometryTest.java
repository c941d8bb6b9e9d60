/*
 * Poses BoxModel through renderPlane and reads back the limb and head angles, which needs no
 * display. It checks that diagonal legs move together and opposite legs move mirrored.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Model geometry, which needs no display: the pig's model (BoxModel on the four-legged base) as its renderer poses it
 * each frame before drawing.
 */
class RenderingModelGeometryTest {

    @Test
    void aWalkingPigSwingsItsDiagonalLegsTogetherAndTurnsItsHeadToTheLook() {
        BoxModel pig = new BoxModel();
        CuboidModel leg = (CuboidModel) pig.frontLeftLeg.cubes.get(0);
        assertEquals(6.0F, leg.maxY - leg.minY);

        // With the first two arguments at 1, the front-left leg angle is 1.4·cos(0.6662). The
        // fourth and fifth arguments, 90 and 45 degrees, become the head's yaw and pitch in
        // radians.
        pig.renderPlane(1.0F, 1.0F, 0.0F, 90.0F, 45.0F, 0.0625F, null);
        assertEquals(pig.frontLeftLeg.rotateAngleX, pig.backRightLeg.rotateAngleX);
        assertEquals(pig.frontRightLeg.rotateAngleX, pig.backLeftLeg.rotateAngleX);
        assertEquals(-pig.frontLeftLeg.rotateAngleX, pig.frontRightLeg.rotateAngleX, 1.0E-3F);
        assertEquals(1.4F * (float) Math.cos(0.6662F), pig.frontLeftLeg.rotateAngleX, 1.0E-3F);
        assertEquals((float) Math.PI / 2, pig.head.rotateAngleY, 1.0E-4F);
        assertEquals((float) Math.PI / 4, pig.head.rotateAngleX, 1.0E-4F);
    }
}
