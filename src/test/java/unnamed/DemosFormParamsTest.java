/*
 * Reads FormParams' private gear angle by reflection after two frames.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

class DemosFormParamsTest {
    @Test
    void gearTurnsATenthOfADegreeAMillisecond() throws Exception {
        DemosTestCanvas canvas = new DemosTestCanvas();
        FormParams demo = new FormParams();
        demo.start(canvas);
        demo.setStage(canvas, 100);
        demo.setStage(canvas, 250);
        Field field = FormParams.class.getDeclaredField("rotationAngle");
        field.setAccessible(true);
        // 100 + 250 = 350 ms at a tenth of a degree a millisecond gives 35.
        assertEquals(35, field.getFloat(demo), 1e-4);
    }
}
