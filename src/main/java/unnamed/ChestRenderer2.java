/*
 * Renders a RedstoneWire5 block entity in a chest style. The constructor sets a seasonal flag from
 * the system calendar, and draw forwards to renderChest. renderChest finds the orientation and
 * skips the entity if it has a north or west neighbour. Otherwise it chooses a single or double
 * model and one of six textures from the neighbours, power source and seasonal flag. It then sets
 * up the GL matrix and sets the model's torso angle from the interpolated litProgress.
 */
package unnamed;

import java.util.Calendar;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public final class
ChestRenderer2
    extends RenderableElement
{
    /**
     * Set once in the constructor and true only from 24 to 26 December by the local calendar;
     * renderChest uses it to choose the seasonal textures.
     */
    private boolean christmas;

    private static final String KEY = "";

    private static final ResourceLocation normalSingleTexture;
    private static final ResourceLocation normalDoubleTexture;
    private static final ResourceLocation christmasDoubleTexture =
        new ResourceLocation(TextDecoder.decode(""));
    private static final ResourceLocation christmasSingleTexture =
        new ResourceLocation(MappingTable.decryptString(""));
    private static final ResourceLocation doubleTexture =
        new ResourceLocation(TextDecoder.decode(""));
    private static final ResourceLocation christmasDoubleModelTexture;

    private CapModel singleChestModel;
    private CapModel doubleChestModel;

    public
    ChestRenderer2()
    {
        this.singleChestModel = new CapModel();
        this.doubleChestModel = new ModelSignBoard();

        Calendar calendar = Calendar.getInstance();

        // Calendar.MONTH is zero-based, so adding 1 makes December equal 12.
        if (calendar.get(Calendar.MONTH) + 1 == 12)
        {
            if (calendar.get(Calendar.DATE) >= 24 && calendar.get(Calendar.DATE) <= 26)
            {
                this.christmas = true;
            }
        }
    }

    @Override
    public void
    draw(final BlockEntity entity,
         final double x,
         final double y,
         final double z,
         final float tick) {
        // The cast throws ClassCastException if the entity is not a RedstoneWire5.
        this.renderChest((RedstoneWire5) entity,
                         x,
                         y,
                         z,
                         tick);
    }

    public void
    renderChest(final RedstoneWire5 chest,
                final double x,
                final double y,
                final double z,
                final float tick) {
        int orientation;
        RedstoneWire5 main;

        // Without a world there are no neighbours to refresh, so orientation falls back to 0,
        // which gives a rotation of 0 below.
        if (!chest.hasWorld()) {
            orientation = 0;
            main = chest;
        } else {
            Block blockState = chest.getBlockState();
            orientation = chest.getIndex();

            // Index 0 on a RedstoneWire4 block leads to updateWires being run at the chest's
            // coordinates, after which the index is read again.
            if (blockState instanceof RedstoneWire4 && orientation == 0) {
                ((RedstoneWire4) blockState).updateWires(chest.getWorld(),
                                                          chest.x,
                                                          chest.y,
                                                          chest.z);

                orientation = chest.getIndex();
            }

            main = chest;
            main.updateConnections();
        }

        // Nothing is drawn when main has a northWire or chest has a westWire; only an entity with
        // neither goes on to render.
        if (main.northWire == null && chest.westWire == null)
        {
            CapModel model;

            // An east or south neighbour selects the double model; in both branches power source 1
            // takes priority over the seasonal flag when binding a texture.
            if (chest.eastWire != null || chest.southWire != null) {
                model = this.doubleChestModel;

                if (chest.getPowerSource() == 1)
                    this.bindTexture(christmasDoubleTexture);
                else if (this.christmas)
                    this.bindTexture(christmasSingleTexture);
                else
                    this.bindTexture(doubleTexture);
            } else {
                model = this.singleChestModel;

                if (chest.getPowerSource() == 1)
                    this.bindTexture(normalDoubleTexture);
                else if (this.christmas)
                    this.bindTexture(christmasDoubleModelTexture);
                else
                    this.bindTexture(normalSingleTexture);
            }

            GL11.glPushMatrix();
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);
            GL11.glColor4f(1, 1, 1, 1);

            // Moves to the block's corner one unit up and forward, flips Y and Z, then shifts to
            // the block centre so the rotation below turns about it; the -0.5 translate after the
            // rotation undoes that shift.
            GL11.glTranslatef((float) x, (float) y + 1, (float) z + 1);
            GL11.glScalef(1.0F, -1.0F, -1.0F);
            GL11.glTranslatef(0.5F, 0.5F, 0.5F);

            // Orientation 2 gives 180 degrees, 4 gives 90 and 5 gives -90; 3 and any other value
            // leave 0.
            int modifier = 0;

            if (orientation == 2) {
                modifier = 180;
            }

            if (orientation == 3) {
                modifier = 0;
            }

            if (orientation == 4) {
                modifier = 90;
            }

            if (orientation == 5) {
                modifier = -90;
            }

            // These one-unit shifts happen before the rotation, so they act in the flipped but
            // unrotated frame.
            if (orientation == 2 && chest.eastWire != null) {
                GL11.glTranslatef(1.0F, 0.0F, 0.0F);
            }

            if (orientation == 5 && chest.southWire != null) {
                GL11.glTranslatef(0.0F, 0.0F, -1.0F);
            }

            GL11.glRotatef(modifier, 0.0F, 1.0F, 0.0F);
            GL11.glTranslatef(-0.5F, -0.5F, -0.5F);

            // Interpolates between prevLitProgress and litProgress by tick, then keeps the largest
            // such value among this entity, main's northWire and chest's westWire.
            float strength = chest.prevLitProgress + (chest.litProgress - chest.prevLitProgress) * tick;
            float prev;

            if (main.northWire != null) {
                prev = main.northWire.prevLitProgress + (main.northWire.litProgress - main.northWire.prevLitProgress) * tick;

                if (prev > strength) {
                    strength = prev;
                }
            }

            if (chest.westWire != null) {
                prev = chest.westWire.prevLitProgress + (chest.westWire.litProgress - chest.westWire.prevLitProgress) * tick;

                if (prev > strength) {
                    strength = prev;
                }
            }

            // Inverting and cubing eases the angle: progress 0.5 gives strength 0.5, then 1 -
            // 0.125 = 0.875 and an angle of -0.875 * PI / 2, about -1.37 rad; progress 0 gives 0
            // and progress 1 gives -PI / 2.
            strength = 1.0F - strength;
            model.torso.rotateAngleX = -(1.0F - strength * strength * strength) * (float)Math.PI / 2.0F;
            model.scaleParts();

            GL11.glDisable(GL12.GL_RESCALE_NORMAL);
            GL11.glPopMatrix();
            // Leaves the current colour white for whatever draws next.
            GL11.glColor4f(1, 1, 1, 1);
        }
    }


    /**
     * Runs once at class load after the field initialisers above, so all six textures exist before
     * any instance is built.
     */
    static
    {
        normalDoubleTexture = new ResourceLocation(MappingTable.decryptString(""));
        christmasDoubleModelTexture = new ResourceLocation(TextDecoder.decode(""));
        normalSingleTexture = new ResourceLocation(MappingTable.decryptString(""));
    }
}
