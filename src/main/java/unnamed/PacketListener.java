package unnamed;

public interface PacketListener extends ChunkListener2 {

	public void handleIncomingA(IncomingPacketA paramPacket);
	public void handleIncomingB(IncomingPacketB paramPacket);
	public void handleIncomingC(IncomingPacketC paramPacket);
	public void handleIncomingD(IncomingPacketD paramPacket);
	public void handleIncomingE(IncomingPacketE paramPacket);
	public void handleIncomingF(IncomingPacketF paramPacket);
	public void handleIncomingG(IncomingPacketG paramPacket);
	public void handleIncomingH(IncomingPacketH paramPacket);
	public void handleIncomingI(IncomingPacketI paramPacket);
	public void handleIncomingJ(IncomingPacketJ paramPacket);
	public void handleIncomingK(IncomingPacketK paramPacket);
	public void handleIncomingL(IncomingPacketL paramPacket);
	public void handleIncomingM(IncomingPacketM paramPacket);
	public void handleIncomingN(IncomingPacketN paramPacket);
	public void handleIncomingO(IncomingPacketO paramPacket);
	public void handleIncomingP(IncomingPacketP paramPacket);
	public void handleIncomingQ(IncomingPacketQ paramPacket);
	public void handleIncomingR(IncomingPacketR paramPacket);
	public void handleIncomingS(IncomingPacketS paramPacket);
	public void handleIncomingT(IncomingPacketT paramPacket);
	public void handleIncomingU(IncomingPacketU paramPacket);

}
