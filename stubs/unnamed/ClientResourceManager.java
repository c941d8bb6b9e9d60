package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the absent game client's resource manager: each namespace that its packs name is served by the
 * project's ResourcePackSource over the packs that hold it, later packs over earlier ones.
 * The client's reload listeners are not kept here: the client stand-in hands the reloaded manager to each piece.
 */
public class ClientResourceManager implements MutableLookupSource {
    private final JsonAdapterRegistry metadata;
    private final Map namespaces = new LinkedHashMap();

    public ClientResourceManager(JsonAdapterRegistry metadata) {
        this.metadata = metadata;
    }

    @Override
    public void addEntry(Packet p0) {
    }

    /** Serves the given packs (ResourceLoader2) in place of the ones served before. */
    @Override
    public void addEntries(List packs) {
        namespaces.clear();
        for (Iterator iterator = packs.iterator(); iterator.hasNext();) {
            ResourceLoader2 pack = (ResourceLoader2) iterator.next();
            for (Object namespace : pack.listResources()) {
                ResourcePackSource source = (ResourcePackSource) namespaces.get(namespace);
                if (source == null) {
                    source = new ResourcePackSource(metadata);
                    namespaces.put(namespace, source);
                }
                source.addPack(pack);
            }
        }
    }

    private ResourcePackSource source(ResourceLocation location) throws FileNotFoundException {
        ResourcePackSource source = (ResourcePackSource) namespaces.get(location.getNamespace());
        if (source == null) {
            throw new FileNotFoundException(location.toString());
        }
        return source;
    }

    @Override
    public Resource load(ResourceLocation location) throws IOException {
        return source(location).getResource(location);
    }

    @Override
    public Set keys() {
        return namespaces.keySet();
    }

    @Override
    public List getVariants(ResourceLocation location) throws IOException {
        return source(location).getAllResources(location);
    }
}
