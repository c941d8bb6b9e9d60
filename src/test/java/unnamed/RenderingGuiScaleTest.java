package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The GUI scale (ScaleCalculator, as ChatGui and GlRender build it from the settings and the display size): the
 * largest factor that keeps the scaled screen at least 320x240, no more than the setting unless it is 0 (auto).
 */
class RenderingGuiScaleTest {

    @Test
    void theScaleGrowsWhileTheScreenStaysAtLeast320By240AndStopsAtTheSetting() {
        GameSettings settings = new GameSettings();
        settings.guiScale = 0;
        ScaleCalculator auto = new ScaleCalculator(settings, 1920, 1080);
        assertEquals(4, auto.getScaleFactor(), "1080 / 5 is under 240");
        assertEquals(480, auto.getWidth());
        assertEquals(270, auto.getScaledHeight());
        assertEquals(480.0, auto.getScaledWidth());
        assertEquals(270.0, auto.getHeight());
        assertEquals(1, new ScaleCalculator(settings, 639, 1080).getScaleFactor(), "639 / 2 is under 320");

        settings.guiScale = 2;
        assertEquals(2, new ScaleCalculator(settings, 1920, 1080).getScaleFactor());
        assertEquals(534, new ScaleCalculator(settings, 1067, 700).getWidth(), "the scaled size rounds up");
    }
}
