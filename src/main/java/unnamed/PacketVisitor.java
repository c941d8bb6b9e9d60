/*
 * Three callbacks, each taking one packet type, which implementers supply.
 */
package unnamed;

public interface PacketVisitor {
  void handleLocation(LocationPacket packet);

  void visitChild17(Packet packet);

  void visitChild35(ListTag2 packet);
}
