/*
 * An abstract StructurePiece whose two constructors forward to the matching parent constructors.
 */
package unnamed;

/** A keep piece small enough to stand in a corridor's place. */
public abstract class SmallStructurePiece extends StructurePiece {

	protected SmallStructurePiece() {
	}

	protected SmallStructurePiece(int componentType) {
		super(componentType);
	}
}
