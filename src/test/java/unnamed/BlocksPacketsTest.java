package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import java.io.IOException;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** The explosion packet the server sends: its blocks travel as byte offsets from the explosion's block. */
class BlocksPacketsTest {
    @Test
    void explosionBlocksComeBackAroundItsOrigin() throws Exception {
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        new Region(10.5, 64.2, -20.7, 3.0F,
                Arrays.asList(new PositionKey(9, 62, -22), new PositionKey(12, 64, -18)), null).write(buffer);

        Region read = new Region();
        read.read(buffer);

        assertEquals(3.0F, read.getScale());
        assertEquals(2, read.getBlocks().size());
        PositionKey below = (PositionKey) read.getBlocks().get(0);
        assertEquals(9, below.column);
        assertEquals(62, below.row);
        assertEquals(-22, below.depth);
        assertEquals(12, ((PositionKey) read.getBlocks().get(1)).column);
        assertEquals(0, buffer.getBuffer().readableBytes());
    }

    @Test
    void aNegativeBlockCountIsRefused() {
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        buffer.getBuffer().writeFloat(0).writeFloat(0).writeFloat(0).writeFloat(1).writeInt(-1);
        assertThrows(IOException.class, () -> new Region().read(buffer));
    }
}
