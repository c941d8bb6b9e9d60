/*
 * Round-trips the several-block-changes packet: one block is set in chunk (1, 0), the packet is
 * built from that chunk and a list of packed positions, and the reader recovers each position
 * together with the block id and metadata taken from the chunk.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import java.io.IOException;
import java.nio.ByteBuffer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The several-block-changes packet as the chunk tracker builds it from a chunk and the client reads it. */
class NetworkBlockChangesPacketTest {
    @BeforeAll
    static void registerBlocks() throws IllegalAccessException {
        BlocksWorldTest.registerBlocks();
    }

    @Test
    void eachChangeTravelsAsItsPackedPositionAndBlockWithMetadata() throws Exception {
        World2 world = BlocksWorldTest.world();
        BlockState stone = BlocksWorldTest.registered(new BlockState(Material2.charMaterial));
        world.setBlock(16 + 3, 70, 9, stone, 6, 3);
        // The position is packed as local x << 12 | z << 8 | y; world x 19 in chunk 1 is local x
        // 3, giving 12288 + 2304 + 70 = 14662.
        short packed = (short) (3 << 12 | 9 << 8 | 70);

        DataStream wire = new DataStream(Unpooled.buffer());
        new ChunkPacket(1, new short[] {packed}, world.getChunkFromChunkCoords(1, 0)).write(wire);
        ChunkPacket read = new ChunkPacket();
        read.read(wire);

        assertEquals(1, read.getPosition().x);
        assertEquals(1, read.getCount());
        ByteBuffer record = ByteBuffer.wrap(read.getData());
        assertEquals(packed, record.getShort());
        assertEquals(Block.getIdFromBlock(stone) << 4 | 6, record.getShort() & 0xFFFF);
    }

    @Test
    void moreBytesThanFourARecordAreRefused() {
        DataStream wire = new DataStream(Unpooled.buffer());
        // The header gives x 0, z 0, one record and a data length of 5; one record may carry only
        // 4 bytes, so the read must throw.
        wire.getBuffer().writeInt(0).writeInt(0).writeShort(1).writeInt(5).writeBytes(new byte[5]);
        assertThrows(IOException.class, () -> new ChunkPacket().read(wire));
    }
}
