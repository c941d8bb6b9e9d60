/*
 * A node keeps its registry so that setTitle can report the change to it. The name and criterion
 * are fixed, while the title starts out equal to the name. getType, getLimiter and getKind all
 * return the same criterion.
 */
package unnamed;

/** A scoreboard objective: a name in its registry and the criterion its scores count by. */
public class Node {
    private final NodeRegistry owner;
    private final String name;
    private final Nameable type;
    private String title;

    public Node(NodeRegistry owner, String name, Nameable type) {
        this.owner = owner;
        this.name = name;
        this.type = type;
        this.title = name;
    }

    public String getName() {
        return name;
    }

    public Nameable getType() {
        return type;
    }

    public Nameable getLimiter() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public Node setTitle(String title) {
        this.title = title;
        // The owner is told only after the new title is stored, and the node itself is returned so
        // calls can be chained.
        this.owner.onNodeChanged(this);
        return this;
    }

    public Nameable getKind() {
        return type;
    }
}
