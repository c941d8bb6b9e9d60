/*
 * Each angle is paired with its value from the previous tick, so both can be read together. This
 * class never updates them.
 */
package unnamed;

/** The swimming creature SignRenderer draws: its body tilt and turn, and the swing of its limbs, each with the value of the tick before. */
public class SignEntity extends EntityBase {
	public float lidAngle;
	public float prevLidAngle;
	public float wobble;
	public float prevWobble;
	public float wobbleYaw;
	public float prevWobbleYaw;

	public SignEntity(World2 world) {
		super(world);
	}
}
