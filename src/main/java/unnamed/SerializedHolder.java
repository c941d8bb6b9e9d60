/*
 * Packet carrying one TreeNode, sent as a JSON string through TreeNode.jsonAdapter and parsed back
 * the same way. Visitors are dispatched to visitChild21.
 */
package unnamed;

import java.io.IOException;

public final class SerializedHolder extends Packet2 {

    private TreeNode data;

    @Override
    public void write(DataStream stream) throws IOException {
        stream.writeString(TreeNode.jsonAdapter.toJson(this.data));
    }

    /**
     * Leaves data null until read fills it.
     */
    public SerializedHolder() {
    }

    public void accept(ElementVisitor visitor) {
        visitor.visitChild21(this);
    }

    @Override
    public void accept(Visitor visitor) {
        // A visitor that is not an ElementVisitor fails this cast.
        this.accept((ElementVisitor)visitor);
    }

    public SerializedHolder(TreeNode data) {
        this.data = data;
    }

    @Override
    public void read(DataStream stream) throws IOException {
        // Reads of more than 32767 characters are refused by the limit passed to readString.
        this.data = TreeNode.jsonAdapter.fromJson(stream.readString(32767));
    }

    public TreeNode getData() {
        return this.data;
    }

    @Override
    public boolean isPersistent() {
        return true;
    }
}
