/*
 * Base for a UrlCodec that keeps parameters in a map, storing keys and values URL-encoded as UTF-8
 * and trimmed; removal encodes its key the same way so it matches, and getParams hands out a copy
 * of the map.
 */
package unnamed;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public abstract class ParameterMap implements UrlCodec
{
    public Map params;
    
    public ParameterMap() {
        super();
        this.params = new HashMap();
    }
    
    @Override
    public void setParam(final String key, final String value) throws Exception {
        final String trim = URLEncoder.encode(key, "UTF-8").trim();
        final String trim2 = URLEncoder.encode(value, "UTF-8").trim();
        this.params.put(trim, trim2);
    }
    
    @Override
    public void removeParam(final String key) throws Exception {
        final String trim = URLEncoder.encode(key, "UTF-8").trim();
        this.params.remove(trim);
    }
    
    @Override
    public Map getParams() {
        return new HashMap(this.params);
    }
}
