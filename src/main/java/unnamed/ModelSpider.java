/*
 * Builds and poses an eight-legged model from eleven ModelRenderer parts. The constructor places
 * head, body and neck boxes and four mirrored leg pairs, all pivoted at y 15. renderPart first
 * calls renderPlane to set every rotation from its arguments, then draws each part at scale f6.
 * renderPlane turns f4 and f5 from degrees into head yaw and pitch. It also gives legs a fixed
 * spread plus a swing whose phase comes from f and whose amplitude scales with f2.
 */
package unnamed;

public final class ModelSpider extends NodeBase
{
	/**
	 * Legs come in right and left pairs numbered 1 to 4, pivoted at z 2, 1, 0 and -1.
	 */
	public ModelRenderer legRight3;
	public ModelRenderer legLeft2;
	public ModelRenderer neck;
	public ModelRenderer legRight2;
	public ModelRenderer legLeft4;
	public ModelRenderer legLeft1;
	private static final String EMPTY = "";
	public ModelRenderer legRight4;
	public ModelRenderer legRight1;
	public ModelRenderer head;
	public ModelRenderer body;
	public ModelRenderer legLeft3;

	public ModelSpider()
	{
		// With zero inflation, every box has exactly its listed size.
		float inflation = 0.0F;
		int pivotY = 15;
		this.head = new ModelRenderer(this, 32, 4);
		// The 8-unit cube spans z -8 to 0 around a pivot at z -3, so it sits in front of the body.
		this.head.addInflatedCube(-4.0F, -4.0F, -8.0F, 8, 8, 8, inflation);
		this.head.setPosition(0.0F, (float) pivotY, -3.0F);
		this.body = new ModelRenderer(this, 0, 0);
		this.body.addInflatedCube(-3.0F, -3.0F, -3.0F, 6, 6, 6, inflation);
		this.body.setPosition(0.0F, (float) pivotY, 0.0F);
		this.neck = new ModelRenderer(this, 0, 12);
		// A 10 by 8 by 12 box centred on its pivot at z 9, behind the body.
		this.neck.addInflatedCube(-5.0F, -4.0F, -6.0F, 10, 8, 12, inflation);
		this.neck.setPosition(0.0F, (float) pivotY, 9.0F);
		this.legRight1 = new ModelRenderer(this, 18, 0);
		// Right leg boxes run from x -15 to 1 off a pivot at x -4, and left boxes mirror them from
		// -1 to 15 off x 4; every leg shares texture offset 18, 0.
		this.legRight1.addInflatedCube(-15.0F, -1.0F, -1.0F, 16, 2, 2, inflation);
		this.legRight1.setPosition(-4.0F, (float) pivotY, 2.0F);
		this.legLeft1 = new ModelRenderer(this, 18, 0);
		this.legLeft1.addInflatedCube(-1.0F, -1.0F, -1.0F, 16, 2, 2, inflation);
		this.legLeft1.setPosition(4.0F, (float) pivotY, 2.0F);
		this.legRight2 = new ModelRenderer(this, 18, 0);
		this.legRight2.addInflatedCube(-15.0F, -1.0F, -1.0F, 16, 2, 2, inflation);
		this.legRight2.setPosition(-4.0F, (float) pivotY, 1.0F);
		this.legLeft2 = new ModelRenderer(this, 18, 0);
		this.legLeft2.addInflatedCube(-1.0F, -1.0F, -1.0F, 16, 2, 2, inflation);
		this.legLeft2.setPosition(4.0F, (float) pivotY, 1.0F);
		this.legRight3 = new ModelRenderer(this, 18, 0);
		this.legRight3.addInflatedCube(-15.0F, -1.0F, -1.0F, 16, 2, 2, inflation);
		this.legRight3.setPosition(-4.0F, (float) pivotY, 0.0F);
		this.legLeft3 = new ModelRenderer(this, 18, 0);
		this.legLeft3.addInflatedCube(-1.0F, -1.0F, -1.0F, 16, 2, 2, inflation);
		this.legLeft3.setPosition(4.0F, (float) pivotY, 0.0F);
		this.legRight4 = new ModelRenderer(this, 18, 0);
		this.legRight4.addInflatedCube(-15.0F, -1.0F, -1.0F, 16, 2, 2, inflation);
		this.legRight4.setPosition(-4.0F, (float) pivotY, -1.0F);
		this.legLeft4 = new ModelRenderer(this, 18, 0);
		this.legLeft4.addInflatedCube(-1.0F, -1.0F, -1.0F, 16, 2, 2, inflation);
		this.legLeft4.setPosition(4.0F, (float) pivotY, -1.0F);
	}

