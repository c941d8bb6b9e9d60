/*
 * Contract for a packet handler: enter and exit hooks taking a StatsReporter, an enabled flag, and
 * checked, prepare and dispatch steps that may throw HandlerException.
 */
package unnamed;

public interface EventHandler {

	public void onEnter(final StatsReporter timeStats);

	public void onExit(final StatsReporter timeStats);

	public boolean isEnabled();

	public void onEventChecked(PlayerContext player, Packet2 packet, int dir) throws HandlerException;

	public void prepare(PlayerContext player, Packet2 packet, Direction dir) throws HandlerException;

	public void dispatch(PlayerContext player, Packet2 packet, Direction dir) throws HandlerException;
}
