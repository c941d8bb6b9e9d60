/*
 * Checks the title font that ThemeModule holds: a string's width is the sum of its characters'
 * widths, and colour or style codes placed before letters add nothing.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Font metrics of the TrueType text the client's own panels draw (the theme's title font, as ThemeModule builds
 * it): widths add up per character, and colour and style codes take no room.
 */
class RenderingTrueTypeFontTest {

    @Test
    void colourCodesTakeNoRoomAndWidthsAddUpPerCharacter() {
        TrueTypeFontRenderer font = ThemeModule.titleFont;
        float plain = font.getStringWidth("AB");
        assertTrue(font.getStringWidth("A") > 0.0F);
        // Widths must add up within 1e-4, so no spacing is added between characters.
        assertEquals(font.getStringWidth("A") + font.getStringWidth("B"), plain, 1.0E-4F);
        // The colour code before A and the style code before B are skipped when measuring, so the
        // string measures the same as plain AB.
        assertEquals(plain, font.getStringWidth("\u00a7cA\u00a7lB"), 1.0E-4F);
    }
}
