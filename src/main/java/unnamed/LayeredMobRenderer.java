/*
 * Renders a WanderingMob as a HumanoidModel scaled to 0.35, with the rope drawing inherited from
 * RopeRenderer. Every render entry point funnels into renderModelCached. That method swaps in a
 * fresh HumanoidModel when the current model's body height differs from the cached value, then
 * hands off to RopeRenderer.renderLeashed to draw the body and the rope. The pre-render,
 * translation and death-rotation hooks each cast to WanderingMob and forward to a typed helper, so
 * any entity passed here must be a WanderingMob.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class LayeredMobRenderer extends RopeRenderer {
	private static final ResourceLocation sharedModel = new ResourceLocation(DataDirs.unscramble(""));
	
	private int cachedVersion;

	public void applyTranslation(final WanderingMob entity,
		final float walkPosition,
		final float walkSpeed,
		final float partialTicks) {
		// The sine keeps the bob within ±0.1 units. For example, walkPosition 5.236 gives
		// sin(1.571) = 1, a 0.1 lift, while a hiding mob instead sits a fixed 0.1 lower.
		final float bobOffset = MathHelper.sin(walkPosition * 0.3F);
		if (!entity.isHiding()) GL11.glTranslatef(0.0F,
			+bobOffset * 0.1F,
			0.0F
		);
		else GL11.glTranslatef(0.0F,
			-0.1F,
			0.0F
		);
		// This must call super, because applyDeathRotation in this class forwards back to
		// applyTranslation, so a plain call would recurse without end.
		super.applyDeathRotation(entity,
			walkPosition,
			walkSpeed,
			partialTicks
		);
	}

	@Override
	public void renderLeashed(final EntityBase entity,
		final double x,
		final double y,
		final double z,
		final float yaw,
		final float partialTicks) {
		renderModelCached((WanderingMob) entity,
			x,
			y,
			z,
			yaw,
			partialTicks
		);
	}

	public void renderModelCached(final WanderingMob entity,
		final double x,
		final double y,
		final double z,
		final float yaw,
		final float partialTicks) {
		// Rebuild the model whenever its reported height changes
		final int version = ((HumanoidModel) renderer).getBodyHeight();
		// Both the current model and any replacement are cast to HumanoidModel, so renderer must
		// never hold another model type.
		if (version != cachedVersion) {
			cachedVersion = version;
			renderer = new HumanoidModel();
		}
		// This uses super because this class's renderLeashed override calls back into
		// renderModelCached.
		super.renderLeashed(entity,
			x,
			y,
			z,
			yaw,
			partialTicks
		);
	}

	public ResourceLocation getModelForEntity( final WanderingMob entity) {
		return sharedModel;
	}

	@Override
	public void doRenderEntity(final Creature3 entity,
		final double x,
		final double y,
		final double z,
		final float yaw,
		final float partialTicks) {
		renderModelCached((WanderingMob) entity,
			x,
			y,
			z,
			yaw,
			partialTicks
		);
	}

	public void scaleModel(final WanderingMob entity,
		final float partialTicks) {
		GL11.glScalef(0.35F,
			0.35F,
			0.35F
		);
	}

	public LayeredMobRenderer() {
		super(new HumanoidModel(),
			0.25F
		);
		// Seeding the cache from the initial model means the first render finds equal heights and
		// keeps this model.
		cachedVersion = ((HumanoidModel) renderer).getBodyHeight();
	}

	@Override
	public ResourceLocation getEntityTexture(final Entity entity) {
		return getModelForEntity((WanderingMob) entity);
	}

	public void renderEntityName( final WanderingMob entity,
		final double x,
		final double y,
		final double z) {
		super.translateToEntity(entity,
			x,
			y,
			z
		);
	}

	@Override
	public void doRenderEntity( final Entity entity,
		final double x,
		final double y,
		final double z,
		final float yaw,
		final float partialTicks) {
		renderModelCached((WanderingMob) entity,
			x,
			y,
			z,
			yaw,
			partialTicks
		);
	}

	@Override
	public void onPreRender(final Creature3 entity,
		final float partialTicks) {
		scaleModel((WanderingMob) entity,
			partialTicks
		);
	}

	@Override
	public void translateToEntity( final Creature3 entity,
		final double x,
		final double y,
		final double z) {
		renderEntityName((WanderingMob) entity,
			x,
			y,
			z
		);
	}

	@Override
	public void applyDeathRotation( final Creature3 entity,
		final float walkPosition,
		final float walkSpeed,
		final float partialTicks) {
		applyTranslation((WanderingMob) entity,
			walkPosition,
			walkSpeed,
			partialTicks
		);
	}

}
