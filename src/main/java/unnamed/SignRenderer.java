package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Draws SignEntity objects through the superclass: each entity-typed override casts to SignEntity
 * and forwards, so any other type throws ClassCastException. applyRotationsSign builds the model
 * transform from interpolated wobble values, and getAgeInTicks supplies the interpolated lid
 * angle.
 */
public final class SignRenderer
	extends RopeRenderer
{
	private static final String EMPTY_STRING = "";
	/**
	 * Built once at class load and returned for every sign.
	 */
	private static final TextureHandle EMPTY_TEXTURE = new TextureHandle(TextureKeys.decodeString(EMPTY_STRING));

    @Override
    public TextureHandle getEntityTexture(Entity entity)
    {
		return getSignTexture((SignEntity)entity);
    }

    public void renderSignTileEntity(SignEntity entity, double x, double y, double z, float yaw, float partialTicks)
    {
		// Calls the superclass explicitly, because the unqualified renderBlockEntity is overridden
		// here to call this method and would recurse without end.
		super.renderBlockEntity(entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public void applyDeathRotation(Creature3 entity, float f, float yaw, float partialTicks)
    {
		applyRotationsSign((SignEntity)entity, f, yaw, partialTicks);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
		renderSignTileEntity((SignEntity)entity, x, y, z, yaw, partialTicks);
    }

    public float getLidAngle(SignEntity entity, float f)
    {
		// Linear interpolation between ticks: previous 10, current 20 and f 0.25 give 12.5.
		return entity.prevLidAngle + (entity.lidAngle - entity.prevLidAngle) * f;
    }

    public SignRenderer(NodeBase dispatcher, float f)
    {
		super(dispatcher, f);
    }

    public void applyRotationsSign(SignEntity entity, float f, float yaw, float partialTicks)
    {
		float wobble = entity.prevWobble + (entity.wobble - entity.prevWobble) * partialTicks;
		float wobbleYaw = entity.prevWobbleYaw + (entity.wobbleYaw - entity.prevWobbleYaw) * partialTicks;
		// Raises the pivot by 0.5, turns to face 180 − yaw, tilts by wobble about X, turns by
		// wobbleYaw about Y, then lowers by 1.2.
		GL11.glTranslatef(0.0F, 0.5F, 0.0F);
		GL11.glRotatef(180F - yaw, 0.0F, 1.0F, 0.0F);
		GL11.glRotatef(wobble, 1.0F, 0.0F, 0.0F);
		GL11.glRotatef(wobbleYaw, 0.0F, 1.0F, 0.0F);
		GL11.glTranslatef(0.0F, -1.2F, 0.0F);
    }

    @Override
    public void doRenderEntity(Creature3 entity, double x, double y, double z, float yaw, float partialTicks)
    {
		renderSignTileEntity((SignEntity)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public void renderBlockEntity(EntityBase entity, double x, double y, double z, float yaw, float partialTicks)
    {
		renderSignTileEntity((SignEntity)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public float getAgeInTicks(Creature3 entity, float f)
    {
		return getLidAngle((SignEntity)entity, f);
    }

    public TextureHandle getSignTexture(SignEntity entity)
    {
		return EMPTY_TEXTURE;
    }
}
