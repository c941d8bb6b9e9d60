/*
 * Sets BookScreen's private text by reflection before start, then reads back the line list that
 * start builds.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class DemosBookScreenTest {
    private static Field field(String name) throws ReflectiveOperationException {
        Field field = BookScreen.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    // The page is the text in lines of 90 characters, twice, each time closed by an empty line.
    @Test
    void textIsSplitInto90CharacterLinesTwice() throws Exception {
        String a = "a".repeat(90);
        String b = "b".repeat(90);
        BookScreen demo = new BookScreen();
        // The text is 90 + 90 + 2 characters, so the split gives two full lines and a
        // two-character remainder.
        field("text").set(demo, a + b + "cc");
        demo.start(new DemosTestCanvas());
        assertEquals(Arrays.asList(a, b, "cc", "", a, b, "cc", ""), (List<?>) field("lines").get(demo));

        // With no text set, each pass still adds its closing empty line, which leaves exactly two
        // empty lines.
        BookScreen empty = new BookScreen();
        empty.start(new DemosTestCanvas());
        assertEquals(Arrays.asList("", ""), (List<?>) field("lines").get(empty));
    }
}
