package unnamed;

/** A scoreboard objective: a name in its registry and the criterion its scores count by. */
public class Node {
    private final NodeRegistry owner;
    private final String name;
    private final Nameable type;

    public Node(NodeRegistry owner, String name, Nameable type) {
        this.owner = owner;
        this.name = name;
        this.type = type;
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
}
