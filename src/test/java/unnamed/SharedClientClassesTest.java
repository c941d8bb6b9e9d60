/*
 * Exercises small client helpers: text formatting codes and their lookup by name, a click action
 * with value equality, a delay check, and two in-place pixel array transforms. Every test builds
 * its own objects, so the tests run in any order.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collection;

import org.junit.jupiter.api.Test;

class SharedClientClassesTest {

    @Test
    void colorCodesStripAndLookUpByName() {
        String text = ColorCodes.RED + "Alert " + ColorCodes.BOLD + "now" + ColorCodes.RESET;
        // Each code is the section sign plus one character, and strip removes those two-character
        // pairs while keeping the text between them.
        assertEquals("\u00a7cAlert \u00a7lnow\u00a7r", text);
        assertEquals("Alert now", ColorCodes.strip(text));
        assertSame(ColorCodes.DARK_AQUA, ColorCodes.byName("dark_aqua"));
        assertNull(ColorCodes.byName("no_such_colour"));
        assertTrue(ColorCodes.byName("bold").isFormat());
    }

    @Test
    void colorCodesNamesOfferColoursWithoutFormats() {
        Collection names = ColorCodes.getNames(true, false);
        assertTrue(names.contains("gold"));
        assertTrue(names.contains("reset"));
        assertFalse(names.contains("italic"));
        // The 17 names include reset beside the colours, while format codes such as italic are
        // left out for these arguments.
        assertEquals(17, names.size());
    }

    @Test
    void clickActionReadsItsNameComparesByValueAndRefusesFilesFromText() {
        assertSame(FileReferenceType.OPEN_FILE, FileReferenceType.of(FileReferenceType.OPEN_FILE.getName()));
        assertNull(FileReferenceType.of("unknown_action"));
        FileReference a = new FileReference(FileReferenceType.RUN_COMMAND, "/help");
        FileReference b = new FileReference(FileReferenceType.RUN_COMMAND, "/help");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertFalse(a.equals(new FileReference(FileReferenceType.SUGGEST_COMMAND, "/help")));
        assertTrue(FileReferenceType.RUN_COMMAND.isValid());
        // RUN_COMMAND counts as valid but OPEN_FILE does not, so a file-opening action read from
        // text is refused.
        assertFalse(FileReferenceType.OPEN_FILE.isValid());
    }

    @Test
    void cooldownFiresOnlyOncePerDelay() {
        DelayedTaskQueue cooldown = new DelayedTaskQueue();
        assertTrue(cooldown.hasElapsed(0L));
        // The first check passes; a second one made straight after, with 60000, reports that the
        // delay has not yet elapsed.
        assertFalse(cooldown.hasElapsed(60000L));
    }

    @Test
    void screenshotPixelsAreFlippedBottomUp() {
        int[] pixels = {1, 2, 3, 4, 5, 6};
        TextureUploader2.processPixelValues(pixels, 2, 3);
        // In a 2-wide, 3-high image the rows {1,2}, {3,4} and {5,6} are reversed in order, and
        // each row keeps its left-to-right order.
        assertArrayEquals(new int[] {5, 6, 3, 4, 1, 2}, pixels);
    }

    @Test
    void paddedSpriteRepeatsItsEdgesAround() {
        int[] pixels = new int[16];
        pixels[0] = 1;
        pixels[1] = 2;
        pixels[2] = 3;
        pixels[3] = 4;
        TextureUploader2.fillPixels(pixels, 2, 2, 1);
        // The 2x2 source [1,2;3,4] sits in the first four cells; with a border of 1, output cell
        // (x, y) holds source ((x-1) mod 2, (y-1) mod 2), so the top-left corner is 4 and the
        // source's 1 lands at (1, 1).
        assertArrayEquals(new int[] {4, 3, 4, 3, 2, 1, 2, 1, 4, 3, 4, 3, 2, 1, 2, 1}, pixels);
    }
}
