/*
 * Passes 0.0F to the humanoid model's constructor and adds nothing else.
 */
package unnamed;

/** The model SpinningRenderer2 draws the witch with: the humanoid model with its head. */
public class WitchModel extends HumanoidModel2 {

	public WitchModel() {
		super(0.0F);
	}
}
