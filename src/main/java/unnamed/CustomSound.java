/*
 * Two interfaces with no members; Kind is nested and therefore implicitly static.
 */
package unnamed;

/** What PlayerEntity's empty `setCustomSound` hook takes (a `CustomSound.Kind`); the game client that would hand one in is absent. */
public interface CustomSound {

	interface Kind {
	}
}
