package unnamed;

/** Marks the animals: the breeding mobs that the animal base gives its members to, and the water creatures. */
public interface Fuseable {
}
