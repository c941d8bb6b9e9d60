/*
 * Defines a resource lookup whose three operations each answer to several names. Each default
 * forwards to another. load and getResource call each other, as do keys and getResourceDomains,
 * and getVariants and getAllResources. An implementation must therefore override one member of
 * each of these pairs, or a call recurses until the stack overflows.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Set;

public interface LookupSource {
    default Resource load(final ResourceLocation p0) throws IOException { return getResource(p0); }
    
    default Set keys() { return getResourceDomains(); }
    
    default List getVariants(final ResourceLocation p0) throws IOException { return getAllResources(p0); }

    default Resource getResource(ResourceLocation location) throws IOException {
        return load(location);
    }

    default Resource open(ResourceLocation location) throws IOException {
        return load(location);
    }

    default Set getResourceDomains() {
        return keys();
    }

    default Set getNames() {
        return keys();
    }

    default Set getNamespaces() {
        return keys();
    }

    default List getAllResources(ResourceLocation location) throws IOException {
        return getVariants(location);
    }

    default List getResources(ResourceLocation location) throws IOException {
        return getVariants(location);
    }

    /**
     * Returns its argument unchanged.
     */
    public static String decode(String text) {
        return text;
    }
}
