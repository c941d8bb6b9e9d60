/*
 * Declares a parameter map that can be set and removed by key, read back as a map, as a query
 * string and as a content length, plus the sink type; setting, removing and reading the query may
 * throw checked exceptions.
 */
package unnamed;

import java.util.Map;

/** Parameters of a web request, URL-encoded and joined into one query. */
public interface UrlCodec {
    void setParam(String key, String value) throws Exception;

    void removeParam(String key) throws Exception;

    Map getParams();

    int getContentLength();

    String getQuery();

    String readQuery() throws Exception;

    SerializerKind getSink();
}
