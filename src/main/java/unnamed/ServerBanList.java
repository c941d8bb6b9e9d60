/*
 * Keeps bans keyed by name, ignoring case, and rewrites the whole file after each add or remove.
 * Expired entries are dropped whenever getEntries runs, and isBanned calls it, so expiry takes
 * effect at the next lookup. The enabled flag gates only isBanned, so bans can still be added and
 * removed while the list is disabled.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The server's list of banned player names or addresses, as the player list keeps two of them, written to
 * its file one formatted entry a line whenever it changes.
 */
public final class ServerBanList {
    private static final Logger logger = LogManager.getLogger();
    /**
     * With CASE_INSENSITIVE_ORDER, names that differ only in case are one key, and entries are
     * written out in this order.
     */
    private final Map<String, BanEntry> entries = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final File file;
    private boolean enabled = true;

    public ServerBanList(File file) {
        this.file = file;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Map<String, BanEntry> getEntries() {
        // Drops expired entries before returning the live map, but that removal reaches the file
        // only at the next add or remove.
        this.removeExpired();
        return this.entries;
    }

    public boolean isBanned(String name) {
        // Short-circuits, so when the list is disabled nothing is looked up and expiry does not
        // run.
        return this.enabled && this.getEntries().containsKey(name.toLowerCase());
    }

    public void addBan(BanEntry entry) {
        // A second ban under the same name replaces the first one.
        this.entries.put(entry.getName().toLowerCase(), entry);
        this.save();
    }

    public void addBan(String name) {
        this.addBan(new BanEntry(name));
    }

    public void add(BanEntry entry) {
        this.addBan(entry);
    }

    public void remove(String name) {
        this.entries.remove(name.toLowerCase());
        this.save();
    }

    /**
     * Removing through the iterator avoids ConcurrentModificationException while the loop walks
     * the map.
     */
    private void removeExpired() {
        Iterator<BanEntry> iterator = this.entries.values().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isExpired()) {
                iterator.remove();
            }
        }
    }

    public void save() {
        // Each save replaces the file's contents; an IO error is only logged, so a caller can't
        // tell that the write failed.
        try (PrintWriter writer = new PrintWriter(this.file, "UTF-8")) {
            for (BanEntry entry : this.entries.values()) {
                writer.println(entry.formatEntry());
            }
        } catch (IOException e) {
            logger.warn("Could not save ban list " + this.file, e);
        }
    }
}
