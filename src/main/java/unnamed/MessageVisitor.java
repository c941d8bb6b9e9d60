package unnamed;

public interface MessageVisitor extends PacketListener {
  void handleMode(ModeMessage packet);

  void visit(BlockPosition2 packet);

  void visit(SettingsPacket packet);

  void visitInt(IntValueTag packet);

  void visitSlot(SlotPacket packet);

  void handleSettings(SettingsPacket packet);

  void onTick();

  void visitPacked(PackedEntry packet);
}
