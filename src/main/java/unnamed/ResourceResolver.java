package unnamed;

import java.io.InputStream;
import java.net.URL;

public interface ResourceResolver {

    URL findUrl(String name);

    InputStream openStream(String name);

}
