/*
 * Holds a resource's data stream plus an optional JSON stream from which typed sections are read
 * on demand. getResource parses the JSON stream on the first call that finds it present, then asks
 * the resolver to deserialize the requested section from the parsed object. Equality and hashing
 * depend only on the owner location, so entries with the same owner but different streams compare
 * equal.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public final class ResourceEntry implements Resource
{
    private static final String emptyString;
    
    static {
        emptyString = "";
    }
    
    private final ResourceLocation owner;
    private final InputStream dataStream;
    private final InputStream jsonStream;
    private final Map cache;
    private final JsonAdapterRegistry resolver;
    private JsonObject json;
    private boolean parsed;
    
    public ResourceEntry(final ResourceLocation owner, final InputStream dataStream, final InputStream jsonStream, final JsonAdapterRegistry resolver) {
        this.cache = Maps.newHashMap();
        this.owner = owner;
        this.dataStream = dataStream;
        this.jsonStream = jsonStream;
        this.resolver = resolver;
    }
    
    @Override
    public boolean hasJsonStream() {
        return this.jsonStream != null;
    }
    
    @Override
    public InputStream getDataStream() {
        return this.dataStream;
    }
    
    @Override
    public Tagged getResource(final String type) {
        if (!this.hasJsonStream()) {
            return null;
        }
        // the JSON stream is read only once, on the first lookup
        if (this.json == null) {
            if (!this.parsed) {
                // Set before reading, so the stream, which can be consumed only once, is never
                // parsed a second time, even if this attempt throws.
                this.parsed = true;
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new InputStreamReader(this.jsonStream));
                    this.json = new JsonParser().parse(reader).getAsJsonObject();
                }
                finally {
                    // The reader wraps the JSON stream, so closing it also closes that stream;
                    // closeQuietly ignores errors on close and accepts null.
                    IOUtils.closeQuietly(reader);
                }
            }
        }
        Tagged section;
        // Falls through to the resolver whenever no section is stored in the cache for this type.
        if ((section = (Tagged)this.cache.get(type)) == null) {
            section = this.resolver.deserialize(type, this.json);
        }
        return section;
    }
    
    @Override
    public int hashCode() {
        return (this.owner != null) ? this.owner.hashCode() : 0;
    }
    
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ResourceEntry) {
            final ResourceEntry resourcesource = (ResourceEntry)obj;
            return (this.owner != null) ? this.owner.equals(resourcesource.owner) : (resourcesource.owner == null);
        }
        return false;
    }
}
