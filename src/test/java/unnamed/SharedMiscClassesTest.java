package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.jupiter.api.Test;

class SharedMiscClassesTest {

    @Test
    void profilerTimesNestedSectionsUnderTheirPath() throws InterruptedException {
        Profiler profiler = new Profiler();
        profiler.enabled = true;
        profiler.startSection("tick");
        profiler.startSection("entities");
        Thread.sleep(20L);
        profiler.endStartSection("blocks");
        profiler.endSection();
        Thread.sleep(5L);
        profiler.endSection();

        List<TimingEntry> entries = profiler.getEntries("tick");
        assertEquals("tick", entries.get(0).name);
        assertEquals("entities", entries.get(1).name);
        assertEquals("blocks", entries.get(2).name);
        assertEquals("unspecified", entries.get(3).name);
        assertTrue(entries.get(0).totalMillis >= entries.get(1).totalMillis + entries.get(2).totalMillis + entries.get(3).totalMillis - 1.0E-6D);
        assertEquals("tick", profiler.getEntries("").get(1).name);
    }

    @Test
    void disabledProfilerRecordsNothing() {
        Profiler profiler = new Profiler();
        profiler.startSection("tick");
        profiler.endSection();
        assertNull(profiler.getEntries("tick"));
        profiler.enabled = true;
        assertEquals(1, profiler.getEntries("tick").size());
    }

    @Test
    void spriteCutsAVerticalStripIntoAnimationFrames() {
        BufferedImage strip = new BufferedImage(4, 12, BufferedImage.TYPE_INT_ARGB);
        strip.setRGB(1, 9, 0xFF00FF00);
        Sprite sprite = new Sprite("water");
        sprite.generateMipmaps(new BufferedImage[] {strip}, new TextureMeta(2), false);
        assertTrue(sprite.isAnimated());
        assertEquals(4, sprite.getHeight());
        assertEquals(6, sprite.getDuration());
        assertEquals(0xFF00FF00, sprite.getPixels(2)[0][1 * 4 + 1]);

        Sprite missing = new Sprite("missing");
        missing.generateMipmaps(new BufferedImage[] {new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB)}, null, false);
        assertFalse(missing.isAnimated());
        sprite.copyFrom(missing);
        assertEquals(16, sprite.getWidth());
    }

    @Test
    void stitcherPlacesSpritesWithoutOverlapAndMipmapsAverage() {
        StringDecryptorAlt stitcher = new StringDecryptorAlt(64, 64, true, 0, 1);
        Sprite[] sprites = new Sprite[3];
        for (int i = 0; i < sprites.length; ++i) {
            sprites[i] = new Sprite("s" + i);
            sprites[i].setMinFilter(16);
            sprites[i].setMagFilter(i == 0 ? 32 : 16);
            stitcher.addSprite(sprites[i]);
        }
        stitcher.doStitch();
        assertEquals(64, stitcher.getWidth());
        assertEquals(32, stitcher.getHeight());
        assertEquals(1.0F, sprites[0].getMaxSecond());
        assertEquals(0.25F, sprites[1].getMinFirst());
        assertEquals(0.5F, sprites[2].getMinFirst());
        assertEquals(0.625F, sprites[2].lerpFirst(8.0D));

        Sprite sprite = new Sprite("grey");
        sprite.setMinFilter(2);
        sprite.setMagFilter(2);
        sprite.setMipmapData(new java.util.ArrayList<>(List.of(new int[][][] {{{0xFF000000, 0xFF000000, 0xFFFFFFFF, 0xFFFFFFFF}}})));
        sprite.buildMipmaps(1);
        assertEquals(0xFF7F7F7F, sprite.getPixels(0)[1][0]);
    }

    @Test
    void overlappingOutlinesMergeAndSubtract() {
        FloatRange first = new FloatRange(new float[] {0, 0, 10, 0, 10, 10, 0, 10});
        FloatRange second = new FloatRange(new float[] {5, 5, 15, 5, 15, 15, 5, 15});
        int[] heard = new int[3];
        FileExtensions geometry = new FileExtensions();
        geometry.loadFiles(new PositionListener() {
            @Override
            public void onOrigin(float x, float y) {
                ++heard[0];
            }

            @Override
            public void onAnchor(float x, float y) {
                ++heard[1];
            }

            @Override
            public void onTarget(float x, float y) {
                ++heard[2];
            }
        });
        BlockPos2[] union = geometry.mergePaths(first, second);
        assertEquals(1, union.length);
        assertEquals(8, union[0].getPointCount());
        assertEquals(6, heard[0]);
        assertEquals(2, heard[1]);
        assertEquals(2, heard[2]);
        BlockPos2[] rest = geometry.findPaths(first, second);
        assertEquals(6, rest[0].getPointCount());
        assertFalse(rest[0].contains(7, 7));
    }

    @Test
    void typedTextKeepsPrintableCharactersOnly() {
        assertEquals("abc", TextUtil2.filterText("a\u00a7b\u0007c\u007f"));
        assertTrue(TextUtil2.isAllowedCharacter('\u00e9'));
        assertFalse(TextUtil2.isAllowedCharacter('\n'));
    }

    @Test
    void gameModeLooksUpByIdAndNameWithSurvivalAsFallback() {
        assertEquals(Kind.ON, Kind.byId(1));
        assertEquals(Kind.NONE, Kind.byId(7));
        assertEquals(Kind.OFF, Kind.parse("off"));
        assertEquals(Kind.NONE, Kind.byName("unknown"));
        assertEquals(-1, Kind.DEFAULT.getValue());
    }
}
