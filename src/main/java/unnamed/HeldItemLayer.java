/*
 * Renders a ranged-attack mob with a humanoid model, and on each layer pass draws the block held
 * in the shared Block.carriedBlock on the model's left arm. getModel and renderLayer cast the
 * generic entity to RangedAttackMob and pass it to getDefaultModel and renderItem.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class HeldItemLayer extends RopeRenderer {

	private ModelHumanoid2 model;

	private static final ResourceLocation EMPTY_MODEL = new ResourceLocation(ResourceKey.decodeString(""));
	private static final String EMPTY = "";

	public ResourceLocation getDefaultModel(RangedAttackMob entity) {

		return EMPTY_MODEL;
	}

	public HeldItemLayer() {

		super(new ModelHumanoid2(), 0.5F);
		// Keeps the superclass mainModel typed as ModelHumanoid2 so that leftArm can be reached
		// when drawing.
		this.model = (ModelHumanoid2) mainModel;
		setModel(model);
	}

	public void renderItem(RangedAttackMob entity, float deltaTime) {

		super.renderLayer(entity, deltaTime);

		// A new one-item stack is built on every call from the static carriedBlock, so the item
		// always follows that shared value.
		ItemStack2 heldStack = new ItemStack2(Block.carriedBlock, 1);

		if (heldStack.getItem() instanceof ForwardingWrapper) {
			GL11.glPushMatrix();
			// Moves the matrix into the left arm's frame; 0.0625 is one sixteenth of a unit per
			// model pixel.
			this.model.leftArm.postRender(0.0625F);

			// three-dimensional block items are drawn smaller and turned to face forward
			if (QuadBuilder.isRenderedIn3d(BlockState.forItem(heldStack.getItem()).getRenderType())) {
				float f2 = 0.625F;
				GL11.glTranslatef(0.0F, -0.34375F, 0.0F);
				GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
				// The negated Y scale flips the block vertically as well as shrinking it to 0.625.
				GL11.glScalef(f2, -f2, f2);
			}

			renderManager.itemRenderer.renderItem(entity, heldStack, 0);

			// Pops the matrix pushed above, so the arm transform does not carry over into later
			// drawing.
			GL11.glPopMatrix();
		}
	}

	@Override
	public ResourceLocation getModel(Entity entity) {

		// The cast throws ClassCastException for any entity that is not a RangedAttackMob.
		return getDefaultModel((RangedAttackMob) entity);
	}

	@Override
	public void renderLayer(Creature3 entity, float partialTicks) {

		renderItem((RangedAttackMob) entity, partialTicks);
	}
}
