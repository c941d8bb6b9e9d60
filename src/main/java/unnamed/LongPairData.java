/*
 * Packet carrying two longs, written and read in the same order, first then second. handle passes
 * the packet to its handler through accept, so the handler must also be an ElementVisitor or the
 * cast fails.
 */
package unnamed;

import java.io.IOException;

public final class LongPairData extends Packet2 {
    private static final String EMPTY;
    private long first;
    private long second;
    
    public long getFirst() {
        return this.first;
    }
    
    @Override
    public String toString() {
        return String.format(StringDecoderB.decodeString(""), this.first, this.second);
    }
    
    @Override
    public void handle(final ChunkListener2 packetHandler) {
        this.accept((ElementVisitor)packetHandler);
    }
    
    public LongPairData(final long first, long second, final boolean rand) {
        this.first = first;
        this.second = second;
        // With rand false, the second value is negated and a zero becomes -1, so it is never 0: 5
        // is stored as -5 and 0 as -1.
        if (!rand) {
            second = -second;
            this.second = second;
            if (second == 0L) {
                this.second = -1L;
            }
        }
    }
    
    public LongPairData() {
    }
    
    public long getSecond() {
        return this.second;
    }
    
    @Override
    public void read(final DataStream stream) throws IOException {
        this.first = stream.readLong();
        this.second = stream.readLong();
    }
    
    @Override
    public void write(final DataStream stream) throws IOException {
        stream.writeLong(this.first);
        stream.writeLong(this.second);
    }
    
    public void accept(final ElementVisitor elementVisitor) {
        elementVisitor.visitChild60(this);
    }
    
    static {
        EMPTY = "";
    }
}
