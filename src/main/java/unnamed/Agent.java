package unnamed;

// Something that moves over a map; the map may block cells for one kind of agent only.
public interface Agent {
}
