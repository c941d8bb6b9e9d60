package unnamed;

/**
 * A marker interface that declares no methods at all.
 */
public interface Mob {
}
