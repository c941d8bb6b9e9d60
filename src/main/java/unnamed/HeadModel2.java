/*
 * Builds a single 8 by 8 by 8 cube part, turns it each frame to match a yaw and pitch given in
 * degrees, and then draws it at the given scale.
 */
package unnamed;

public final class HeadModel2 extends NodeBase
{
    /** 
     * The rotatable model part.
     */
    public ModelRenderer head;

    public HeadModel2(final int offsetX, final int offsetY, final int newMaxSize, final int newMinSize)
    {
        maxSize = newMaxSize;
        minSize = newMinSize;

        head = new ModelRenderer(this, offsetX, offsetY);
        // The cube spans x and z from -4 to 4 and y from -8 to 0, so it sits above its pivot at
        // the origin.
        head.addInflatedCube(-4.0F, -8.0F, -4.0F, 8, 8, 8, 0.0F);
        head.setPosition(0.0F, 0.0F, 0.0F);
    }

    public HeadModel2()
    {
        this(0, 35, 64, 64);
    }

    @Override
    public void renderPlane(final float swing, final float swingAmount, final float ageTicks, final float yaw, final float pitch, final float scale, final Entity entity)
    {
        super.renderPlane(swing, swingAmount, ageTicks, yaw, pitch, scale, entity);
        // Degrees to radians.
        head.rotateAngleY = yaw / 57.295776F;
        // 57.295776 is 180 divided by pi, so a yaw of 90 becomes about 1.5708.
        head.rotateAngleX = pitch / 57.295776F;
    }

    @Override
    public void renderPart(final Entity entity,  final float swing, final float swingAmount, final float ageTicks, final float yaw, final float pitch, final float scale)
    {
        renderPlane(swing, swingAmount, ageTicks, yaw, pitch, scale, entity);
        head.render(scale);
    }

    private static final String emptyString = "";
}
