package unnamed;

public interface PacketListener extends ChunkListener2 {

	public void handleIncomingA(UseEntityPacket paramPacket);
	public void handleIncomingB(AnimationPacket paramPacket);
	public void handleIncomingC(SignUpdatePacket paramPacket);
	public void handleIncomingD(ClientStatusPacket paramPacket);
	public void handleKeepAlive(IntValuePacket paramPacket);
	public void handleIncomingF(InputPacket paramPacket);
	public void handleIncomingG(MovePacket paramPacket);
	public void handleIncomingH(StatePacket paramPacket);
	public void handleBlockPlacement(PlacementPacket paramPacket);
	public void handleCustomPayload(FireworkDataPacket paramPacket);
	public void handleTransaction(ConfirmTransactionPacket paramPacket);
	public void handleIncomingL(EntityActionPacket paramPacket);
	public void handleIncomingM(CloseWindowPacket paramPacket);
	public void handleIncomingN(WindowClickPacket paramPacket);
	public void handleIncomingO(SlotPacket paramPacket);
	public void handleIncomingP(ChatInputPacket paramPacket);
	public void handleIncomingQ(TabCompleteRequest paramPacket);
	public void handleIncomingR(BytePairPacket paramPacket);
	public void handleSettings(SettingsPacket paramPacket);
	public void handleIncomingT(IntPacket paramPacket);
	public void handleIncomingU(AbilitiesData paramPacket);

	default void handleIncomingF(SettingsEntry paramPacket) {}
	default void handleIncomingQ(ModeSettingValue paramPacket) {}
	default void handleIncomingS(StringSetting paramPacket) {}

}
