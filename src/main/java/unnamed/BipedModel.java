/*
 * Builds a head, a body and four legs on the quadruped base model, then lifts and pitches the head
 * from the posed creature each frame. renderBox stores the pitch in a field and renderPlane
 * applies it, so renderBox must run first for the current pose to show.
 */
package unnamed;

/**
 * Entity model built on the quadruped model.
 */
public final class BipedModel extends QuadrupedBaseModel
{
	private static final String emptyPrefix = "";
	private float headPitch;

	/** Constructor for this class. */
	public BipedModel() {
		super(12, 0.0F);
		// The head is a 6x6x6 cube, grown by 0.6 on each side and textured from offset 0,0.
		head = new ModelRenderer(this, 0, 0);
		head.addInflatedCube(-3.0F, -4.0F, -4.0F, 6, 6, 6, 0.6F);
		head.setPosition(0.0F, 6.0F, -8.0F);

		body = new ModelRenderer(this, 28, 8);
		body.addInflatedCube(-4.0F, -10.0F, -7.0F, 8, 16, 6, 1.75F);
		body.setPosition(0.0F, 5.0F, 2.0F);

		float f = 0.5F;
		// The four legs share one 4x6x4 box, texture offset 0,16 and inflation f. Only their
		// positions differ: x is -3 or 3, and z is 7 for the front pair or -5 for the back pair.
		frontLeftLeg = new ModelRenderer(this, 0, 16);
		frontLeftLeg.addInflatedCube(-2.0F, 0.0F, -2.0F, 4, 6, 4, f);
		frontLeftLeg.setPosition(-3.0F, 12.0F, 7.0F);

		frontRightLeg = new ModelRenderer(this, 0, 16);
		frontRightLeg.addInflatedCube(-2.0F, 0.0F, -2.0F, 4, 6, 4, f);
		frontRightLeg.setPosition(3.0F, 12.0F, 7.0F);

		backLeftLeg = new ModelRenderer(this, 0, 16);
		backLeftLeg.addInflatedCube(-2.0F, 0.0F, -2.0F, 4, 6, 4, f);
		backLeftLeg.setPosition(-3.0F, 12.0F, -5.0F);

		backRightLeg = new ModelRenderer(this, 0, 16);
		backRightLeg.addInflatedCube(-2.0F, 0.0F, -2.0F, 4, 6, 4, f);
		backRightLeg.setPosition(3.0F, 12.0F, -5.0F);
	}

	/** Updates the head height and pitch from the entity. */
	@Override
	public void renderBox(Creature3 pose, float arg1, float arg2, float arg3) {
		super.renderBox(pose, arg1, arg2, arg3);

		// This throws ClassCastException unless pose is a PosedCreature. For example, a rise of
		// 0.5 gives 6 + 4.5 = 10.5.
		head.offsetY = 6.0F + ((PosedCreature) pose).getRise(arg3) * 9.0F;
		headPitch = ((PosedCreature) pose).getSwingProgress(arg3);
	}

	/** Renders the model. */
	@Override
	public void renderPlane(float arg0, float arg1, float arg2, float arg3, float arg4, float arg5, Entity entity) {
		super.renderPlane(arg0, arg1, arg2, arg3, arg4, arg5, entity);
		// This is set after the superclass call, so the stored pitch replaces any head rotation
		// that call applies.
		head.rotateAngleX = headPitch;
	}
}
