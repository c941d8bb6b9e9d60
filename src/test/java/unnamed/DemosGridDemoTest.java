/*
 * Starts GridDemo on a windowless canvas and reads its private cells array by reflection,
 * expecting the placeholder image cut into nine cells, each side a third of Font3.PLACEHOLDER_SIZE
 * in integer division.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

class DemosGridDemoTest {
    @Test
    void imageIsCutIntoThreeByThreeCells() throws Exception {
        GridDemo demo = new GridDemo();
        demo.start(new DemosTestCanvas());
        Field field = GridDemo.class.getDeclaredField("cells");
        field.setAccessible(true);
        Font3[] cells = (Font3[]) field.get(demo);
        assertEquals(9, cells.length);
        int side = Font3.PLACEHOLDER_SIZE / 3;
        for (Font3 cell : cells) {
            assertEquals(side, cell.getWidth());
            assertEquals(side, cell.getHeight());
        }
    }
}