	@Override
	public void renderPart(Entity entity, float f, float f2, float f3, float f4, float f5, float f6)
	{
		// Angles are set before drawing so that each frame renders the current pose.
		this.renderPlane(f, f2, f3, f4, f5, f6, entity);
		this.head.renderTree(f6);
		this.body.renderTree(f6);
		this.neck.renderTree(f6);
		this.legRight1.renderTree(f6);
		this.legLeft1.renderTree(f6);
		this.legRight2.renderTree(f6);
		this.legLeft2.renderTree(f6);
		this.legRight3.renderTree(f6);
		this.legLeft3.renderTree(f6);
		this.legRight4.renderTree(f6);
		this.legLeft4.renderTree(f6);
	}

	@Override
	public void renderPlane(float f, float f2, float f3, float f4, float f5, float f6, Entity entity)
	{
		// 57.295776 is degrees per radian, so 90 becomes about 1.5708.
		this.head.rotateAngleY = f4 / 57.295776F;
		this.head.rotateAngleX = f5 / 57.295776F;
		float piOver4 = 0.7853982F;
		this.legRight1.rotateAngleZ = -piOver4;
		this.legLeft1.rotateAngleZ = piOver4;
		// Middle pairs droop less: pi/4 times 0.74 is about 0.581, against 0.785 for the outer
		// pairs.
		this.legRight2.rotateAngleZ = -piOver4 * 0.74F;
		this.legLeft2.rotateAngleZ = piOver4 * 0.74F;
		this.legRight3.rotateAngleZ = -piOver4 * 0.74F;
		this.legLeft3.rotateAngleZ = piOver4 * 0.74F;
		this.legRight4.rotateAngleZ = -piOver4;
		this.legLeft4.rotateAngleZ = piOver4;
		// Negative zero leaves every yaw unchanged.
		float yawOffset = -0.0F;
		float piOver8 = 0.3926991F;
		// Outer pairs fan at plus or minus pi/4 and middle pairs at pi/8, with front and rear
		// pairs pointing opposite ways.
		this.legRight1.rotateAngleY = piOver8 * 2.0F + yawOffset;
		this.legLeft1.rotateAngleY = -piOver8 * 2.0F - yawOffset;
		this.legRight2.rotateAngleY = piOver8 * 1.0F + yawOffset;
		this.legLeft2.rotateAngleY = -piOver8 * 1.0F - yawOffset;
		this.legRight3.rotateAngleY = -piOver8 * 1.0F + yawOffset;
		this.legLeft3.rotateAngleY = piOver8 * 1.0F - yawOffset;
		this.legRight4.rotateAngleY = -piOver8 * 2.0F + yawOffset;
		this.legLeft4.rotateAngleY = piOver8 * 2.0F - yawOffset;
		// Four phases a quarter turn apart at double frequency, amplitude 0.4 times f2; at f 0
		// they give about -0.4f2, +0.4f2, 0 and 0.
		float f7 = -(FastMath.cosLookup(f * 0.6662F * 2.0F + 0.0F) * 0.4F) * f2;
		float f8 = -(FastMath.cosLookup(f * 0.6662F * 2.0F + 3.1415927F) * 0.4F) * f2;
		float f9 = -(FastMath.cosLookup(f * 0.6662F * 2.0F + 1.5707964F) * 0.4F) * f2;
		float f10 = -(FastMath.cosLookup(f * 0.6662F * 2.0F + 4.712389F) * 0.4F) * f2;
		// The absolute value makes lift non-negative for non-negative f2; at f 0 the values are
		// about 0, 0, 0.4f2 and 0.4f2.
		float f11 = Math.abs(FastMath.sinLookup(f * 0.6662F + 0.0F) * 0.4F) * f2;
		float f12 = Math.abs(FastMath.sinLookup(f * 0.6662F + 3.1415927F) * 0.4F) * f2;
		float f13 = Math.abs(FastMath.sinLookup(f * 0.6662F + 1.5707964F) * 0.4F) * f2;
		float f14 = Math.abs(FastMath.sinLookup(f * 0.6662F + 4.712389F) * 0.4F) * f2;
		// Each left leg gets the negated yaw offset, so every pair swings as a mirror image.
		this.legRight1.rotateAngleY += f7;
		this.legLeft1.rotateAngleY += -f7;
		this.legRight2.rotateAngleY += f8;
		this.legLeft2.rotateAngleY += -f8;
		this.legRight3.rotateAngleY += f9;
		this.legLeft3.rotateAngleY += -f9;
		this.legRight4.rotateAngleY += f10;
		this.legLeft4.rotateAngleY += -f10;
		// Adding lift to the negative right angle and subtracting it from the positive left angle
		// moves both toward zero, raising each pair equally.
		this.legRight1.rotateAngleZ += f11;
		this.legLeft1.rotateAngleZ += -f11;
		this.legRight2.rotateAngleZ += f12;
		this.legLeft2.rotateAngleZ += -f12;
		this.legRight3.rotateAngleZ += f13;
		this.legLeft3.rotateAngleZ += -f13;
		this.legRight4.rotateAngleZ += f14;
		this.legLeft4.rotateAngleZ += -f14;
	}
}
