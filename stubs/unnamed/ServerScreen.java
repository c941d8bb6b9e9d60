package unnamed;

/**
 * Stand-in for the absent game client's multiplayer screen, whose rows are ServerListEntry2s: its pinger, its
 * server list (refreshed when a row's icon changes), the hover text, the selected row and the connect that a
 * double click asks for. The client's server list and its connect are not here: refresh redraws nothing and
 * connectToServer only records the request.
 */
public class ServerScreen extends InputScreen {
    private final ServerPinger2 pinger = new ServerPinger2();
    public String tooltip;
    public int selectedIndex = -1;
    public boolean connectRequested;

    public ServerPinger2 getPinger() {
        return pinger;
    }

    public ServerScreen getListWidget() {
        return this;
    }

    public void refresh() {
    }

    public void setTooltip(String text) {
        tooltip = text;
    }

    public void selectEntry(int index) {
        selectedIndex = index;
    }

    public void connectToServer() {
        connectRequested = true;
    }
}
