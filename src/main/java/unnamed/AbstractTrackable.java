/*
 * Gives each tracked object a link to its canvas's connection, a set of ready listeners and an
 * active flag. The shared static current lets only one instance at a time hold that flag. The
 * constructor registers the object with the connection and places it at 0, 0. onSoundStop sets
 * activity from whether the event's y and z fall inside the bounds the subclass reports, and
 * notifyListeners hands the object to every listener.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class AbstractTrackable extends NoOpListener {

    public BanRecord connection;
    public Canvas2 source;
    public Set listeners;
    private boolean active = false;
    /**
     * Shared across all instances; refers to the one active object, or null.
     */
    private static AbstractTrackable current = null;

    /**
     * Activating this object first deactivates the previous holder. Deactivating clears current
     * only if this object held it.
     */
    public void setActive(boolean trackable) {
        if (trackable) {
            if (current != null) {
                current.setActive(false);
            }
            current = this;
        } else if (current == this){
            current = null;
        }

        this.active = trackable;
    }

    public boolean isActive() {
        return active;
    }

    public AbstractTrackable(Canvas2 source) {
        this.source = source;
        this.listeners = new HashSet();
        this.connection = source.getConnection();
        this.connection.register(this);
        this.moveTo(0, 0);
    }

    public void notifyListeners() {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ReadyListener listener = (ReadyListener)iterator.next();
            listener.onReady(this);
        }

    }

    public void refresh() {
        this.connection.refresh();
    }

    public void addListener(ReadyListener listener) {
        this.listeners.add(listener);
    }

    public abstract void handle(Canvas2 source, Graphics2 graphics) throws GameException3;

    public abstract int getBlockLight();

    public abstract int getBiome();

    public abstract int getSkyLight();

    public abstract void moveTo(int x, int y);

    public abstract int getMinY();

    public void removeListener(ReadyListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void onSoundStop(int x, int y, int z) {
        // Passes the event's y and z with the four subclass bounds; x is not used.
        setActive(Rectangle.contains(y, z, getBlockLight(), getMinY(), getBiome(), getSkyLight()));
    }
}
