/*
 * Looks up resources across an ordered list of ResourceLoader2 packs, pairing each data stream
 * with an optional metadata stream read from the companion location built by getMetadataLocation.
 * getResource returns one ResourceEntry and prefers the most recently added pack. getAllResources
 * returns one entry for each pack that holds the resource, oldest first. Packs are appended with
 * addPack, and later ones take precedence for single lookups.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ResourcePackSource implements LookupSource
{
    private final JsonAdapterRegistry locator;
    /**
     * Public and raw-typed; every element is cast to ResourceLoader2 when read.
     */
    public final List packs;
    private static final String EMPTY = "";

    public ResourcePackSource(JsonAdapterRegistry metadataSerializer)
    {
        packs = new ArrayList();
        locator = metadataSerializer;
    }

    @Override
    public Set getResourceDomains()
    {
        return null;
    }

    @Override
    public Resource getResource(ResourceLocation location) throws IOException
    {
        ResourceLoader2 pack = null;
        ResourceLocation nLocation = getMetadataLocation(location);

        // Scans from the last added pack back to the first.
        for (int i = packs.size() - 1; i >= 0; --i)
        {
            ResourceLoader2 pack1 = (ResourceLoader2)packs.get(i);

            // Keeps the first pack found from the top that has the metadata, which may sit above
            // the pack holding the data. With packs [A, B, C], where only C has the metadata and
            // only A the data, A's data is returned with C's metadata.
            if (pack == null && pack1.hasResource(nLocation))
            {
                pack = pack1;
            }

            if (pack1.hasResource(location))
            {
                InputStream metaStream = null;

                if (pack != null)
                {
                    metaStream = pack.getInputStream(nLocation);
                }

                // metaStream stays null when no pack at or above this one has the metadata.
                return new ResourceEntry(location, pack1.getInputStream(location), metaStream, locator);
            }
        }

        throw new FileNotFoundException(location.toString());
    }

    @Override
    public List getAllResources(ResourceLocation location) throws IOException
    {
        ArrayList streams = Lists.newArrayList();
        ResourceLocation nLocation = getMetadataLocation(location);
        Iterator iterator = packs.iterator();

        while (iterator.hasNext())
        {
            ResourceLoader2 pack = (ResourceLoader2)iterator.next();

            if (pack.hasResource(location))
            {
                // Here the metadata comes only from the same pack as the data.
                InputStream dataStream = pack.hasResource(nLocation) ? pack.getInputStream(nLocation) : null;
                streams.add(new ResourceEntry(location, pack.getInputStream(location), dataStream, locator));
            }
        }

        // Callers never get an empty list; when nothing matches, this throws instead.
        if (streams.isEmpty())
        {
            throw new FileNotFoundException(location.toString());
        }
        else
        {
            return streams;
        }
    }

    public void addPack(ResourceLoader2 pack)
    {
        packs.add(pack);
    }

    public static ResourceLocation getMetadataLocation(ResourceLocation location)
    {
        // Keeps the domain and extends the path by a decoded suffix.
        return new ResourceLocation(location.getDomain(), location.getPath() + StringDecoder.decode(""));
    }
}
