/*
 * Each test writes into one unpooled Netty buffer wrapped in a DataStream and reads back from that
 * same stream, so the reads must come in the order the writes went in.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import java.io.IOException;
import org.junit.jupiter.api.Test;

/** The part's packets, written to the wire and read back as the connection does. */
class ModulesPacketsTest {
    @Test
    void clientSettingsRoundTrip() throws Exception {
        DataStream stream = new DataStream(Unpooled.buffer());
        // Each field gets a distinct value, so a swapped field would show up in the checks.
        new SettingsEntry("en_GB", 12, ChatVisibility.LIMITED, true, Difficulty.HARD, false).write(stream);

        SettingsEntry read = new SettingsEntry();
        read.read(stream);

        assertEquals("en_GB", read.getName());
        assertEquals(12, read.getIndex());
        assertSame(ChatVisibility.LIMITED, read.getMode());
        assertSame(Difficulty.HARD, read.getType());
        assertTrue(read.isEnabled());
        assertFalse(read.isVisible());
        // No bytes left shows that reading consumed exactly what writing produced.
        assertEquals(0, stream.readableBytes());
    }

    @Test
    void aLanguageLongerThanSevenIsRefused() throws Exception {
        DataStream stream = new DataStream(Unpooled.buffer());
        // Eight characters, one over the limit that the read enforces.
        new SettingsEntry("language", 8, ChatVisibility.FULL, true, Difficulty.HARD, true).write(stream);

        assertThrows(IOException.class, () -> new SettingsEntry().read(stream));
    }

    @Test
    void statusAndTextPackets() throws Exception {
        DataStream stream = new DataStream(Unpooled.buffer());
        // With n known modes, n + 1 wraps to index 1. The byte is written first, so the status is
        // read before the text.
        stream.writeByte(SettingMode.getModes().length + 1);
        new StringSetting("/say hello").write(stream);

        ModeSettingValue status = new ModeSettingValue();
        status.readData(stream);
        StringSetting text = new StringSetting();
        text.read(stream);

        assertSame(SettingMode.getModes()[1], status.getMode(), "an unknown mode wraps round");
        assertEquals("/say hello", text.getValue());
    }
}
