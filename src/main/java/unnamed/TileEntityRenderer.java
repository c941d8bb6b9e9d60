/*
 * Draws a RailCart inside one pushed matrix. It binds the cart's texture, applies a tiny jitter
 * based on the entity id, interpolates the position and aligns the cart to points just ahead and
 * behind. It then rotates by yaw and pitch, adds a wobble from the rolling amplitude and damage,
 * draws the display block scaled to 0.75 and finally draws the model. Each glPushMatrix is matched
 * by a glPopMatrix.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class TileEntityRenderer extends EntityRenderer {
  private static final TextureHandle defaultTexture;
  private static final String emptyText = "";
  public NodeBase model;
  public final QuadBuilder modelRenderer;

  public TileEntityRenderer() {
    this.model = new DefaultEntityModel();
    this.shadowSize = 0.5f;
    this.modelRenderer = new QuadBuilder();
  }

  public TextureHandle getEntityTexture(final RailCart cart) {
    return TileEntityRenderer.defaultTexture;
  }

  @Override
  public TextureHandle getEntityTexture(final Entity entity) {
    return this.getEntityTexture((RailCart) entity);
  }

  public void renderContents(final RailCart cart, final float partialTicks, final Block tile, final int tileData) {
    final float brightness = cart.getBrightness(partialTicks);
    GL11.glPushMatrix();
    this.modelRenderer.renderBlock(tile, tileData, brightness);
    GL11.glPopMatrix();
  }

  @Override
  public void doRender(final Entity entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
    this.renderEntity((RailCart) entity, x, y, z, yaw, partialTicks);
  }

  public void renderEntity(final RailCart cart, double x, double y, double z, float yaw, final float partialTicks) {
    GL11.glPushMatrix();
    this.bindEntityTexture(cart);
    // small per-entity offset derived from the entity id
    final long seed = cart.getEntityId() * 493286711L;
    // Bits 16 to 18, 20 to 22 and 24 to 26 of the hash each give a value from 0 to 7. A value of 0
    // gives (0.5/8 - 0.5) * 0.004 = -0.00175, and 7 gives +0.00175, so each axis shifts by at most
    // 0.00175.
    final long hash = seed * seed * 4392167121L + seed * 98761L;
    final float offsetX = (((hash >> 16 & 7L) + 0.5f) / 8.0f - 0.5f) * 0.004f;
    final float offsetY = (((hash >> 20 & 7L) + 0.5f) / 8.0f - 0.5f) * 0.004f;
    final float offsetZ = (((hash >> 24 & 7L) + 0.5f) / 8.0f - 0.5f) * 0.004f;
    GL11.glTranslatef(offsetX, offsetY, offsetZ);
    // Blends the previous and current tick positions by partialTicks, from 0 to 1.
    final double interpX = cart.prevPosX + (cart.posX - cart.prevPosX) * partialTicks;
    final double interpY = cart.prevPosY + (cart.posY - cart.prevPosY) * partialTicks;
    final double interpZ = cart.prevPosZ + (cart.posZ - cart.prevPosZ) * partialTicks;
    final double offset = 0.30000001192092896;
    final Vec3 center = cart.getPos(interpX, interpY, interpZ);
    float pitch = cart.prevRotationPitch + (cart.rotationPitch - cart.prevRotationPitch) * partialTicks;
    // getPos returning null keeps the yaw passed in and the interpolated pitch.
    if (center != null) {
      Vec3 front = cart.getPosOffset(interpX, interpY, interpZ, offset);
      Vec3 back = cart.getPosOffset(interpX, interpY, interpZ, -offset);
      // If no point exists ahead or behind, the center stands in, which flattens that side.
      if (front == null) {
        front = center;
      }
      if (back == null) {
        back = center;
      }
      x += center.x - interpX;
      // The height is the midpoint of the front and back points.
      y += (front.y + back.y) / 2.0 - interpY;
      z += center.z - interpZ;
      final Vec3 direction = back.add(-front.x, -front.y, -front.z);
      // A zero-length direction, where front equals back, cannot be normalized, so the angles are
      // left as they are.
      if (direction.length() != 0.0) {
        final Vec3 normal = direction.normalize();
        yaw = (float)(Math.atan2(normal.z, normal.x) * 180.0 / 3.141592653589793);
        pitch = (float)(Math.atan(normal.y) * 73.0);
      }
    }
    GL11.glTranslatef((float) x, (float) y, (float) z);
    GL11.glRotatef(180.0f - yaw, 0.0f, 1.0f, 0.0f);
    GL11.glRotatef(-pitch, 0.0f, 0.0f, 1.0f);
    // Both values are reduced by partialTicks to interpolate, and damage is floored at 0. The
    // wobble angle is sin(rollTime) * rollTime * damage / 10 * direction, and it is skipped when
    // rollTime is 0 or less.
    final float rollTime = cart.getRollingAmplitude() - partialTicks;
    float damage;
    if ((damage = cart.getDamage() - partialTicks) < 0.0f) {
      damage = 0.0f;
    }
    if (rollTime > 0.0f) {
      GL11.glRotatef(MathUtil.sin(rollTime) * rollTime * damage / 10.0f * cart.getRollingDirection(), 1.0f, 0.0f, 0.0f);
    }
    final int tileOffset = cart.getDisplayTileOffset();
    final Block tile = cart.getDisplayTile();
    final int tileData = cart.getDisplayTileData();
    // Render type -1 means no block is drawn. After the block is drawn, the colour is reset and
    // the cart texture is rebound, because the block atlas replaced it.
    if (tile.getRenderType() != -1) {
      GL11.glPushMatrix();
      this.bindTexture(TextureAtlas.blocksTexture);
      GL11.glScalef(0.75f, 0.75f, 0.75f);
      // The offset is in sixteenths and applied after scaling: an offset of 6 gives 0.375 scaled
      // units, or 0.28125 unscaled.
      GL11.glTranslatef(0.0f, tileOffset / 16.0f, 0.0f);
      this.renderContents(cart, partialTicks, tile, tileData);
      GL11.glPopMatrix();
      GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
      this.bindEntityTexture(cart);
    }
    // Flips X and Y before drawing the model at a scale of 0.0625, which is 1/16.
    GL11.glScalef(-1.0f, -1.0f, 1.0f);
    this.model.render(cart, 0.0f, 0.0f, -0.1f, 0.0f, 0.0f, 0.0625f);
    GL11.glPopMatrix();
  }

  static {
    defaultTexture = new TextureHandle(PathCipher.decryptString(""));
  }
}
