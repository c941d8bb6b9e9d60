/*
 * Holds one entry of a hosted-world listing, mostly as public fields with title, description and
 * host behind accessors. copyFrom moves only a few display fields from another entry and leaves
 * the rest of the receiving entry as it was.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ServerInfo {

    public long timestamp;
    public String key;
    public String name;
    public String motd;
    public String kind;
    public String version;
    public String path;
    public String overlay;
    public String overlayLabel;
    public boolean enabled;
    public boolean hidden;
    public int count;
    public int order;
    public int priority;
    public List tags = new ArrayList();
    private String title;
    private String description;
    private String host;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Copies just the path, overlay, overlay label and hidden flag. Key, name, counts, tags and
     * the private fields keep their values, and a null argument throws NullPointerException.
     */
    public void copyFrom(ServerInfo other) {
        this.path = other.path;
        this.overlay = other.overlay;
        this.overlayLabel = other.overlayLabel;
        this.hidden = other.hidden;
    }
}
