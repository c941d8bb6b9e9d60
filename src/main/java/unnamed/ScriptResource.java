/*
 * Children are kept and printed in the order they were added; a nested ScriptResource prints its
 * own subtree, and anything else prints through string concatenation.
 */
package unnamed;

import java.util.ArrayList;

// An element of an object tree that ObjectLoader builds from XML: it keeps the objects loaded inside it, and
// execute(prefix) prints the tree, each level indented by one more space.
public class ScriptResource {
    private final ArrayList<Object> children = new ArrayList<Object>();

    public void add(Object child) {
        this.children.add(child);
    }

    public void execute(String prefix) {
        // getSimpleName of the runtime class, so each subclass prints under its own name.
        System.out.println(prefix + getClass().getSimpleName());
        for (Object child : this.children) {
            if (child instanceof ScriptResource) {
                ((ScriptResource) child).execute(prefix + " ");
            } else {
                // One space deeper than the prefix, like nested resources; a null child prints as
                // null.
                System.out.println(prefix + " " + child);
            }
        }
    }
}
