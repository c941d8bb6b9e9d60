/*
 * A single constant, LONG, with no fields or methods.
 */
package unnamed;

/** The kind of item MagicEffect goes on; which kind it is, is hidden behind this name. */
public enum EffectCategory {
	LONG
}
