package unnamed;

/** Marks the creatures that are neither immune nor invulnerable (AbstractDefaultEntity). */
public interface Damageable {
}
