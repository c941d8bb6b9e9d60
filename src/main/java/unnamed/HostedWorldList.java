/*
 * Every method locks the instance, and getServers returns a fresh ArrayList copy, so a caller's
 * list never changes under it. The dirty flag is raised by refresh, remove and a session change,
 * and only clearDirty lowers it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in player's hosted worlds as the hosted-world browser (ServerBrowserScreen) polls them: the worlds,
 * the count of online worlds and of pending invitations, and a flag set whenever the list changed. The service
 * that would fill it is out of reach (the ApiClient stand-in refuses every request), so it starts empty.
 */
public final class HostedWorldList {
    private final List<ServerInfo> servers = new ArrayList<>();
    private Session session;
    private boolean dirty;
    private int onlineCount;
    private int pendingCount;

    public synchronized void setSession(Session session) {
        // Identity comparison: passing the current session again keeps the list; any other
        // session, null included, empties the list and raises the flag.
        if (this.session != session) {
            this.session = session;
            this.servers.clear();
            this.dirty = true;
        }
    }

    public synchronized boolean isDirty() {
        return this.dirty;
    }

    public synchronized void clearDirty() {
        this.dirty = false;
    }

    public synchronized List<ServerInfo> getServers() {
        return new ArrayList<>(this.servers);
    }

    public synchronized int getOnlineCount() {
        return this.onlineCount;
    }

    public synchronized int getPendingCount() {
        return this.pendingCount;
    }

    public synchronized void refresh() {
        this.dirty = true;
    }

    public synchronized void remove(ServerInfo server) {
        // Removing a server that is not in the list leaves the flag as it was.
        if (this.servers.remove(server)) {
            this.dirty = true;
        }
    }
}
