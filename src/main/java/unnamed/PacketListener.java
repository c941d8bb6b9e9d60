/*
 * Declares the callbacks a packet receiver must provide, one method per packet class, each
 * receiving an already built packet object. None has a default body, so every implementor must
 * define all 21 of them.
 */
package unnamed;

/**
 * Extending ChunkListener2 means an implementor must also supply whatever that interface declares,
 * so a single object serves both roles.
 */
public interface PacketListener extends ChunkListener2 {

	public void handleIncomingA(PersistentState paramPacket);
	public void handleIncomingB(IntBytePair paramPacket);
	public void handleIncomingC(SignUpdatePacket paramPacket);
	public void handleIncomingD(ModeSettingValue paramPacket);
	public void handleKeepAlive(IntValuePacket paramPacket);
	public void handleIncomingF(InputPacket paramPacket);
	public void handleIncomingG(MovePacket paramPacket);
	public void handleIncomingH(StatePacket paramPacket);
	public void handleIncomingI(SerializedBlockState paramPacket);
	public void handleCustomPayload(FireworkDataPacket paramPacket);
	public void handleTransaction(ConfirmTransactionPacket paramPacket);
	public void handleIncomingL(BlockPosition2 paramPacket);
	public void handleIncomingM(ModeMessage paramPacket);
	public void handleIncomingN(InventorySlot paramPacket);
	public void handleIncomingO(SlotPacket paramPacket);
	public void handleIncomingP(StringTag paramPacket);
	public void handleIncomingQ(StringSetting paramPacket);
	public void handleIncomingR(BytePairPacket paramPacket);
	public void handleSettings(SettingsEntry paramPacket);
	public void handleIncomingT(IntPacket paramPacket);
	public void handleIncomingU(AbilitiesData paramPacket);

}
