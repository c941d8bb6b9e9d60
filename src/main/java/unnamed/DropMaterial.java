/*
 * Adds nothing of its own and passes the id, the bad flag and the colour straight to Material.
 */
package unnamed;

/** The effect kind of the strength and weakness effects in Material's table (their attack-damage modifier). */
public class DropMaterial extends Material {

	public DropMaterial(int id, boolean bad, int color) {
		super(id, bad, color);
	}
}
