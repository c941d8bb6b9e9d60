/*
 * Exposes the inherited hurt timer and, as getPackedLight, the brightness getBrightnessForRender
 * gives for a partial tick.
 */
package unnamed;

/** The creature SpinningRenderer2 draws: a mob that shows the item it holds while hurt. */
public class Witch extends EntityBase {

	public Witch(World2 world) {
		super(world);
	}

	public int getHurtTime() {
		return this.hurtTime;
	}

	public int getPackedLight(float partialTicks) {
		return this.getBrightnessForRender(partialTicks);
	}
}
