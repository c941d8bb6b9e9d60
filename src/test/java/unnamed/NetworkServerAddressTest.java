/*
 * Checks ServerAddress.parse on its two plain inputs: null comes back as null, and a host with no
 * port keeps its text and takes port 25565.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** Parsing a server address: the separators are hidden strings, so only a bare host is parsed here. */
class NetworkServerAddressTest {
  @Test
  void bareHostGetsTheDefaultPortAndNullStaysNull() {
    assertNull(ServerAddress.parse(null));
    ServerAddress address = ServerAddress.parse("localhost");
    assertEquals("localhost", address.getHost());
    assertEquals(25565, address.getPort());
  }
}
