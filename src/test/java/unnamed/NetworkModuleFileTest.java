/*
 * Builds tracker module files by hand, a 1084-byte header plus a body, and reads them through
 * ChunkDecoder. It checks how the tag sets the channel count, how the order table picks the
 * patterns read from the body, and how many sample slots come back.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

/**
 * ChunkDecoder reads a tracker module file: its channel tag, order table, patterns and sample headers. The title and
 * sample names are decoded with a hidden charset name, so they stay empty.
 */
class NetworkModuleFileTest {
    private static byte[] header(String tag) {
        byte[] header = new byte[1084];
        for (int i = 0; i < 4; i++) {
            // The four tag characters sit at bytes 1080 to 1083, the last four of the header.
            header[1080 + i] = (byte) tag.charAt(i);
        }
        return header;
    }

    @Test
    void theTagAtByte1080GivesTheChannelCount() throws IOException {
        assertTrue(ChunkDecoder.hasData(header("M.K.")));
        // An all-zero tag is not a module.
        assertFalse(ChunkDecoder.hasData(new byte[1084]));
        // With an all-zero order table only pattern 0 is read, and 64 rows * 16 channels * 4 bytes
        // is enough for it at up to 16 channels.
        byte[] onePattern = new byte[64 * 16 * 4];
        assertEquals(8, ChunkDecoder.readChunk(header("8CHN"), new DataInputStream(new ByteArrayInputStream(onePattern))).getChannelCount());
        assertEquals(16, ChunkDecoder.readChunk(header("16CH"), new DataInputStream(new ByteArrayInputStream(onePattern))).getChannelCount());
        // An unknown tag is refused before any body is read.
        assertThrows(IllegalArgumentException.class,
                () -> ChunkDecoder.readChunk(new byte[1084], new DataInputStream(new ByteArrayInputStream(new byte[0]))));
    }

    @Test
    void aFourChannelModuleReadsItsOrdersPatternsAndSamples() throws IOException {
        byte[] header = header("M.K.");
        header[20 + 22 + 1] = 2; // sample 1: 2 words long
        header[20 + 29] = 1;     // loop length of 1 word: under 4 bytes, so no loop
        header[950] = 3;         // three orders: patterns 1, 0, 1
        header[951] = 5;         // restart past the end falls back to 0
        header[952] = 1;
        header[954] = 1;
        // The highest order entry is 1, so two patterns of 64 rows * 4 channels * 4 bytes come
        // first; the sample's 2 words, 4 bytes, follow them.
        byte[] patterns = new byte[2 * 64 * 4 * 4];
        byte[] samples = {10, 20, 30, 40};
        byte[] body = new byte[patterns.length + samples.length];
        System.arraycopy(samples, 0, body, patterns.length, samples.length);

        Board module = ChunkDecoder.readChunk(header, new DataInputStream(new ByteArrayInputStream(body)));

        assertEquals(4, module.getChannelCount());
        // The four channels are panned left, right, right, left.
        assertArrayEquals(new int[] {64, 192, 192, 64},
                new int[] {module.getChannelPanning(0), module.getChannelPanning(1), module.getChannelPanning(2), module.getChannelPanning(3)});
        assertEquals(3, module.getOrderCount());
        assertEquals(0, module.columns);
        assertEquals(2, module.getCellArrayLength());
        // Order 0 names pattern 1 and order 1 names pattern 0, so orders resolve to the stored
        // cells.
        assertSame(module.getCell(1), module.getPattern(0));
        assertSame(module.getCell(0), module.getPattern(1));
        // An M.K. module has 31 sample slots.
        assertEquals(31, module.getRowSlotCount());
    }
}
