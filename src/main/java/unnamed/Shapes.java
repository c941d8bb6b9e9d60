/*
 * Declares only an empty constructor, so all behaviour comes from StructurePiece.
 */
package unnamed;

/** A structure part registered with ClassRegistry; what it builds is not in the project. */
public final class Shapes extends StructurePiece {
	public Shapes() {
	}
}
