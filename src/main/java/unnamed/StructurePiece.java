package unnamed;

import java.util.Iterator;
import java.util.List;

/** A piece of a generated structure: its box and its depth in the piece tree. */
public abstract class StructurePiece {

	protected Box boundingBox;
	protected int componentType;

	protected StructurePiece(int componentType) {
		this.componentType = componentType;
	}

	public Box getBox() {
		return boundingBox;
	}

	public int getComponentType() {
		return componentType;
	}

	public PositionKey getCenter() {
		return new PositionKey(boundingBox.centerX(), boundingBox.centerY(), boundingBox.centerZ());
	}

	/** The first piece of the list whose box intersects the given one, or null. */
	public static StructurePiece findIntersecting(List pieces, Box box) {
		for (Iterator it = pieces.iterator(); it.hasNext();) {
			StructurePiece piece = (StructurePiece)it.next();
			if (piece.getBox() != null && piece.getBox().intersects(box)) {
				return piece;
			}
		}
		return null;
	}

	public static StructurePiece findOverlap(List pieces, Box box) {
		return findIntersecting(pieces, box);
	}

	public static StructurePiece findOverlapping(List pieces, Box box) {
		return findIntersecting(pieces, box);
	}
}
