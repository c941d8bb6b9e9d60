/*
 * Poses and draws a small articulated model built from eight part renderers. renderBox reads the
 * state of an AnimalEntity, restores each part's base Y/Z offsets, applies that state's
 * adjustments and records the matching animationMode. renderPlane then uses that mode to set
 * per-frame rotations from the swing values. renderPart calls renderPlane first and then draws
 * every part, so renderBox must run before renderPart for the mode to match the current state, and
 * the constructor must have built every part.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class CharacterModel extends NodeBase {

	/** The body of a Character Model. */
	public ModelRenderer body;
	/** The head of a Character Model. */
	public ModelRenderer head;
	/** The left leg of a Character Model. */
	public ModelRenderer leftLeg;
	/** The left arm of a Character Model. */
	public ModelRenderer leftArm;
	/** The right leg of a Character Model. */
	public ModelRenderer rightLeg;
	/** The right arm of a Character Model. */
	public ModelRenderer rightArm;
	public ModelRenderer leftEar;
	public ModelRenderer rightEar;
	
	private static final String EMPTY = "";
	
	/**
	 * Selects the gait in renderPlane: 3 keeps the fixed pose from renderBox, 2 uses the
	 * near-in-phase leg gait, and any other value uses the alternating gait. renderBox sets it to
	 * 0 through 3.
	 */
	public int animationMode = 1;

	@Override
	public void renderPart(Entity entity, float swing, float swingAmount, float age,
			float yaw, float pitch, float scale) {
		// Rotations are set before any part is drawn, so each draw below uses this frame's angles.
		this.renderPlane(swing, swingAmount, age, yaw, pitch, scale, entity);
		if (this.enabled) {
			// Shared divisor: the body is drawn at 1.5/2 = 0.75 of its size and the other parts at
			// 1/2.
			float y = 2.0F;
			// Each push/pop pair keeps its scale and translation from leaking into the other group
			// or into later drawing.
			GL11.glPushMatrix();
			GL11.glScalef(1.5F / y, 1.5F / y, 1.5F / y);
			GL11.glTranslatef(0.0F, 10.0F * scale, 4.0F * scale);
			this.body.renderTree(scale);
			GL11.glPopMatrix();
			GL11.glPushMatrix();
			GL11.glScalef(1.0F / y, 1.0F / y, 1.0F / y);
			GL11.glTranslatef(0.0F, 24.0F * scale, 0.0F);
			this.head.renderTree(scale);
			this.leftLeg.renderTree(scale);
			this.rightLeg.renderTree(scale);
			this.leftArm.renderTree(scale);
			this.rightArm.renderTree(scale);
			this.leftEar.renderTree(scale);
			this.rightEar.renderTree(scale);
			GL11.glPopMatrix();
		} else {
			// Without the flag, every part is drawn at full size with no extra translation.
			this.body.renderTree(scale);
			this.head.renderTree(scale);
			this.leftEar.renderTree(scale);
			this.rightEar.renderTree(scale);
			this.leftLeg.renderTree(scale);
			this.rightLeg.renderTree(scale);
			this.leftArm.renderTree(scale);
			this.rightArm.renderTree(scale);
		}
	}

	@Override
	public void renderPlane(float swing, float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
		// Dividing by 57.295776 (degrees per radian) turns degrees into radians, e.g. a pitch of
		// 90 gives about 1.5708.
		body.rotateAngleX = pitch / 57.295776F;
		body.rotateAngleY = yaw / 57.295776F;
		
		// In mode 3 the limb, head and ear angles set by renderBox are left as they are; only the
		// body still follows yaw and pitch.
		if (animationMode != 3) {
			head.rotateAngleX = 1.5707964F;
			if (animationMode == 2) {
				// Legs swing nearly together, 0.3 rad apart, and the arms run half a cycle behind
				// them; each amplitude scales with swingAmount.
				leftLeg.rotateAngleX = FastMath.cos(swing * 0.6662F) * 1.0F * swingAmount;
				rightLeg.rotateAngleX = FastMath.cos(swing * 0.6662F + 0.3F) * 1.0F * swingAmount;
				leftArm.rotateAngleX = FastMath.cos(swing * 0.6662F + 3.1415927F + 0.3F) * 1.0F * swingAmount;
				rightArm.rotateAngleX = FastMath.cos(swing * 0.6662F + 3.1415927F) * 1.0F * swingAmount;
				rightEar.rotateAngleX = 1.7278761F + 0.31415927F * FastMath.cos(swing) * swingAmount;
				return;
			} else {
				// Alternating gait: with swing 0 and swingAmount 1, leftLeg gets cos(0) = 1 and
				// rightLeg gets cos(π) = -1, and each arm matches the opposite leg.
				leftLeg.rotateAngleX = FastMath.cos(swing * 0.6662F) * 1.0F * swingAmount;
				rightLeg.rotateAngleX = FastMath.cos(swing * 0.6662F + 3.1415927F) * 1.0F * swingAmount;
				leftArm.rotateAngleX = FastMath.cos(swing * 0.6662F + 3.1415927F) * 1.0F * swingAmount;
				rightArm.rotateAngleX = FastMath.cos(swing * 0.6662F) * 1.0F * swingAmount;
				if (animationMode == 1) {
					// The right ear sways around 1.7278761 rad, with an amplitude of 0.785 rad in
					// mode 1 and 0.471 rad in other modes.
					rightEar.rotateAngleX = 1.7278761F + 0.7853982F * FastMath.cos(swing) * swingAmount;
					return;
				} else {
					rightEar.rotateAngleX = 1.7278761F + 0.47123894F * FastMath.cos(swing) * swingAmount;
					return;
				}
			}
			
		}
	}

	@Override
	public void renderBox(Creature3 pose, float swing, float swingAmount, float partialTicks) {
		// The pose must be an AnimalEntity, otherwise the cast throws ClassCastException.
		AnimalEntity animal = (AnimalEntity)pose;
		
		// Base offsets are written again on every call, so the += adjustments below never build up
		// from frame to frame.
		head.offsetY = 12F;
		head.offsetZ = -10F;
		body.offsetY = 15F;
		body.offsetZ = -9F;
		leftEar.offsetY = 15F;
		leftEar.offsetZ = 8F;
		rightEar.offsetY = 20F;
		rightEar.offsetZ = 14F;
		rightArm.offsetY = leftArm.offsetY = 13.8F;
		rightArm.offsetZ = leftArm.offsetZ = -5F;
		rightLeg.offsetY = leftLeg.offsetY = 18F;
		rightLeg.offsetZ = leftLeg.offsetZ = 5F;
		leftEar.rotateAngleX = 0.9F;
		
		// The states are checked in order and only the first match applies.
		if(animal.isStateA()) {
			head.offsetY += 1F;
			body.offsetY += 2F;
			leftEar.offsetY += 1F;
			rightEar.offsetY += -4F;
			rightEar.offsetZ += 2F;
			leftEar.rotateAngleX = (float)Math.PI / 2F;
			rightEar.rotateAngleX = (float)Math.PI / 2F;
			animationMode = 0;
		} else if (animal.isStateB()) {
			// In this state the right ear takes the left ear's base height.
			rightEar.offsetY = leftEar.offsetY;
			rightEar.offsetZ += 2F;
			leftEar.rotateAngleX = (float)Math.PI / 2F;
			rightEar.rotateAngleX = (float)Math.PI / 2F;
			animationMode = 2;
		} else if (animal.isFlagSet()) {

			// This fixed pose sets its own head, ear, arm and leg angles; mode 3 stops renderPlane
			// from overwriting them.
			head.rotateAngleX = (float)Math.PI / 4F;
			head.offsetY += -4F;
			head.offsetZ += 5F;
			body.offsetY += -3.3F;
			body.offsetZ += 1F;
			leftEar.offsetY += 8F;
			leftEar.offsetZ += -2F;
			rightEar.offsetY += 2F;
			rightEar.offsetZ += -0.8F;
			leftEar.rotateAngleX = 1.7278761F;
			rightEar.rotateAngleX = 2.670354F;
			leftArm.rotateAngleX = rightArm.rotateAngleX = -0.15707964F;
			rightArm.offsetY = leftArm.offsetY = 15.8F;
			rightArm.offsetZ = leftArm.offsetZ = -7F;
			rightLeg.rotateAngleX = leftLeg.rotateAngleX = -1.5707964F;
			rightLeg.offsetY = leftLeg.offsetY = 21F;
			rightLeg.offsetZ = leftLeg.offsetZ = 1F;
			animationMode = 3;
		} else {
			animationMode = 1;
		}
		
	}

	public CharacterModel() {
		// Four entries are registered before any part is created.
		putEntry(ChunkSection.decodeString(EMPTY), 0, 0);
		putEntry(MissingFileException.decodeString(EMPTY), 0, 24);
		putEntry(ChunkSection.decodeString(EMPTY), 0, 10);
		putEntry(MissingFileException.decodeString(EMPTY), 6, 10);

		body = new ModelRenderer(this, ChunkSection.decodeString(EMPTY));
		body.addNamedCube(MissingFileException.decodeString(EMPTY), -2.5F, -2.0F, -3.0F, 5, 4, 5);
		body.addNamedCube(ChunkSection.decodeString(EMPTY), -1.5F, 0.0F, -4.0F, 3, 2, 2);
		body.addNamedCube(MissingFileException.decodeString(EMPTY), -2.0F, -3.0F, 0.0F, 1, 1, 2);
		body.addNamedCube(ChunkSection.decodeString(EMPTY), 1.0F, -3.0F, 0.0F, 1, 1, 2);
		// These Y/Z values match the base offsets renderBox restores, and the same holds for the
		// head and both ears.
		body.setPosition(0.0F, 15.0F, -9.0F);

		head = new ModelRenderer(this, 20, 0);
		head.addInflatedCube(-2.0F, 3.0F, -8.0F, 4, 16, 6, 0.0F);
		head.setPosition(0.0F, 12.0F, -10.0F);

		leftEar = new ModelRenderer(this, 0, 15);
		leftEar.addCube(-0.5F, 0.0F, 0.0F, 1, 8, 1);
		leftEar.rotateAngleX = 0.9F;
		// The Z value here works out to 8, the left ear's base Z offset in renderBox.
		leftEar.setPosition(0.0F, 15.0F, 12.0F - 4F);
		
		rightEar = new ModelRenderer(this, 4, 15);
		rightEar.addCube(-0.5F, 0.0F, 0.0F, 1, 8, 1);
		rightEar.setPosition(0.0F, 20.0F, 12.0F + 2F);

		leftLeg = new ModelRenderer(this, 8, 13);
		leftLeg.addCube(-1.0F, 0.0F, 1.0F, 2, 6, 2);
		// The legs differ only in X, ±1.1, and the arms in X, ±1.2. renderBox never changes X, so
		// these side offsets remain.
		leftLeg.setPosition(1.1F, 18.0F, 5.0F);

		rightLeg = new ModelRenderer(this, 8, 13);
		rightLeg.addCube(-1.0F, 0.0F, 1.0F, 2, 6, 2);
		rightLeg.setPosition(-1.1F, 18.0F, 5.0F);

		leftArm = new ModelRenderer(this, 40, 0);
		leftArm.addCube(-1.0F, 0.0F, 0.0F, 2, 10, 2);
		leftArm.setPosition(1.2F, 13.8F, -5.0F);

		rightArm = new ModelRenderer(this, 40, 0);
		rightArm.addCube(-1.0F, 0.0F, 0.0F, 2, 10, 2);
		rightArm.setPosition(-1.2F, 13.8F, -5.0F);
	}
	
}
