/*
 * encode picks the sections to send, sizes the buffer and lays out one kind of layer at a time
 * across all chosen sections. write deflates the result behind a header with the coordinates, the
 * whole-column flag and the two 16-bit masks, and read reverses this. flags marks the sections
 * that are sent and mask marks those that also carry the overlay layer; both must agree with data
 * for the layers to be found.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * The data of one chunk column sent to a client: the sections named by a mask, in the order the client's
 * Chunk.fillChunk reads them (block ids, metadata, the two light layers, the high id bits, the biomes of a whole
 * column), deflated on the wire. A whole column with an empty mask tells the client to drop the chunk.
 */
public final class Ticket extends Packet2 {
    public int chunkX;
    public int chunkZ;
    public boolean full;
    /**
     * Bit y is set when section y is sent.
     */
    public int flags;
    /**
     * Bit y is set when section y is sent with its overlay layer; always a subset of flags.
     */
    public int mask;
    public byte[] data;

    public Ticket() {
    }

    /**
     * Builds the payload through encode and takes its masks and bytes.
     */
    public Ticket(Chunk chunk, boolean full, int sectionMask) {
        Ticket encoded = encode(chunk, full, sectionMask);
        this.chunkX = chunk.chunkX;
        this.chunkZ = chunk.chunkZ;
        this.full = full;
        this.flags = encoded.flags;
        this.mask = encoded.mask;
        this.data = encoded.data;
    }

    /**
     * Only sections that exist and are named in sectionMask are sent. Each costs 4096 block-id
     * bytes and two 2048 layers, another 2048 when the world has sky light, and a further 2048
     * with an overlay. Two sent sections with sky, one of them with an overlay, give 2 * 10240 +
     * 2048 = 22528 bytes before the biomes.
     */
    public static Ticket encode(Chunk chunk, boolean full, int sectionMask) {
        Ticket result = new Ticket();
        ChunkSection[] sections = chunk.getStorageArrays();
        boolean hasSky = !chunk.world.dimension.hasNoSkylight;
        int size = 0;
        for (int y = 0; y < sections.length; ++y) {
            if (sections[y] != null && (sectionMask & 1 << y) != 0) {
                result.flags |= 1 << y;
                size += 4096 + 2048 + 2048 + (hasSky ? 2048 : 0);
                if (sections[y].getOverlay() != null) {
                    result.mask |= 1 << y;
                    size += 2048;
                }
            }
        }
        // Biome bytes are sent only for a whole column, and they go last.
        byte[] biomes = chunk.getBiomeArray();
        if (full) {
            size += biomes.length;
        }
        byte[] data = new byte[size];
        int offset = 0;
        // Each later loop starts where the previous one stopped, through the offset that copy
        // returns.
        for (int y = 0; y < sections.length; ++y) {
            if ((result.flags & 1 << y) != 0) {
                offset = copy(sections[y].getBlockIds(), data, offset);
            }
        }
        for (int y = 0; y < sections.length; ++y) {
            if ((result.flags & 1 << y) != 0) {
                offset = copy(sections[y].getMetaLayer().data, data, offset);
            }
        }
        for (int y = 0; y < sections.length; ++y) {
            if ((result.flags & 1 << y) != 0) {
                offset = copy(sections[y].getBlockLight().data, data, offset);
            }
        }
        if (hasSky) {
            for (int y = 0; y < sections.length; ++y) {
                if ((result.flags & 1 << y) != 0) {
                    offset = copy(sections[y].getSkyLight().data, data, offset);
                }
            }
        }
        for (int y = 0; y < sections.length; ++y) {
            if ((result.mask & 1 << y) != 0) {
                offset = copy(sections[y].getOverlay().data, data, offset);
            }
        }
        if (full) {
            copy(biomes, data, offset);
        }
        result.data = data;
        return result;
    }

    /**
     * The worst case, with every layer of all 16 sections plus 256 biome bytes: 16 * 12288 + 256 =
     * 196864.
     */
    public static int maxEncodedSize() {
        return 16 * (4096 + 2048 + 2048 + 2048 + 2048) + 256;
    }

    /**
     * Returns the offset just past the copied bytes.
     */
    private static int copy(byte[] from, byte[] to, int offset) {
        System.arraycopy(from, 0, to, offset, from.length);
        return offset + from.length;
    }

    /**
     * Compresses at the default level (-1) into a buffer 64 bytes larger than the input, then
     * writes only as many bytes as deflate produced.
     */
    @Override
    public void write(PacketBuffer buffer) throws IOException {
        Deflater deflater = new Deflater(-1);
        byte[] compressed = new byte[this.data.length + 64];
        int length;
        try {
            deflater.setInput(this.data);
            deflater.finish();
            length = deflater.deflate(compressed);
        } finally {
            deflater.end();
        }
        buffer.writeInt(this.chunkX);
        buffer.writeInt(this.chunkZ);
        buffer.writeBoolean(this.full);
        // Only the low 16 bits are written, matching the 16 sections that read walks.
        buffer.writeShort(this.flags & 0xFFFF);
        buffer.writeShort(this.mask & 0xFFFF);
        buffer.writeInt(length);
        buffer.writeBytes(compressed, 0, length);
    }

    /**
     * Sizes the output from the masks, counting sky light for every sent section and 256 biome
     * bytes for a whole column, then keeps only as many bytes as were inflated.
     */
    @Override
    public void read(PacketBuffer buffer) throws IOException {
        this.chunkX = buffer.readInt();
        this.chunkZ = buffer.readInt();
        this.full = buffer.readBoolean();
        // Masked back to 0 to 65535, which undoes the sign extension of readShort.
        this.flags = buffer.readShort() & 0xFFFF;
        this.mask = buffer.readShort() & 0xFFFF;
        byte[] compressed = new byte[buffer.readInt()];
        buffer.readBytes(compressed);
        int size = 0;
        for (int y = 0; y < 16; ++y) {
            size += (this.flags >> y & 1) * (4096 + 2048 + 2048 + 2048) + (this.mask >> y & 1) * 2048;
        }
        byte[] inflated = new byte[size + (this.full ? 256 : 0)];
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(compressed);
            int length = inflater.inflate(inflated);
            this.data = java.util.Arrays.copyOf(inflated, length);
        } catch (DataFormatException e) {
            throw new IOException(e);
        } finally {
            inflater.end();
        }
    }
}
