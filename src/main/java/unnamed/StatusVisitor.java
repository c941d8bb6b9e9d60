/*
 * One callback per packet type; each receives the packet object already read.
 */
package unnamed;

/** Handles the packets about players and entities that the connection reads. */
public interface StatusVisitor {

	void handlePlayerInfo(PlayerInfo packet);

	void visitEntityPosition(EntityPosition packet);

	void visitSlot(SlotEntry packet);
}
