package unnamed;

// A metadata section read from a resource's JSON (SpawnGroup is the animation section).
public interface WeightedProvider {
}
