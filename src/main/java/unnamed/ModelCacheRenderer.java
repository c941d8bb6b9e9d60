/*
 * Draws Wolf entities, casting each incoming creature or entity to Wolf. Before the model is
 * drawn, it scales it by wolf type. Its texture is either one of five fixed handles picked by type
 * or a layered texture built from the entity's layer list. That layered texture is kept in a
 * static map keyed by the entity's texture key.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

import org.lwjgl.opengl.GL11;

public final class ModelCacheRenderer extends RopeRenderer
{
	/**
	 * Shared by every renderer instance and keyed by texture key string; entries are added on
	 * first use and never removed here.
	 */
	private static final Map cache = Maps.newHashMap();

	private static final TextureHandle variantOne = new TextureHandle(AbstractRegistry.unscramble(""));
	private static final TextureHandle variantTwo = new TextureHandle(MessageRouter.decryptString(""));
	private static final TextureHandle variantThree = new TextureHandle(MessageRouter.decryptString(""));
	private static final TextureHandle variantFour = new TextureHandle(AbstractRegistry.unscramble(""));
	private static final TextureHandle variantDefault = new TextureHandle(AbstractRegistry.unscramble(""));

	private static final String EMPTY_KEY = "";

	public ModelCacheRenderer(NodeBase iconProvider, float shadow)
	{
		super(iconProvider, shadow);
	}

	@ Override
	public void renderLayer(Creature3 layer, float partialTicks, float transparency, float red, float green, float blue, float alpha)
	{
		this.renderModel((Wolf)layer, partialTicks, transparency, red, green, blue, alpha);
	}

	@ Override
	public void onPreRender(Creature3 o, float partialTicks)
	{
		renderScaled((Wolf)o, partialTicks);
	}

	@ Override
	public TextureHandle getEntityTexture(Entity entity)
	{
		return getVariantModel((Wolf)entity);
	}

	/**
	 * Scale is uniform per type: type 1 yields glScalef(0.87, 0.87, 0.87), type 2 yields 0.92 on
	 * each axis, any other type keeps 1.0.
	 */
	public void renderScaled(Wolf entity, float partialTicks)
	{
		float textureWidth = 1.0F;
		float textureHeight = 1.0F;
		float textureUVMax = 1.0F;

		final int variant = entity.getWolfType();

		if(variant == 1)
		{
			textureHeight = 0.87F;
			textureWidth *= textureHeight;
			textureUVMax = textureHeight;
		}
		else if(variant == 2)
		{
			textureUVMax = 0.92F;
			textureWidth *= textureUVMax;
			textureHeight = textureUVMax;
		}

		GL11.glScalef(textureUVMax, textureWidth, textureHeight);

		// The scale is applied before the superclass pre-render so it affects whatever that call
		// draws next.
		super.onPreRender(entity, partialTicks);
	}

	public void renderModel(Wolf worldSpaceVisibility, float uvIndex, float uvX, float uvY, float uvMax, float partialTicks, float maxValue)
	{
		// An invisible horse only poses the model; a visible one is drawn with its texture
		if(worldSpaceVisibility.isInvisible())
		{
			renderer.renderPlane(uvIndex, uvX, uvY, uvMax, partialTicks, maxValue, worldSpaceVisibility);
		}
		else
		{
			this.bindEntityTexture(worldSpaceVisibility);

			renderer.renderPart(worldSpaceVisibility, uvIndex, uvX, uvY, uvMax, partialTicks, maxValue);
		}
	}

	public TextureHandle getVariantModel(Wolf item)
	{
		// When isPlainOrArmored is false, the type alone picks a fixed texture, with types outside
		// 1 to 4 getting the default; otherwise a layered texture is used.
		if(!item.isPlainOrArmored())
		{
			switch(item.getWolfType())
			{
			case 1: return variantOne;
			case 2: return variantTwo;
			case 3: return variantThree;
			case 4: return variantFour;
			default: return variantDefault;
			}
		}

		return lookupCachedModel(item);
	}

	private TextureHandle lookupCachedModel(Wolf entity)
	{
		final String modelName = entity.getTextureKey();

		TextureHandle textureHandle = (TextureHandle)cache.get(modelName);

		// On a cache miss the handle is registered with the texture manager as a LayeredTexture of
		// the entity's layers, then stored so later wolves with the same key reuse it.
		if(textureHandle == null)
		{
			textureHandle = new TextureHandle(modelName);

			GameContext.getInstance().getTextureManager().loadTexture(textureHandle, new LayeredTexture(entity.getTextureLayers()));

			cache.put(modelName, textureHandle);
		}

		return textureHandle;
	}
}
