/*
 * Renders SmallMob at 0.7 scale on all three axes before drawing and shrinks the shadow by the
 * same factor. Both texture lookups return one shared static handle.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class SmallModelRenderer extends LivingEntityRenderer
{
	private static final String EMPTY4 = "";
	private static final TextureHandle EMPTY_MODEL = new TextureHandle(PathDecoder.decryptString(""));

	public void applyScale(SmallMob mob, float f)
	{
		GL11.glScalef(0.7F, 0.7F, 0.7F);
	}

	@Override
	public void onPreRender(Creature3 pose, float f)
	{
		this.applyScale((SmallMob) pose, f);
	}

	@Override
	public TextureHandle resolveTexture(Creature3 entity)
	{
		return this.getSharedModel((SmallMob) entity);
	}

	@Override
	public TextureHandle getEntityTexture(Entity entity)
	{
		return this.getSharedModel((SmallMob) entity);
	}

	public SmallModelRenderer()
	{
		super();
		// Runs after super(), so the parent's shadow size is scaled down rather than replaced.
		this.shadowSize *= 0.7F;
	}

	public TextureHandle getSharedModel(SmallMob mob)
	{
		return EMPTY_MODEL;
	}
}
