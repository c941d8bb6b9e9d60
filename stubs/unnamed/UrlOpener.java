package unnamed;

import java.net.URL;

/**
 * Stand-in for the web-start basic service of the absent launcher host: the address the program was
 * started from. ServiceRegistry hands none out here.
 */
public interface UrlOpener {
  URL getUrl();
}
