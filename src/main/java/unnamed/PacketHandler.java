package unnamed;

/** The type the packets take their connection's listener as; every listener (ChunkListener2) is one. */
public interface PacketHandler {
}
