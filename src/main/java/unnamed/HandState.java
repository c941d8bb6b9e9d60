/*
 * Adds a single final int, set once by the constructor, to BlockEntity.
 */
package unnamed;

/** A chest's block entity as HandStateHolder draws it for a held chest: the number is the chest's kind. */
public class HandState extends BlockEntity {
	public final int kind;

	public HandState(int kind) {
		this.kind = kind;
	}
}
