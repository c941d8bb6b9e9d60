/*
 * Casts the listener to ReporterListener and calls handleIncoming; other listener types throw
 * ClassCastException.
 */
package unnamed;

/** The status request: a packet without fields that asks a server for its status. */
public final class KeepAlivePacket extends Packet2 {
  @Override
  public void handle(ChunkListener2 listener) {
    ((ReporterListener) listener).handleIncoming(this);
  }
}
