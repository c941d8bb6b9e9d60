/*
 * Adds one public field to a structure piece; the constructor only forwards the component type.
 */
package unnamed;

/** The first piece of an underground keep; it remembers the room that holds the keep's spawner. */
public class StructureWorld extends StructurePiece {

	public StructurePiece currentRoom;

	public StructureWorld(int componentType) {
		super(componentType);
	}
}
