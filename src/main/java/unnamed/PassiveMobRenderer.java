/*
 * Renders PassiveMobEntity with a LegModel and a fixed texture. Every doRender overload and the
 * Entity texture lookup cast to PassiveMobEntity, so any other entity type throws
 * ClassCastException. renderPassive replaces the model before drawing when its reported version
 * differs from the recorded one.
 */
package unnamed;

public final class PassiveMobRenderer extends RopeRenderer
{
	public PassiveMobRenderer()
	{
		super(new LegModel(), 0.5F);
		modelVersion = ((LegModel)renderer).getVersion();
	}

	public TextureHandle getEntityTexture(PassiveMobEntity entity)
	{
		return DEFAULT_TEXTURE;
	}

	@Override
	public TextureHandle getEntityTexture(Entity entity)
	{
		return getEntityTexture((PassiveMobEntity)entity);
	}

	@Override
	public void doRender(EntityBase entityliving, double d, double d1, double d2, float f,
							float f1)
	{
		renderPassive((PassiveMobEntity)entityliving, d, d1, d2, f, f1);
	}

	@Override
	public void doRender(Entity entity, double d, double d1, double d2, float f, float f1)
	{
		renderPassive((PassiveMobEntity)entity, d, d1, d2, f, f1);
	}

	@Override
	public void doRender(Creature3 model, double d, double d1, double d2, float f, float f1)
	{
		renderPassive((PassiveMobEntity)model, d, d1, d2, f, f1);
	}

	public void renderPassive(PassiveMobEntity passive, double d, double d1, double d2, float f,
							  float f1)
	{
		LegModel passivemodel;

		// On a mismatch, the current model's version is recorded and a new LegModel is swapped in,
		// so the base render uses the fresh instance.
		if ((passivemodel = (LegModel)renderer).getVersion() != modelVersion)
		{
			modelVersion = passivemodel.getVersion();
			renderer = new LegModel();
		}

		super.doRender(passive, d, d1, d2, f, f1);
	}

	/**
	 * Taken from the model at construction and refreshed on each swap in renderPassive.
	 */
	private int modelVersion;
	private static final TextureHandle DEFAULT_TEXTURE = new TextureHandle(ResourceStrings.decode(""));

	private static final String EMPTY_STRING = "";
}
