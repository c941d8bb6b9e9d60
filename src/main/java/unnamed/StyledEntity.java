package unnamed;

// The kind of entity that DefaultStyle draws with its one texture.
public interface StyledEntity {
}
