/*
 * Holds a translation key and its arguments; any argument that is itself a TreeNode gets this
 * node's style data as its parent, both when constructed and whenever setData replaces that data.
 * getName resolves the key through I18n, turning node arguments into their labels first, and copy
 * rebuilds the key, arguments, style flags and children as a new tree.
 */
package unnamed;

import java.util.Arrays;

/** A chat text node whose text is looked up by its key and filled with its arguments. */
public class TranslatableText extends AbstractTag {
  private final String key;
  private final Object[] args;

  public TranslatableText(String key, Object... args) {
    this.key = key;
    // The varargs array is kept as passed, and getArgs hands out that same array.
    this.args = args;
    for (Object arg : args) {
      if (arg instanceof TreeNode) {
        ((TreeNode) arg).getData().setParent(getData());
      }
    }
  }

  public String getText() {
    return key;
  }

  public Object[] getArgs() {
    return args;
  }

  @Override
  public TreeNode setData(TokenFlags data) {
    // The superclass stores the new data first, so getData below returns it and the node arguments
    // are re-parented to the new data, not left on the old.
    super.setData(data);
    for (Object arg : args) {
      if (arg instanceof TreeNode) {
        ((TreeNode) arg).getData().setParent(getData());
      }
    }
    return this;
  }

  public TokenFlags getStyle() {
    return getData();
  }

  public TokenFlags getRoot() {
    return getData();
  }

  public TokenFlags getFormat() {
    return getData();
  }

  @Override
  public String getName() {
    Object[] values = new Object[args.length];
    for (int i = 0; i < args.length; i++) {
      // Node arguments become their label text while others pass as they are, e.g. {a node
      // labelled stone, 3} becomes {"stone", 3} before I18n fills the key.
      values[i] = args[i] instanceof TreeNode ? ((TreeNode) args[i]).getLabel() : args[i];
    }
    return I18n.translate(key, values);
  }

  public String getString() {
    return getLabel();
  }

  public String getFormattedText() {
    return describe();
  }

  @Override
  public TranslatableText copy() {
    Object[] copies = new Object[args.length];
    for (int i = 0; i < args.length; i++) {
      // Node arguments are copied through TreeNode.copy, while other arguments such as strings and
      // numbers are shared with the original.
      copies[i] = args[i] instanceof TreeNode ? ((TreeNode) args[i]).copy() : args[i];
    }
    TranslatableText text = new TranslatableText(key, copies);
    // Setting the copied flags after construction re-links the copied node arguments to them, not
    // to the original's data.
    text.setData(getData().copyFlags());
    for (TreeNode child : getChildren()) {
      text.addChild(child.copy());
    }
    return text;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof TranslatableText)) {
      return false;
    }
    TranslatableText text = (TranslatableText) other;
    // Arguments are compared element by element with equals, and the superclass check runs last to
    // compare the rest of the node.
    return key.equals(text.key) && Arrays.equals(args, text.args) && super.equals(other);
  }

  @Override
  public int hashCode() {
    // Combines the same three parts that equals compares: the superclass hash, the key and the
    // arguments.
    return 31 * (31 * super.hashCode() + key.hashCode()) + Arrays.hashCode(args);
  }

  @Override
  public String toString() {
    return "TranslatableText{key='" + key + "', args=" + Arrays.toString(args) + ", siblings=" + getChildren()
        + ", style=" + getData() + '}';
  }
}
