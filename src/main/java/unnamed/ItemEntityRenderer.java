/*
 * Renders a HostileMob with a PonytailModel, and every body-render entry point funnels into
 * renderEntityJittered. That method sets the model's tailHidden and tailSwaying flags from the
 * entity's carried block and anger, shakes the x and z position slightly while the entity is
 * angry, then hands off to the superclass renderLeashed. On render pass 0, renderGlowPass binds
 * defaultTexture and sets up an additive, fixed-brightness overlay. renderHeldItem draws the
 * carried block as a small rotated item. The random and renderData fields are created once in the
 * constructor and reused on every frame.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;

public final class ItemEntityRenderer extends RopeRenderer
{
	private Random random;
	private PonytailModel renderData;
	private static final ResourceLocation defaultTexture = new ResourceLocation(GameException3.xorString(""));
	private static final ResourceLocation sharedTexture;
	private static final String EMPTY = "";

	@Override
	public ResourceLocation getTexture(Entity entity)
	{
		return getTexture((HostileMob)entity);
	}

	@Override
	public int getOverlayState(Creature3 entity, int pass, float partialTicks)
	{
		return renderGlowPass((HostileMob)entity, pass, partialTicks);
	}

	public ResourceLocation getTexture(HostileMob entity)
	{
		return sharedTexture;
	}

	@Override
	public void doRenderEntity(Creature3 entity, double x, double y, double z, float yaw, float partialTicks)
	{
		renderEntityJittered((HostileMob)entity, x, y, z, yaw, partialTicks);
	}

	public int renderGlowPass(HostileMob entity, int pass, float partialTicks)
	{
		// Only pass 0 gets the overlay; every other pass returns -1, and pass 0 returns 1 once GL
		// state is set.
		if (pass != 0)
		{
			return -1;
		}
		bindTexture(defaultTexture);
		float alpha = 1.0F;
		// Enables GL_BLEND and turns off the alpha test; glBlendFunc(GL_ONE, GL_ONE) then adds the
		// overlay colour onto what is already drawn.
		GL11.glEnable(3042);
		GL11.glDisable(3008);
		GL11.glBlendFunc(1, 1);
		GL11.glDisable(2896);
		// Depth writes are turned off for an invisible entity and on otherwise.
		if (entity.isInvisible())
		{
			GL11.glDepthMask(false);
		} else
		{
			GL11.glDepthMask(true);
		}
		// fixed full-bright lightmap coordinates
		int brightness = 61680;
		int lightX = 61680 % 65536;
		// With the constant 61680 this gives lightX = 61680 and lightY = 0.
		int lightY = brightness / 65536;
		GlStateHelper.setMultiTexCoord(GlStateHelper.texture0Id, lightX / 1.0F, lightY / 1.0F);
		// Lighting was disabled above and is enabled again before returning.
		GL11.glEnable(2896);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, alpha);
		return 1;
	}

	@Override
	public void renderEntityBase(Entity entity, double x, double y, double z, float yaw, float partialTicks)
	{
		renderEntityJittered((HostileMob)entity, x, y, z, yaw, partialTicks);
	}

	@Override
	public void renderLeashed(EntityBase entity, double x, double y, double z, float yaw, float partialTicks)
	{
		renderEntityJittered((HostileMob)entity, x, y, z, yaw, partialTicks);
	}

	@Override
	public void renderItemInHand(Creature3 entity, float partialTicks)
	{
		renderHeldItem((HostileMob)entity, partialTicks);
	}

	public ItemEntityRenderer()
	{
		super(new PonytailModel(), 0.5F);
		random = new Random();
		// renderData is the same object as mainModel, cast so the tail flags can be set on it
		// before each render.
		renderData = ((PonytailModel)mainModel);
		setRenderPassModel(renderData);
	}

	public void renderHeldItem(HostileMob entity, float partialTicks)
	{
		super.renderItemInHand(entity, partialTicks);
		// The superclass's held-item drawing always runs first; the carried block is drawn only
		// when its material is not air.
		if (entity.getCarriedBlock().getMaterial() == Material2.AIR)
		{
			return;
		}
		// GL_RESCALE_NORMAL is enabled for the scaled draw, and the push/pop pair keeps the
		// translate, rotate and scale from leaking into later rendering.
		GL11.glEnable(32826);
		GL11.glPushMatrix();
		float scale = 0.5F;
		GL11.glTranslatef(0.0F, 0.6875F, -0.75F);
		scale *= 1.0F;
		GL11.glRotatef(20.0F, 1.0F, 0.0F, 0.0F);
		GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
		// The negative x and y scale flips the block to match the model's orientation at half
		// size.
		GL11.glScalef(-scale, -scale, scale);
		int brightness = entity.getBrightnessForRender(partialTicks);
		// The packed brightness is split into its low and high 16 bits; for example 0x00F000F0
		// gives lightX 240 and lightY 240.
		int lightX = brightness % 65536;
		int lightY = brightness / 65536;
		GlStateHelper.setMultiTexCoord(GlStateHelper.texture0Id, lightX / 1.0F, lightY / 1.0F);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		bindTexture(TextureAtlas.EMPTY_LOCATION);
		model.renderBlockAsItem(entity.getCarriedBlock(), 0, 1.0F);
		GL11.glPopMatrix();
		GL11.glDisable(32826);
	}

	public void renderEntityJittered(HostileMob entity, double x, double y, double z, float yaw, float partialTicks)
	{
		// The tail is hidden whenever the entity carries a non-air block, and it sways while the
		// entity is angry.
		renderData.tailHidden = entity.getCarriedBlock().getMaterial() != Material2.AIR;
		renderData.tailSwaying = entity.isAngry();
		if (entity.isAngry())
		{
			double d = 0.02D;
			// Each frame adds Gaussian noise with standard deviation 0.02 blocks; a draw of 1.5
			// moves x by 0.03.
			x += random.nextGaussian() * d;
			z += random.nextGaussian() * d;
		}
		super.renderLeashed(entity, x, y, z, yaw, partialTicks);
	}

	static
	{
		sharedTexture = new ResourceLocation(BlockStrings.xorString(""));
	}
}
