/*
 * A final StructurePiece subtype with only an empty no-argument constructor.
 */
package unnamed;

/** A structure part registered with ClassRegistry; what it builds is not in the project. */
public final class Smelting extends StructurePiece {
	public Smelting() {
	}
}
