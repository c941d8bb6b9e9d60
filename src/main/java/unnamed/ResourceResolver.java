/*
 * Lets a resource be found by name as a URL or as a stream, but the defaults only forward to each
 * other in two cycles. An implementation must override at least one method in each cycle, or a
 * call recurses until StackOverflowError.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;

public interface ResourceResolver {

    default URL findUrl(String name) { return findResource(name); }

    default InputStream openStream(String name) { return openResourceStream(name); }

    default InputStream openResourceStream(String name) { return openStream(name); }

    default URL findResource(String name) { return resolveUrl(name); }

    default URL resolveUrl(String name) { return findUrl(name); }

}
