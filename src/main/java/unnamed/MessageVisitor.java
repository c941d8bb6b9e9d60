package unnamed;

public interface MessageVisitor extends PacketListener {
  void handleMode(ModeMessage packet);

  void visit(BlockPosition2 packet);

  void visitInt(IntValueTag packet);

  void onTick();

  void visitPacked(PackedEntry packet);

  void onStateChange(Protocol previous, Protocol next);

  default void visit(SettingsPacket packet) {
    handleSettings(packet);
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
