/*
 * Declares one callback for each packet or record type. Any class that implements it must supply
 * every one, even as an empty body. The overloaded visit methods are chosen at compile time from
 * the argument's static type, not from its runtime class.
 */
package unnamed;

public interface ElementVisitor {
  void handleAbilitiesData(AbilitiesData packet);

  void handleChunkPacket(ChunkPacket packet);

  void handlePositionPacket(PositionPacket packet);

  /**
   * This overloads visit(BlockEntry). A caller gets this one only when its reference is typed as
   * IntArrayPacket.
   */
  void visit(IntArrayPacket packet);

  void visitChild01(Vec3Packet packet);

  void visitChild02(SaveEntry packet);

  void visitChild05(VelocityPacket packet);

  void visitChild06(EntityDataPacket packet);

  void visitChild08(BytePacket packet);

  void visitChild12(StringArrayTag packet);

  void visitChild13(StatusPacket2 packet);

  void visitChild18(HandshakePacket packet);

  void visitChild19(TileEntry packet);

  void visitChild20(EntityPositionData packet);

  void visitChild21(SerializedHolder packet);

  void visitChild23(ItemTag packet);

  void visitChild25(StateSnapshot packet);

  void visitChild28(NameListPacket packet);

  void visitChild29(WindowSlotPacket packet);

  void visitChild30(StreamRecord packet);

  void visitChild32(HeaderPacket packet);

  void visitChild33(PackedBlocks packet);

  void visitChild36(RegionData packet);

  void visitChild45(IntPacket2 packet);

  void visitChild47(PoseData packet);

  void visitChild48(Region packet);

  void visitChild54(MapDataPacket packet);

  void visitChild60(LongPairData packet);

  void visitCoordinates(Coordinates packet);

  void visitIntMapTag(IntMapTag packet);

  void visitItemList(ItemListPacket packet);

  void visitItemSlot(ItemSlot packet);

  void visitParticleSnapshot(ParticleSnapshot packet);

  void visitPositionRecord(PositionRecord packet);

  void visitTileRecord(TileRecord packet);

  void handleFloatShortPacket(FloatShortPacket packet);

  void handleStatus(StatusPacket4 packet);

  void handleEntityStatus(StatePacket2 packet);

  void handlePluginMessage(PluginMessagePacket packet);

  void handleIdValue(IdValuePacket packet);

  /**
   * This overloads visit(IntArrayPacket). Which of the two runs depends on the declared type of
   * the argument at the call site.
   */
  void visit(BlockEntry packet);

  void processPlayerPosition(PlayerPosition packet);
}
