/*
 * Adds four abstract hooks to PacketListener. The default methods route each packet type either to
 * a PacketListener handler or to onStateChange and onTick, so an implementer only has to supply
 * those hooks.
 */
package unnamed;

public interface MessageVisitor extends PacketListener {
  void visitInt(IntValueTag packet);

  void onTick();

  void visitPacked(PackedEntry packet);

  void onStateChange(Protocol previous, Protocol next);

  default void handle(IntBytePair packet) {
    handleIncomingB(packet);
  }

  default void handleMode(ModeMessage packet) {
    handleIncomingM(packet);
  }

  default void visit(BlockPosition2 packet) {
    handleIncomingL(packet);
  }

  /**
   * A SettingsPacket is dropped unless an implementation overrides this method.
   */
  default void visit(SettingsPacket packet) {
  }

  default void visitSlot(SlotPacket packet) {
    handleIncomingO(packet);
  }

  default void onNeighborChanged(Protocol previous, Protocol next) {
    onStateChange(previous, next);
  }

  default void onUpdate() {
    onTick();
  }
}
