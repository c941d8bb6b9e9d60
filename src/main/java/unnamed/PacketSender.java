/*
 * Sends a MovePacket for the given coordinates, with both angles zero, through the game context's
 * network.
 */
package unnamed;

/** Tells the server where the client player stands. */
public final class PacketSender {

	public static void sendPosition(double x, double y, double z) {
		GameContext.getInstance().getNetwork().sendPacket(new MovePacket(x, y, y, z, 0.0F, 0.0F, true, true, false));
	}
}
