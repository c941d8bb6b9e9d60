/*
 * Builds a tree of text nodes in which each child's style takes this node's style as its parent.
 * Iteration flattens the tree depth first, and both the plain label and the formatted description
 * are built by walking nodes in that order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Base of the chat text nodes: a node's own text, its style and the nodes appended after it. */
public abstract class AbstractTag implements TreeNode {
  protected List<TreeNode> value = new ArrayList<>();
  private TokenFlags style;

  @Override
  public TreeNode addChild(TreeNode child) {
    // The child's style is reparented to this node's style before the child is stored; the method
    // returns this node, not the child, so calls can chain.
    child.getData().setParent(getData());
    value.add(child);
    return this;
  }

  @Override
  public TreeNode getChild(String text) {
    // Wraps the text in a NamedCompound and appends it; like addChild, it returns this node.
    return addChild(new NamedCompound(text));
  }

  @Override
  public List<TreeNode> getChildren() {
    return value;
  }

  @Override
  public TokenFlags getData() {
    if (style == null) {
      style = new TokenFlags();
      for (TreeNode child : value) {
        child.getData().setParent(style);
      }
    }
    return style;
  }

  @Override
  public TreeNode setData(TokenFlags data) {
    style = data;
    for (TreeNode child : value) {
      child.getData().setParent(getData());
    }
    return this;
  }

  public TokenFlags getValue() {
    return getData();
  }

  @Override
  public String getLabel() {
    StringBuilder text = new StringBuilder();
    for (TreeNode node : this) {
      text.append(node.getName());
    }
    return text.toString();
  }

  @Override
  public String describe() {
    StringBuilder text = new StringBuilder();
    for (TreeNode node : this) {
      // Each node's style keywords come before its text and a reset after it, so one node's
      // formatting ends before the next begins.
      text.append(node.getData().toKeywords()).append(node.getName()).append(ColorCodes.RESET);
    }
    return text.toString();
  }

  @Override
  public Iterator<TreeNode> iterator() {
    // Returns an iterator over a snapshot list: this node, then each child's own full iteration in
    // turn. For children A (which has child B) and C, the order is this, A, B, C.
    List<TreeNode> nodes = new ArrayList<>();
    nodes.add(this);
    for (TreeNode child : value) {
      for (TreeNode node : child) {
        nodes.add(node);
      }
    }
    return nodes.iterator();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof AbstractTag)) {
      return false;
    }
    AbstractTag tag = (AbstractTag) other;
    return value.equals(tag.value) && getData().equals(tag.getData());
  }

  @Override
  public int hashCode() {
    return 31 * getData().hashCode() + value.hashCode();
  }
}
