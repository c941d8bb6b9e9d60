/*
 * Packet carrying a batch of chunks. The constructor encodes each chunk with Ticket.encode, joins
 * the encoded bytes in a static scratch buffer and deflates them. write sends the count, the
 * compressed length, a flag, the compressed bytes, then per-chunk coordinates and two 16-bit
 * values. read inflates into a buffer sized for the worst case and slices it into one array per
 * chunk, each array's length derived from the bit counts of those two values.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public final class PackedBlocks extends Packet2
{
    /**
     * Encoded bytes of each chunk, indexed like xs; after read, consecutive slices of the inflated
     * data.
     */
    private byte[][] layers;
    /**
     * Deflated form of all layers joined in order; only the first compressedLength bytes are sent.
     */
    private byte[] compressed;
    /**
     * Each set bit of the low 16 adds 8192 bytes (plus 2048 when fullBlock) to the layer length in
     * read.
     */
    private int[] flags;
    private int compressedLength;
    private int[] xs;
    /**
     * Holds each chunk's chunkZ; getY returns it.
     */
    private int[] ys;
    /**
     * Shared by every instance: the constructor grows it keeping its bytes, read replaces it when
     * it is too small.
     */
    private static byte[] scratchBuffer;
    private static final String EMPTY = "";
    /**
     * Each set bit of the low 16 adds 2048 bytes to the layer length in read.
     */
    private int[] masks;
    /**
     * True only for a non-empty list whose first chunk's dimension has skylight; read uses it to
     * size layers.
     */
    private boolean fullBlock;
    
    public int size() {
        return this.xs.length;
    }
    
    public int getY(final int index) {
        return this.ys[index];
    }
    
    public byte[] getLayer(final int index) {
        return this.layers[index];
    }
    
    static {
        PackedBlocks.scratchBuffer = new byte[0];
    }
    
    public int[] getFlags() {
        return this.flags;
    }
    
    public int[] getMasks() {
        return this.masks;
    }
    
    public int getX(final int index) {
        return this.xs[index];
    }
    
    public void accept(final ElementVisitor visitor) {
        visitor.visitChild33(this);
    }
    
    public PackedBlocks(final List<Chunk> list) {
        super();
        final int size = list.size();
        this.xs = new int[size];
        this.ys = new int[size];
        this.flags = new int[size];
        this.masks = new int[size];
        this.layers = new byte[size][];
        this.fullBlock = (!list.isEmpty() && !list.get(0).world.dimension.hasNoSkylight);
        int offset = 0;
        for (int i = 0; i < size; ++i) {
            final Chunk chunk = list.get(i);
            // Every chunk is encoded with true and mask 0xFFFF; the result supplies this chunk's
            // data, flags and mask.
            final Ticket processed = Ticket.encode(chunk, true, 0xFFFF);
            // Grows to exactly the needed size and keeps earlier bytes; e.g. offset 1000 plus 3000
            // new bytes with a 2500-byte buffer gives a 4000-byte buffer.
            if (PackedBlocks.scratchBuffer.length < offset + processed.data.length) {
                final byte[] scratchBuffer = new byte[offset + processed.data.length];
                System.arraycopy(PackedBlocks.scratchBuffer, 0, scratchBuffer, 0, PackedBlocks.scratchBuffer.length);
                PackedBlocks.scratchBuffer = scratchBuffer;
            }
            System.arraycopy(processed.data, 0, PackedBlocks.scratchBuffer, offset, processed.data.length);
            offset += processed.data.length;
            this.xs[i] = chunk.chunkX;
            this.ys[i] = chunk.chunkZ;
            this.flags[i] = processed.flags;
            this.masks[i] = processed.mask;
            this.layers[i] = processed.data;
        }
        // Default compression level; compressedLength records what the single deflate call wrote,
        // and end() in finally frees the native zlib state.
        final Deflater deflater = new Deflater(-1);
        try {
            deflater.setInput(PackedBlocks.scratchBuffer, 0, offset);
            deflater.finish();
            this.compressed = new byte[offset];
            this.compressedLength = deflater.deflate(this.compressed);
        }
        finally {
            deflater.end();
        }
    }
    
    public static int getVersion() {
        return 5;
    }
    
    @Override
    public void write(final PacketBuffer buffer) throws IOException {
        buffer.writeShort(this.xs.length);
        buffer.writeInt(this.compressedLength);
        buffer.writeBoolean(this.fullBlock);
        buffer.writeBytes(this.compressed, 0, this.compressedLength);
        for (int i = 0; i < this.xs.length; ++i) {
            buffer.writeInt(this.xs[i]);
            buffer.writeInt(this.ys[i]);
            // read sign-extends these with readShort, but its bit counting only looks at the low
            // 16 bits, so layer lengths still match.
            buffer.writeShort((short)(this.flags[i] & 0xFFFF));
            buffer.writeShort((short)(this.masks[i] & 0xFFFF));
        }
    }
    
    @Override
    public String describe() {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.xs.length; ++i) {
            if (i > 0) {
                sb.append(ScreenSizePacket.decodeString(""));
            }
            sb.append(String.format(IntRange.decodeString(""), new Object[] { this.xs[i], this.ys[i], this.flags[i], this.masks[i], this.layers[i].length }));
        }
        return String.format(ScreenSizePacket.decodeString(""), this.compressedLength, this.xs.length, sb);
    }
    
    @Override
    public void acceptGeneric(final ChunkListener2 handler) {
        this.accept((ElementVisitor)handler);
    }
    
    public PackedBlocks() {
        super();
    }
    
    @Override
    public void read(final PacketBuffer buffer) throws IOException {
        final short size = buffer.readShort();
        this.compressedLength = buffer.readInt();
        this.fullBlock = buffer.readBoolean();
        // Worst-case inflated size, computed in long so the product cannot overflow before the
        // Integer.MAX_VALUE check.
        final long maxDataLength = (long)Ticket.maxEncodedSize() * size;
        // Rejects a negative count or length, a bound too big for an array, or a compressed length
        // above the bound, before anything is allocated.
        if (size < 0 || this.compressedLength < 0 || maxDataLength > Integer.MAX_VALUE || this.compressedLength > maxDataLength) {
            throw new IOException("Invalid chunk data length");
        }
        this.xs = new int[size];
        this.ys = new int[size];
        this.flags = new int[size];
        this.masks = new int[size];
        this.layers = new byte[size][];
        // No old bytes are kept here, since the buffer is refilled from the stream at once.
        if (PackedBlocks.scratchBuffer.length < this.compressedLength) {
            PackedBlocks.scratchBuffer = new byte[this.compressedLength];
        }
        buffer.readBytes(PackedBlocks.scratchBuffer, 0, this.compressedLength);
        final byte[] data = new byte[(int)maxDataLength];
        final Inflater inflater = new Inflater();
        inflater.setInput(PackedBlocks.scratchBuffer, 0, this.compressedLength);
        try {
            inflater.inflate(data);
        }
        catch (DataFormatException ex) {
            throw new IOException(IntRange.decodeString(""));
        }
        finally {
            inflater.end();
        }
        int offset = 0;
        for (int i = 0; i < size; ++i) {
            this.xs[i] = buffer.readInt();
            this.ys[i] = buffer.readInt();
            this.flags[i] = buffer.readShort();
            this.masks[i] = buffer.readShort();
            // count the set bits of both 16-bit masks
            int k = 0;
            int l = 0;
            for (int j = 0; j < 16; ++j) {
                k += this.flags[i] >> j & 0x1;
                l += (this.masks[i] >> j & 0x1);
            }
            // E.g. 3 flag bits, 1 mask bit and fullBlock give 24576 + 256 + 2048 + 6144 = 33024
            // bytes.
            int layerLength = 8192 * k + 256;
            layerLength += 2048 * l;
            if (this.fullBlock) {
                layerLength += 2048 * k;
            }
            // Stops header values from slicing past the inflated data; layers are taken back to
            // back in the order sent.
            if (layerLength > data.length - offset) {
                throw new IOException("Invalid chunk data length");
            }
            this.layers[i] = new byte[layerLength];
            System.arraycopy(data, offset, this.layers[i], 0, layerLength);
            offset += layerLength;
        }
    }
}
