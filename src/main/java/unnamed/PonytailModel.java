/*
 * Builds a humanoid model with very long limbs, all parts raised by a shared vertical offset of
 * -14. The constructor creates headwear, body and four limbs; renderPlane first lets the
 * superclass pose them, then halves and clamps limb swing, applies the tailHidden arm pose, pins
 * offsets and copies the head's placement to the headwear each frame.
 */
package unnamed;

public final class PonytailModel extends ModelHumanoid2
	{
	private static final String EMPTY_STRING = "";

	public PonytailModel()
		{
		super(0.0F, -14.0F, 64, 32);
		float inflation = 0.0F;
		float floating = -14.0F;
		// Headwear is an 8x8x8 cube shrunk by 0.5; head is not created here and is inherited from
		// the superclass.
		this.headwear = new ModelRenderer(this, 0, 16);
		this.headwear.addInflatedCube(-4.0F, -8.0F, -4.0F, 8, 8, 8, inflation - 0.5F);
		this.headwear.setPosition(0.0F, 0.0F + floating, 0.0F);
		this.body = new ModelRenderer(this, 32, 16);
		this.body.addInflatedCube(-4.0F, 0.0F, -2.0F, 8, 12, 4, inflation);
		this.body.setPosition(0.0F, 0.0F + floating, 0.0F);
		// All four limbs are 2x2x30 boxes sharing texture offset 56,0; the right ones are mirrored
		// so one texture region serves both sides.
		this.leftArm = new ModelRenderer(this, 56, 0);
		this.leftArm.addInflatedCube(-1.0F, -2.0F, -1.0F, 2, 30, 2, inflation);
		this.leftArm.setPosition(-3.0F, 2.0F + floating, 0.0F);
		this.rightArm = new ModelRenderer(this, 56, 0);
		this.rightArm.mirrored = true;
		this.rightArm.addInflatedCube(-1.0F, -2.0F, -1.0F, 2, 30, 2, inflation);
		this.rightArm.setPosition(5.0F, 2.0F + floating, 0.0F);
		this.leftLeg = new ModelRenderer(this, 56, 0);
		this.leftLeg.addInflatedCube(-1.0F, 0.0F, -1.0F, 2, 30, 2, inflation);
		this.leftLeg.setPosition(-2.0F, 12.0F + floating, 0.0F);
		this.rightLeg = new ModelRenderer(this, 56, 0);
		this.rightLeg.mirrored = true;
		this.rightLeg.addInflatedCube(-1.0F, 0.0F, -1.0F, 2, 30, 2, inflation);
		this.rightLeg.setPosition(2.0F, 12.0F + floating, 0.0F);
		}

	public boolean tailSwaying;
	public boolean tailHidden;

	@Override
	public void renderPlane(float ticks, float distance, float animation, float rotY, float rotX, float scale, Entity view)
		{
		super.renderPlane(ticks, distance, animation, rotY, rotX, scale, view);
		this.head.visible = true;
		float floating = -14.0F;
		this.body.rotateAngleX = 0.0F;
		this.body.offsetY = floating;
		this.body.offsetZ = -0.0F;
		this.leftLeg.rotateAngleX -= 0.0F;
		this.rightLeg.rotateAngleX -= 0.0F;
		// Halving then clamping to ±0.4 bounds the swing from the superclass: 1.0 becomes 0.5 and
		// is clamped to 0.4, while -0.6 becomes -0.3 and stays.
		this.leftArm.rotateAngleX = (float)(this.leftArm.rotateAngleX * 0.5D);
		this.rightArm.rotateAngleX = (float)(this.rightArm.rotateAngleX * 0.5D);
		this.leftLeg.rotateAngleX = (float)(this.leftLeg.rotateAngleX * 0.5D);
		this.rightLeg.rotateAngleX = (float)(this.rightLeg.rotateAngleX * 0.5D);
		float legLimit = 0.4F;
		if (this.leftArm.rotateAngleX > legLimit)
			this.leftArm.rotateAngleX = legLimit;
		if (this.rightArm.rotateAngleX > legLimit)
			this.rightArm.rotateAngleX = legLimit;
		if (this.leftArm.rotateAngleX < -legLimit)
			this.leftArm.rotateAngleX = -legLimit;
		if (this.rightArm.rotateAngleX < -legLimit)
			this.rightArm.rotateAngleX = -legLimit;
		if (this.leftLeg.rotateAngleX > legLimit)
			this.leftLeg.rotateAngleX = legLimit;
		if (this.rightLeg.rotateAngleX > legLimit)
			this.rightLeg.rotateAngleX = legLimit;
		if (this.leftLeg.rotateAngleX < -legLimit)
			this.leftLeg.rotateAngleX = -legLimit;
		if (this.rightLeg.rotateAngleX < -legLimit)
			this.rightLeg.rotateAngleX = -legLimit;
		// These assignments come after the clamp, so the -0.5 arm angle stands even though it lies
		// outside ±0.4.
		if (this.tailHidden)
			{
			this.leftArm.rotateAngleX = -0.5F;
			this.rightArm.rotateAngleX = -0.5F;
			this.leftArm.rotateAngleZ = 0.05F;
			this.rightArm.rotateAngleZ = -0.05F;
			}
		this.leftArm.offsetZ = 0.0F;
		this.rightArm.offsetZ = 0.0F;
		this.leftLeg.offsetZ = 0.0F;
		this.rightLeg.offsetZ = 0.0F;
		// Legs sit at 9 + -14 = -5 and the head at -13, replacing whatever the superclass set.
		this.leftLeg.offsetY = 9.0F + floating;
		this.rightLeg.offsetY = 9.0F + floating;
		this.head.offsetZ = -0.0F;
		this.head.offsetY = (floating + 1.0F);
		// the headwear follows the head exactly
		this.headwear.offsetX = this.head.offsetX;
		this.headwear.offsetY = this.head.offsetY;
		this.headwear.offsetZ = this.head.offsetZ;
		this.headwear.rotateAngleX = this.head.rotateAngleX;
		this.headwear.rotateAngleY = this.head.rotateAngleY;
		this.headwear.rotateAngleZ = this.head.rotateAngleZ;
		// This shift comes after the headwear copy, so with tailSwaying the head moves to -18
		// while the headwear stays at -13.
		if (this.tailSwaying)
			this.head.offsetY -= 1.0F * 5;
		}
	}
