package unnamed;

/** Marks the animals: the breeding mobs that the animal base gives its members to. */
public interface Fuseable {
}
