/*
 * Only passes componentType to StructurePiece, which uses it as both type and depth.
 */
package unnamed;

/** The first piece of a surface settlement, which each of its buildings is made from. */
public class StructureLevel extends StructurePiece {

	public StructureLevel(int componentType) {
		super(componentType);
	}
}
