/*
 * Only the six abstract methods do real work; every default forwards to one of them, sometimes
 * through another default, so getSource ends at createNode and addChild ends at attachPayload.
 * Overriding an intermediate default such as sendMessage therefore also changes every default that
 * forwards through it.
 */
package unnamed;

public interface CommandSender {
  String getCreator();

  TreeNode createNode();

  void attachPayload(TreeNode node);

  boolean hasPermission(int level, String command);

  Point3D getPosition();

  World2 getWorld();

  default void sendMessage(TreeNode message) {
    attachPayload(message);
  }

  default String getName() {
    return getCreator();
  }

  default String getSenderName() {
    return getName();
  }

  default TreeNode getDisplayName() {
    return createNode();
  }

  default TreeNode getSource() {
    return getDisplayName();
  }

  default Point3D getContext() {
    return getPosition();
  }

  default TreeNode getNode() {
    return getDisplayName();
  }

  default World2 getPlayer() {
    return getWorld();
  }

  default boolean formatLine(int level, String command) {
    return hasPermission(level, command);
  }

  default void sendFeedback(TreeNode message) {
    sendMessage(message);
  }

  default void addChild(TreeNode message) {
    sendMessage(message);
  }
}
