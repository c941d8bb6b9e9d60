/*
 * A NodeBase subclass whose constructor accepts a scale argument but never reads it.
 */
package unnamed;

/** The villager's model, as VariantMobRenderer creates it; no file holds its parts, so it draws nothing. */
public class VariantMobModel extends NodeBase {

	public VariantMobModel(float scale) {
	}
}
