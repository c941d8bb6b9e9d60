package unnamed;

public interface EventHandler {

	public void onEnter(final StatsReporter timeStats);

	public void onExit(final StatsReporter timeStats);

	public boolean isEnabled();
}
