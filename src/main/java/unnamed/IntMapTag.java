/*
 * Carries a map from registry entries to integers and moves it through a DataStream. write emits
 * the entry count, then for each pair the entry's key string and its integer; read expects exactly
 * that layout and resolves each key through SymbolTable into a fresh HashMap. Visitors reach the
 * tag through accept, which hands it to visitIntMapTag.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.Map;

public final class IntMapTag extends Packet2 {
    private Map entries;
    private static final String EMPTY = "";
    @Override
    public void write(final DataStream stream) throws IOException {
        stream.writeInt(this.entries.size());
        for (final Map.Entry entry : (Iterable<Map.Entry>) this.entries.entrySet()) {
            // Keys must be RegistryEntry2 and values Integer, or these casts fail. Pairs are
            // written in the map's own iteration order.
            stream.writeString(((RegistryEntry2) entry.getKey()).key);
            stream.writeInt((Integer) entry.getValue());
        }
    }
    
    @Override
    public void accept(final ChunkListener2 listener) {
        // The listener is cast, so it must also implement ElementVisitor.
        this.accept((ElementVisitor)listener);
    }
    
    public IntMapTag(final Map entries) {
        super();
        this.entries = entries;
    }
    
    @Override
    public String describe() {
        return String.format(Facing.decodeString(""), this.entries.size());
    }
    
    public Map getEntries() {
        return this.entries;
    }
    
    @Override
    public void read(final DataStream stream) throws IOException {
        final int integer = stream.readInt();
        // Any previous map is replaced rather than merged into.
        this.entries = Maps.newHashMap();
        for (int i = 0; i < integer; ++i) {
            final String value = stream.readString(32767);
            final RegistryEntry2 entry = SymbolTable.lookup(value);
            // The integer is read even when the key does not resolve, so the stream stays
            // positioned at the start of the next pair.
            final int integer2 = stream.readInt();
            // Entries whose key cannot be resolved are skipped
            if (entry != null) {
                this.entries.put(entry, integer2);
            }
        }
    }
    
    public void accept(final ElementVisitor elementVisitor) {
        elementVisitor.visitIntMapTag(this);
    }
    
    public IntMapTag() {
        super();
    }
}
