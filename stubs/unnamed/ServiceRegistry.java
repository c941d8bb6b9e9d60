package unnamed;

/**
 * Stand-in for the web-start service lookup of the absent launcher host. No such host runs here, so
 * every lookup is refused, as it is for a program started outside web start.
 */
public final class ServiceRegistry {
  private ServiceRegistry() {
  }

  public static Object lookup(String name) throws Exception {
    throw new Exception("no web-start service: " + name);
  }
}
