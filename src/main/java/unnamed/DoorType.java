/*
 * Two constants, with no fields or behaviour of their own.
 */
package unnamed;

/** How a keep piece's doorway is closed: OPEN leaves the opening empty, WALL fills it with the wall block. */
public enum DoorType {
	OPEN,
	WALL
}
