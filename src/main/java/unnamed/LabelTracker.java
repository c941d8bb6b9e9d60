/*
 * Two callbacks an implementer provides: markVisible, given an entry index, and reset.
 */
package unnamed;

/**
 * The server-list screen as its local-network entries (LabelRenderer) reach it: a click selects the entry, a second
 * click within 250 ms joins the selected server.
 */
public interface LabelTracker {
    void markVisible(int index);

    void reset();
}
