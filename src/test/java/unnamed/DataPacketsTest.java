package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import java.io.IOException;
import org.junit.jupiter.api.Test;

/** The chat line and completion-list packets as the connection writes and reads them. */
class DataPacketsTest {
    @Test
    void aChatLineIsCutTo100AndCompletionsComeBackInOrder() throws Exception {
        DataStream wire = new DataStream(Unpooled.buffer());
        new StringTag("x".repeat(150)).write(wire);
        new StringArrayTag(new String[] {"/give", "/gamemode"}).write(wire);

        StringTag line = new StringTag();
        line.read(wire);
        assertEquals("x".repeat(100), line.getMessage());
        StringArrayTag completions = new StringArrayTag();
        completions.read(wire);
        assertArrayEquals(new String[] {"/give", "/gamemode"}, completions.getNames());
    }

    @Test
    void aNegativeCompletionCountIsRefused() {
        DataStream wire = new DataStream(Unpooled.buffer());
        wire.getBuffer().writeInt(-1);
        assertThrows(IOException.class, () -> new StringArrayTag().read(wire));
    }
}
