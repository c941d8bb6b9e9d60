/*
 * Renders a small model mounted on a block: the type picks a texture (type 2 also the taller 64x64
 * model), the direction places it on the floor or against a wall side, and the model is drawn with
 * the resulting yaw. draw casts the block entity to StatusPacket and reads direction, rotation,
 * type and name from it. setRenderer stores the renderer in the static instance field, which makes
 * renderHead reachable without a reference.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ChestRenderer extends RenderableElement {
    private static final String EMPTY = "";
    private static final ResourceLocation
            trappedTexture = new ResourceLocation(ChestTextureStrings.decodeString("")),
            christmasTexture = new ResourceLocation(ExtraTextureStrings.decodeString("")),
            normalTexture = new ResourceLocation(ChestTextureStrings.decodeString("")),
            enderTexture = new ResourceLocation(ExtraTextureStrings.decodeString(""));
    public static ChestRenderer instance;
    private HeadModel2 largeChest = new HeadModel2(0, 0, 64, 64);
    private HeadModel2 smallChest = new HeadModel2(0, 0, 64, 32);

    public void renderAt(StatusPacket tileEntityChest, double x, double y, double z, float partialTicks) {
        // Direction is masked to its low three bits (0–7), and the rotation value counts
        // sixteenths of a turn, so 4 gives 4*360/16 = 90 degrees.
        this.renderChest(
                (float) x,
                (float) y,
                (float) z,
                tileEntityChest.getIndex() & 7,
                (float) (tileEntityChest.getPlayerCount() * 360) / 16.0F,
                tileEntityChest.getVersion(),
                tileEntityChest.getMotd());
    }

    @Override
    public void draw(BlockEntity tileEntity, double x, double y, double z, float partialTicks) {
        this.renderAt((StatusPacket) tileEntity, x, y, z, partialTicks);
    }

    public void renderChest(float x, float y, float z, int direction, float yaw, int type, String stringParam) {
        // The 64x32 model is the default, and only type 2 switches to the 64x64 one.
        HeadModel2 model = this.smallChest;
        switch (type) {
            case 1: {
                this.setTarget(christmasTexture);
                break;
            }
            case 2: {
                this.setTarget(trappedTexture);
                model = this.largeChest;
                break;
            }
            case 3: {
                // skin texture looked up by the given name
                ResourceLocation resourceLocation = AbstractRemotePlayer.DEFAULT_SKIN;
                if (stringParam != null && stringParam.length() > 0) {
                    resourceLocation = AbstractRemotePlayer.toSkinKey(stringParam);
                    AbstractRemotePlayer.getOrCreateWithDefault(resourceLocation, stringParam);
                }
                this.setTarget(resourceLocation);
                break;
            }
            case 4: {
                this.setTarget(enderTexture);
                break;
            }
            // Type 0 and any value outside 1–4 use the normal texture.
            default: {
                this.setTarget(normalTexture);
                break;
            }
        }
        GL11.glPushMatrix();
        GL11.glDisable(2884);
        // 1 stands on the floor and keeps the given yaw; the others hang on a wall side
        switch (direction) {
            // Case 2 leaves yaw as passed in, unlike 3, 4 and the default, which force 180, 270
            // and 90 degrees.
            case 2: {
                // Wall placements sit 0.26 or 0.74 across the block on one axis, centred on the
                // other, and raised by 0.25.
                GL11.glTranslatef(x + 0.5f, y + 0.25f, z + 0.74f);
                break;
            }
            case 3: {
                GL11.glTranslatef(x + 0.5f, y + 0.25f, z + 0.26f);
                yaw = 180.0f;
                break;
            }
            case 4: {
                GL11.glTranslatef(x + 0.74f, y + 0.25f, z + 0.5f);
                yaw = 270.0f;
                break;
            }
            case 1: {
                GL11.glTranslatef(x + 0.5f, y, z + 0.5f);
                break;
            }
            // Direction 0 and values 5–7 from the three-bit mask all land here.
            default: {
                GL11.glTranslatef(x + 0.26f, y + 0.25f, z + 0.5f);
                yaw = 90.0f;
            }
        }
        float pitch = 0.0625f;
        GL11.glEnable(32826);
        // Negative X and Y scale mirrors the model before drawing.
        GL11.glScalef(-1.0f, -1.0f, 1.0f);
        GL11.glEnable(3008);
        model.renderPart(null, 0.0f, 0.0f, 0.0f, yaw, 0.0f, pitch);
        GL11.glPopMatrix();
    }

    public void renderHead(float x, float y, float z, int direction, float yaw, int type, String name) {
        // Passes the same arguments to renderChest, where the last one is read as a skin name only
        // for type 3.
        this.renderChest(x, y, z, direction, yaw, type, name);
    }

    @Override
    public void setRenderer(EntityRenderDispatcher manager) {
        // Each call overwrites instance, so the most recently attached renderer is the one
        // reachable through it.
        super.setRenderer(manager);
        ChestRenderer.instance = this;
    }
}
