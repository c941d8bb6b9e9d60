/*
 * Round-trips block-related packets through a PacketBuffer or DataStream over an Unpooled Netty
 * buffer. Each test writes with one instance, reads with a fresh one and compares fields; the
 * malformed cases write the leading fields by hand and expect read to throw IOException. The chunk
 * tests build their data in BlocksWorldTest worlds, which need block registration first.
 */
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
        // Nothing is left to read, so read took exactly the bytes write produced; a layout
        // mismatch would leave bytes over or run short.
        assertEquals(0, buffer.getBuffer().readableBytes());
    }

    @Test
    void aNegativeBlockCountIsRefused() {
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        // Four floats and then an int of -1 stand where read expects its leading fields and the
        // block count, and read has to throw IOException on the count.
        buffer.getBuffer().writeFloat(0).writeFloat(0).writeFloat(0).writeFloat(1).writeInt(-1);
        assertThrows(IOException.class, () -> new Region().read(buffer));
    }

    /** Chunk columns sent together (PackedBlocks): each comes back with its sections; bad lengths are refused. */
    @Test
    void chunksSentTogetherComeBackEachWithItsSectionsAndBadLengthsAreRefused() throws Exception {
        BlocksWorldTest.registerBlocks();
        World2 world = BlocksWorldTest.world();
        world.setBlock(8, 200, 8, BlocksWorldTest.registered(new BlockState(Material2.charMaterial)), 5, 3);
        // The same block goes into chunk (1, 0), since 20 >> 4 is 1, and low down at y 10, so its
        // section differs from the first chunk's.
        world.setBlock(20, 10, 8, world.getBlock(8, 200, 8), 0, 3);
        PackedBlocks sent = new PackedBlocks(Arrays.asList(world.getChunkFromChunkCoords(0, 0),
                world.getChunkFromChunkCoords(1, 0)));
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        sent.write(buffer);

        PackedBlocks read = new PackedBlocks();
        read.read(buffer);
        assertEquals(0, buffer.getBuffer().readableBytes());
        assertEquals(2, read.size());
        assertEquals(1, read.getX(1));
        // The flags carry one bit per 16-high section that holds blocks: y 200 falls in section
        // 200 >> 4 = 12 and y 10 in section 0, hence 1 << 12 and 1.
        assertEquals(1 << 12, read.getFlags()[0]);
        assertEquals(1, read.getFlags()[1]);
        for (int i = 0; i < 2; ++i) {
            assertArrayEquals(sent.getLayer(i), read.getLayer(i));
        }

        // Each pair is written as a short and an int ahead of one boolean: a negative short, a
        // negative int, or an int one past Ticket.maxEncodedSize() must each be refused.
        for (int[] lengths : new int[][] {{-1, 0}, {1, -1}, {1, Ticket.maxEncodedSize() + 1}}) {
            PacketBuffer bad = new PacketBuffer(Unpooled.buffer());
            bad.getBuffer().writeShort(lengths[0]).writeInt(lengths[1]).writeBoolean(true);
            assertThrows(IOException.class, () -> new PackedBlocks().read(bad));
        }
    }

    /** A chunk column of a dimension without sky light (Ticket): its blocks, metadata and block light come back. */
    @Test
    void aChunkWithoutSkyLightComesBackWithItsMetadataAndBlockLight() throws Exception {
        BlocksWorldTest.registerBlocks();
        World2 nether = BlocksWorldTest.world(new SceneBackground());
        BlockState block = BlocksWorldTest.registered(new BlockState(Material2.charMaterial));
        nether.setBlock(8, 40, 8, block, 5, 3);
        nether.getChunkFromChunkCoords(0, 0).setLightValue(LightType.BLOCK, 8, 41, 8, 12);
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        new Ticket(nether.getChunkFromChunkCoords(0, 0), true, 0xFFFF).write(buffer);

        Ticket read = new Ticket();
        read.read(buffer);
        // A fresh world's chunk is filled, so every value checked can only have come from the
        // packet.
        Chunk chunk = BlocksWorldTest.world(new SceneBackground()).getChunkFromChunkCoords(0, 0);
        chunk.fillChunk(read.data, read.flags, read.mask, read.full);
        assertSame(block, chunk.getBlock(8, 40, 8));
        assertEquals(5, chunk.getBlockMetadata(8, 40, 8));
        assertEquals(12, chunk.getSavedLightValue(LightType.BLOCK, 8, 41, 8));
    }

    /** The named sound: its position goes in eighths of a block, its pitch in 63rds, capped at 255; a name is needed. */
    @Test
    void aSoundKeepsItsPositionToAnEighthAndItsPitchToA63rdCappedAndNeedsAName() throws Exception {
        DataStream stream = new DataStream(Unpooled.buffer());
        new RegionData("", 10.5, 64.2, -20.7, 0.8F, 1.0F).write(stream);
        new RegionData("", 0, 0, 0, 1.0F, 5.0F).write(stream);

        RegionData read = new RegionData();
        read.read(stream);
        assertEquals(10.5, read.getSizeX());
        // Coordinates are cut to eighths toward zero: 64.2 * 8 = 513.6 keeps 513 and reads back as
        // 64.125, -20.7 * 8 = -165.6 keeps -165 and reads as -20.625, and 10.5 is exact.
        assertEquals(64.125, read.getSizeY());
        assertEquals(-20.625, read.getSizeZ());
        assertEquals(0.8F, read.getDensity());
        assertEquals(1.0F, read.getOpacity());
        read.read(stream);
        // A pitch of 5.0 gives 5 * 63 = 315, held at 255, so it reads back as 255 / 63.
        assertEquals(255 / 63.0F, read.getOpacity());
        // The null name is refused in the constructor, before anything is written.
        assertThrows(NullPointerException.class, () -> new RegionData(null, 0, 0, 0, 1.0F, 1.0F));
    }
}
