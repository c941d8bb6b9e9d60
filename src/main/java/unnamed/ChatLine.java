/*
 * Immutable holder: the constructor fixes the timestamp, node and id, and the three getters only
 * read them back.
 */
package unnamed;

/** One line of the chat: its text component, the tick it arrived on and the id that may replace it. */
public final class ChatLine {
    private final int timestamp;
    private final TreeNode node;
    private final int id;

    public ChatLine(int timestamp, TreeNode node, int id) {
        this.timestamp = timestamp;
        this.node = node;
        this.id = id;
    }

    public int getTimestamp() {
        return this.timestamp;
    }

    public TreeNode getNode() {
        return this.node;
    }

    public int getId() {
        return this.id;
    }
}
