/*
 * Round-trips packets through a DataStream over one Netty buffer: writes queue in order and reads
 * consume them in the same order, so several packets can share the wire. It checks the chat line's
 * cut to 100 characters, the completion list's order and its count check, and an entity-action
 * packet. That packet, once read back, is dispatched to the server handler and starts the player's
 * swing.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import java.io.IOException;
import org.junit.jupiter.api.Test;

/** The chat line, completion-list and entity-action packets as the connection writes, reads and hands them on. */
class DataPacketsTest {
    @Test
    void aChatLineIsCutTo100AndCompletionsComeBackInOrder() throws Exception {
        // Both packets go into the same buffer, so reading must follow the write order: the chat
        // line first, then the completions.
        DataStream wire = new DataStream(Unpooled.buffer());
        new StringTag("x".repeat(150)).write(wire);
        new StringArrayTag(new String[] {"/give", "/gamemode"}).write(wire);

        StringTag line = new StringTag();
        line.read(wire);
        // 150 characters were written and only the first 100 come back.
        assertEquals("x".repeat(100), line.getMessage());
        StringArrayTag completions = new StringArrayTag();
        completions.read(wire);
        assertArrayEquals(new String[] {"/give", "/gamemode"}, completions.getNames());
    }

    @Test
    void aNegativeCompletionCountIsRefused() {
        DataStream wire = new DataStream(Unpooled.buffer());
        // Only a length field of -1 is written, with no names after it, and read must reject it
        // with IOException.
        wire.getBuffer().writeInt(-1);
        assertThrows(IOException.class, () -> new StringArrayTag().read(wire));
    }

    /**
     * The connection hands a packet to its listener as a ChunkListener2. The player's constructor needs hidden recipe
     * data and the connection's an attribute key with a hidden name, so the server's handler is made without them.
     */
    @Test
    void theEntityActionPacketReachesTheServersHandler() throws Exception {
        Player2 player = RenderingCameraTest.madeByTheHost(Player2.class);
        ClientPacketHandler handler = RenderingCameraTest.madeByTheHost(ClientPacketHandler.class);
        // The handler's player field is set by hand so that handling the packet has a player to
        // act on.
        handler.player = player;
        DataStream wire = new DataStream(Unpooled.buffer());
        new IntBytePair(player, 1).write(wire);

        IntBytePair swing = new IntBytePair();
        swing.read(wire);
        // The cast picks the ChunkListener2 view of the handler, which is the type handle takes.
        swing.handle((ChunkListener2) handler);
        assertTrue(player.isSwingInProgress);
    }
}
