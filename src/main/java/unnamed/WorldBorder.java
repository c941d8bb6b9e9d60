/*
 * The world field is final, set once by the constructor, and a null world is stored as given.
 */
package unnamed;

/**
 * A piece of world state that the world creates for itself at construction; it keeps the world it belongs to.
 */
public class WorldBorder {
    public final World2 world;

    public WorldBorder(World2 world) {
        this.world = world;
    }
}
