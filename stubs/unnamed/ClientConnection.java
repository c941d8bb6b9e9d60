/*
 * Packets sent before network is set are dropped silently.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the absent game client's play connection (the host's): the packets the client player sends go to
 * the network connection the host opened, if any, and it keeps the list of the players online (ParticleTypeAlt
 * entries, by name) that the host fills from the server's player-list packets.
 */
public class ClientConnection {
  public final List playerList = new ArrayList();
  public NetworkConnection network;

  public void sendPacket(Packet2 packet) {
    if (network != null) {
      network.sendPacket(packet);
    }
  }
}
