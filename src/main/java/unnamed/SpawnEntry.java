/*
 * The weight goes to WeightedEntry; the three public fields start null and zero.
 */
package unnamed;

/** A creature that a biome spawns: its class, weight and group size. */
public class SpawnEntry extends WeightedEntry {

	public Class entityClass;
	public int minGroup;
	public int maxGroup;

	public SpawnEntry(int weight) {
		super(weight);
	}
}
