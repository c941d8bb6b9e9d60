/*
 * Sends each of several play-state packets through the PLAY table: it finds the packet's id,
 * writes it, builds a fresh instance from that id, reads it back, and writes that instance again.
 * The two byte strings must be equal, so every field that is written must also be read and kept.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import org.junit.jupiter.api.Test;

/** Packets the server sends in play, numbered by the state's table on the way out and made again from it on the way in. */
class NetworkPacketTableTest {
    @Test
    void thePlayPacketsTheServerSendsCrossTheTableAndComeBackEqual() throws Exception {
        BlocksWorldTest.registerBlocks();
        World2 world = BlocksWorldTest.world();
        ItemEnumTile painting = new ItemEnumTile(world, 1, 64, 2, 0);
        painting.art = new PaintingArt();
        painting.art.type = "still life";
        CompoundTag2 watched = new CompoundTag2(null);
        watched.addObject(0, (byte) 3);
        Packet2[] sent = {new FontMetadata(1, 64, 2, new String[] {"a", "b", "", "d"}), new ParticleSnapshot(painting),
                new PositionedVertex(15f, 18, 2.5f), new Coordinates(8, 70, -4), new LongPairData(24000L, 6000L, true),
                new PoseData(new GuidedEntity(world, 8.5, 200.5, 8.5), 60), new StateSnapshot(7, watched, true)};

        for (Packet2 packet : sent) {
            // Each class must be registered under PLAY, or the id lookup below finds nothing.
            assertEquals(Protocol.PLAY, Protocol.getProtocol(packet), packet.getClass().getName());
            // The inverse map turns a class back into its id.
            Integer id = Protocol.PLAY.getDecoderKey(false).inverse().get(packet.getClass());
            DataStream wire = new DataStream(Unpooled.buffer());
            packet.write(wire);
            byte[] bytes = new byte[wire.getBuffer().readableBytes()];
            // getBytes copies without moving the reader index, so the read below still starts at
            // byte 0.
            wire.getBuffer().getBytes(0, bytes);
            // The id from the other table yields the class, which is built by its no-argument
            // constructor as the network side does.
            Packet2 received = (Packet2) Protocol.PLAY.getSessionKey(true).get(id).getDeclaredConstructor().newInstance();
            received.read(wire);
            assertEquals(0, wire.getBuffer().readableBytes());
            DataStream again = new DataStream(Unpooled.buffer());
            received.write(again);
            // ByteBuf equality compares readable bytes, so this checks a byte-for-byte match.
            assertEquals(Unpooled.wrappedBuffer(bytes), again.getBuffer(), packet.getClass().getName());
        }
    }
}
